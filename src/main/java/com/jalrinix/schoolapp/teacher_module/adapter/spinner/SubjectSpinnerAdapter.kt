package com.jalrinix.schoolapp.teacher_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.SubjectModel

/** Rows show the SubjectModel's subject. */
class SubjectSpinnerAdapter(context: Context, items: List<SubjectModel>) : LabelSpinnerAdapter<SubjectModel>(context, items, { it.subject })
