/*
 * A supplier that returns the same NameComparator on every call instead of building a new
 * comparator.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance

internal object ActivitySubmitAttendanceLateNameComparatorInitializer: () -> Comparator<StudentListWithAttendance> {
    override fun invoke(): Comparator<StudentListWithAttendance> = NameComparator
}
