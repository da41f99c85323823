/*
 * Click listener that opens the given DateSelector's date chooser with the dd-MM-yyyy pattern and
 * the device's default locale.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View

import com.jalrinix.schoolapp.utils.date_selector.DateSelector

import java.util.Locale

internal class ActivityViewLiveClassTeacherGMeetOtherUpdateDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {

    override fun onClick(v: View?) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
    }
}
