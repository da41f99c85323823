/*
 * Opens the shared date selector in dd-MM-yyyy format with request code 200, so the chosen date
 * comes back tagged with that code.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

internal class ActivityViewLiveClassTeacherUpdateDateClickListener internal constructor(
    private val dateMan: DateSelector
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)

    }
}
