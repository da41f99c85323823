package com.jalrinix.schoolapp.admin_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherLiveClassModel

/** Rows show the teacher's name (live class screens). */
class TeacherListSpinnerAdapter(context: Context, items: List<TeacherLiveClassModel>) : LabelSpinnerAdapter<TeacherLiveClassModel>(context, items, { it.name })
