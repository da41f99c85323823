package com.jalrinix.schoolapp.teacher_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.online_study.contract.SpinnerPaperModel

/** Rows show the SpinnerPaperModel's displayText. */
class PaperSpinnerAdapter(context: Context, items: List<SpinnerPaperModel>) : LabelSpinnerAdapter<SpinnerPaperModel>(context, items, { it.displayText })
