package com.jalrinix.schoolapp.teacher_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.OMRTermModel

/** Rows show the OMRTermModel's termName. */
class TermOMRSpinnerAdapter(context: Context, items: List<OMRTermModel>) : LabelSpinnerAdapter<OMRTermModel>(context, items, { it.termName })
