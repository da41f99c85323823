package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.GET_TASK_REPORT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

/**
 * Fetches the logged-in teacher's task notes for the session (GET_TASK_REPORT).
 */
internal suspend fun launchTaskReport(activity: ActivityTaskReport): VolleyHandler.JsonObjectResult =
    VolleyHandler.fetchDataInJSON(
        activity.applicationContext,
        "$GET_TASK_REPORT?teacher_id=${activity.teacherId}&session=${activity.session}"
    )
