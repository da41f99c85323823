package com.jalrinix.schoolapp.admin_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel

/** Rows show the teacher's name (period timetable rows, teacher feedback). */
class TimetableTeacherSpinnerAdapter(context: Context, items: List<NewTeacherTimetableModel>) : LabelSpinnerAdapter<NewTeacherTimetableModel>(context, items, { it.teacherName })
