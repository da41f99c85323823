/*
 * Holds the student list filter: whether it is on, the class, section and student type.
 */
package com.jalrinix.schoolapp.chatimproved

data class StudentListFilterModel(val isFilterOn: Boolean,val className: String,val section: String,val studentType: Int)
