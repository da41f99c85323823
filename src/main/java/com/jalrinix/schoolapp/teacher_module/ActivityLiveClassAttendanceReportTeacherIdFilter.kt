/*
 * A predicate that keeps report rows whose teacher_id equals the chosen model's id after toInt;
 * for example, id 7 keeps rows with teacher_id 7.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.LiveClassAttendanceReportModel
import com.jalrinix.schoolapp.model.TeacherLiveClassModel

internal class ActivityLiveClassAttendanceReportTeacherIdFilter(val model: TeacherLiveClassModel) : (LiveClassAttendanceReportModel) -> Boolean {
    override fun invoke(it: LiveClassAttendanceReportModel): Boolean = it.teacher_id == model.id.toInt()

}
