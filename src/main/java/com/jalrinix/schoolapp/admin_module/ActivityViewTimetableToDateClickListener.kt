package com.jalrinix.schoolapp.admin_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityViewTimetableToDateClickListener(private val dateSelector: DateSelector) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        // Request code 200 separates this picker's result from the one that uses 100.
        dateSelector.chooseDate ("dd-MM-yyyy", Locale.getDefault(), 200, false)
    }
}
