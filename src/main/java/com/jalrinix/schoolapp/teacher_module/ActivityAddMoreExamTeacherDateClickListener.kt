/*
 * On click, asks the DateSelector for a date formatted as dd-MM-yyyy in the device locale. The
 * values 100 and false are passed through unchanged.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

internal class ActivityAddMoreExamTeacherDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {

    override fun onClick(v: View) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
    }
}
