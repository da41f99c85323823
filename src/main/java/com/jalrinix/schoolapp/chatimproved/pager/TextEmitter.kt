/*
 * Shared between the chat list activity and its tab fragments: the activity emits and the
 * fragments observe. There is one LiveData for each tab's search text, one for the staff
 * department filter and one for the class-section filter. Each emit method assigns .value
 * directly, so every emit must run on the main thread. Observers receive only the latest value.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrinix.schoolapp.chatimproved.StudentListFilterModel

/**
 * Carries the chat list screen's search text and filters to the tab fragments that observe it.
 */
class TextEmitter : ViewModel() {
    /**
     * Every LiveData starts without a value, so an observer receives nothing until the first emit.
     */
    val liveDataTextStudent = MutableLiveData<String>()
    val liveDataTextTeacher = MutableLiveData<String>()
    val liveDataTextAdmin = MutableLiveData<String>()
    val liveDataTextClassroomForStudent = MutableLiveData<String>()
    val liveDataTextClassroomForTeacher = MutableLiveData<String>()
    val liveDataStaffDepartmentFilter = MutableLiveData<String>()
    /**
     * Both the apply and the clear buttons of the filter dialog publish here. A clear sends
     * isFilterOn = false with an empty class and section.
     */
    val liveDataClassSectionFilter = MutableLiveData<StudentListFilterModel>()

    fun emitTextChangeStudent(text: String) {
        liveDataTextStudent.value = text
    }

    fun emitTextChangeTeacher(text: String) {
        liveDataTextTeacher.value = text
    }

    fun emitTextChangeAdmin(text: String) {
        liveDataTextAdmin.value = text
    }

    fun emitTextChangeClassroomForStudent(text: String) {
        liveDataTextClassroomForStudent.value = text
    }

    fun emitTextChangeClassroomForTeacher(text: String) {
        liveDataTextClassroomForTeacher.value = text
    }

    /**
     * The department arrives as plain text. The meaning of an empty string is left to the
     * observer.
     */
    fun emitStaffDepartmentFilter(department: String) {
        liveDataStaffDepartmentFilter.value = department
    }

    fun emitClassSectionFilter(filter: StudentListFilterModel) {
        liveDataClassSectionFilter.value = filter
    }
}
