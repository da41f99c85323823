package com.jalrinix.schoolapp.teacher_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.OMRSubjectModel

/** Rows show the OMRSubjectModel's subject. */
class SubjectOMRSpinnerAdapter(context: Context, items: List<OMRSubjectModel>) : LabelSpinnerAdapter<OMRSubjectModel>(context, items, { it.subject })
