package com.jalrinix.schoolapp.admin_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherModel

/** Rows show the teacher's name (the report selectors put a placeholder model first). */
class AttTeacherSpinnerAdapter(context: Context, items: List<TeacherModel>) : LabelSpinnerAdapter<TeacherModel>(context, items, { it.name })
