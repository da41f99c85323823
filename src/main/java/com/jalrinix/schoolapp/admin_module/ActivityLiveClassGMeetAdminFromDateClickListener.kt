/*
 * Opens the date chooser in dd-MM-yyyy and the default locale under code 100, unlike the to-date
 * chooser's 200.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityLiveClassGMeetAdminFromDateClickListener(
        private val chooser: DateSelector
): View.OnClickListener{
    override fun onClick(v: View?) {
        chooser.apply {
            chooseDate("dd-MM-yyyy", Locale.getDefault(),100, false)
        }
    }
}
