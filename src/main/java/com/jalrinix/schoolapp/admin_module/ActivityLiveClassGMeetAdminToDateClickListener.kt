/*
 * Opens the same chooser under code 200, so its pick can be told apart from the from-date pick
 * (100).
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityLiveClassGMeetAdminToDateClickListener(
        private val chooser: DateSelector
): View.OnClickListener{
    override fun onClick(v: View?) {
        chooser.apply {
            chooseDate("dd-MM-yyyy", Locale.getDefault(),200, false)
        }
    }
}
