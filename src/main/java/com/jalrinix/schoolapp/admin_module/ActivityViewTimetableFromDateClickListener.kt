package com.jalrinix.schoolapp.admin_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityViewTimetableFromDateClickListener(private val dateSelector: DateSelector) : View.OnClickListener {
    override fun onClick(view: View?) {
            // Request code 100 marks this as the first date picker; ActivityViewTimetableToDateClickListener
            // uses 200 so the results can be told apart.
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
    }
}
