package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.TeacherLiveClassModel
import kotlinx.coroutines.coroutineScope

/** Runs the report request for the chosen filters; the result goes to parseResponse. */
internal suspend fun requestLiveClassReport(
    report: ActivityLiveClassAttendanceReport, cls: String, sec: String, frm: String, to: String
) = coroutineScope { ActivityLiveClassAttendanceReportLoadReportTask(report, cls, sec, frm, to).invoke(this) }

/** Loads the teacher list for the teacher filter. */
internal suspend fun fetchTeachers(report: ActivityLiveClassAttendanceReport) =
    coroutineScope { ActivityLiveClassAttendanceReportLoadTeacherTask(report).invoke(this) }

/** Deletes one attendance entry and reports the outcome. */
internal suspend fun deleteLiveClassEntry(report: ActivityLiveClassAttendanceReport, entryId: Int) =
    coroutineScope { ActivityLiveClassAttendanceReportDeleteEntryTask(report, entryId).invoke(this) }

/** Keeps the report rows of the chosen teacher. */
internal fun teacherFilter(model: TeacherLiveClassModel) = ActivityLiveClassAttendanceReportTeacherIdFilter(model)

/** Asks before deleting a row. */
internal fun reportItemClickHandler(report: ActivityLiveClassAttendanceReport) =
    ActivityLiveClassAttendanceReportDeleteConfirmHandler(report)
