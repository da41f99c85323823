package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

/**
 * Opens the date picker for the edit dialog's date (request code 200).
 */
internal class ActivityViewYoutubeLiveUpdateDateClickListener(
    private val dateMan: DateSelector
) : View.OnClickListener {
    /**
     * The picked date comes back under request code 200, formatted dd-MM-yyyy in the device
     * locale.
     */
    override fun onClick(view: View?) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
    }
}
