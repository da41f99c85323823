/*
 * Callbacks from mark cells: taps carrying row, student and mark, plus clear and insert events
 * keyed by tag and student id.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission

import com.jalrinix.schoolapp.model.StudentModel

interface OnMarkChangeListener {

    fun onTap(position: Int, model: StudentModel, tag: String, mark: String)

    fun onClearValue(
        position: Int, tag: String,
        studentId: Int
    )

    fun onCharacterInsert(
        tag: String,
        studentId: Int
    )


}
