/*
 * Callback through which nested criteria rows report a student's chosen grade.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_grade

interface OnGradeChangeListener {
    fun onTap(studentId : String,crId : String , obtainedGrade : String, subCriteriaName : String)
}
