/*
 * Click handler for the to-date field, asking for a dd-MM-yyyy date in the default locale like the
 * from-date handler.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View

import com.jalrinix.schoolapp.utils.date_selector.DateSelector

import java.util.Locale

// Opens the date picker with request code 200.
class ActivityViewSecurityToDateClickListener(private val dateMan : DateSelector) : View.OnClickListener {
    override fun onClick(view: View) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200,false)
    }
}
