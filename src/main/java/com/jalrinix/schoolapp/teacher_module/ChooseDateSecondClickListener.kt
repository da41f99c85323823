/*
 * Opens the date selector in dd-MM-yyyy format with code 200, the only difference from the
 * first-date listener.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

internal class ChooseDateSecondClickListener(
    private val dateSelector: DateSelector
) : View.OnClickListener {
    override fun onClick(v: View) {
        dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
    }
}
