/*
 * Each tap asks the DateSelector for a date in dd-MM-yyyy form, using the device's default locale.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

internal class ActivityEditExamTeacherDateClickListener(private val  dateMan : DateSelector) : View.OnClickListener
{
    override fun onClick(view: View?) {
        dateMan.chooseDate("dd-MM-yyyy",Locale.getDefault(),100,false)

    }


}
