/*
 * Click handler for the from-date field; the picked date comes back in the dd-MM-yyyy pattern
 * using the device's default locale.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View

import com.jalrinix.schoolapp.utils.date_selector.DateSelector

import java.util.Locale

// Opens the date picker with request code 100.
class ActivityViewSecurityFromDateClickListener(private val dateMan : DateSelector) : View.OnClickListener {
    override fun onClick(view: View) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100,false)
    }
}
