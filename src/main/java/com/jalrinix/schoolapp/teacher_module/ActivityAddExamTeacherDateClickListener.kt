/*
 * Asks the DateSelector to let the user pick an exam date formatted as dd-MM-yyyy in the device's
 * default locale.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityAddExamTeacherDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {
    override fun onClick(view: View?) {
        dateMan.chooseDate(
            "dd-MM-yyyy", Locale.getDefault(), 100, false
        )
    }

}
