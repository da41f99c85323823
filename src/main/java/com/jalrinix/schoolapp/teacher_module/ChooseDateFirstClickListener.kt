/*
 * Opens the date selector in dd-MM-yyyy format with code 100, the only difference from the
 * second-date listener.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

internal class ChooseDateFirstClickListener(
    private val dateSelector: DateSelector
) : View.OnClickListener {
    override fun onClick(v: View) {
        dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
    }
}
