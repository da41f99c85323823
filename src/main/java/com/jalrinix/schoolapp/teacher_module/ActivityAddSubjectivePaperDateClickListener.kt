/*
 * On each click, asks the DateSelector for a date in dd-MM-yyyy using the device's default locale.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityAddSubjectivePaperDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {
    override fun onClick(v: View?) {
        dateMan.chooseDate("dd-MM-yyyy",Locale.getDefault(),100,false)
    }
}
