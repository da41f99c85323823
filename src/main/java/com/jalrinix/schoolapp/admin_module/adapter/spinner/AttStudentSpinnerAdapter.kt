package com.jalrinix.schoolapp.admin_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.StudentModel

/** Rows show the student's name (the attendance report selectors put a placeholder model first). */
class AttStudentSpinnerAdapter(context: Context, items: List<StudentModel>) : LabelSpinnerAdapter<StudentModel>(context, items, { it.name })
