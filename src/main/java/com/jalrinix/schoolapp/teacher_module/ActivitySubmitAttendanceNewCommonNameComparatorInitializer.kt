/*
 * Zero-argument factory that returns NameComparator as the Comparator for
 * StudentListWithAttendance entries.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance
import java.util.Comparator

object ActivitySubmitAttendanceNewCommonNameComparatorInitializer : (() -> Comparator<StudentListWithAttendance>) {

    override fun invoke(): Comparator<StudentListWithAttendance> = NameComparator

}
