/*
 * Callback for reporting a student's subject mark being typed in or erased.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission

interface EditTextUpdateListener {

    fun onInsert(studentId: String, subjectTag: String, mark: String, maxMark: Int = 0)

    fun onEraseValue(studentId: String, tag: String)

}
