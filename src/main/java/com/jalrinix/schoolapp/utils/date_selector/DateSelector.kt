package com.jalrinix.schoolapp.utils.date_selector

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Opens a date picker for an Activity or Fragment that implements [OnDateSelectedListener] and
 * hands the picked date back to it with the request code the picker was opened with.
 */
class DateSelector private constructor(
    private val context: () -> Context,
    private val listener: OnDateSelectedListener
) {

    /**
     * The cast throws ClassCastException here if the activity does not implement
     * OnDateSelectedListener.
     */
    constructor(activity: Activity) : this({ activity }, activity as OnDateSelectedListener)

    /**
     * requireContext runs only when the picker opens, so the fragment must be attached by then.
     */
    constructor(fragment: Fragment) : this({ fragment.requireContext() }, fragment as OnDateSelectedListener)

    /**
     * Shows the picker on today's date. The date is reported formatted with [format] in [locale];
     * with [pastOnly] no date after today can be picked.
     */
    fun chooseDate(format: String, locale: Locale, requestCode: Int, pastOnly: Boolean) {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(context(), { _, year, month, day ->
            onDateSet(format, locale, requestCode, year, month, day)
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        // The limit is the current moment, so today itself stays selectable.
        if (pastOnly) dialog.datePicker.maxDate = today.timeInMillis
        dialog.show()
    }

    /** Same as chooseDate with the app's "dd-MM-yyyy" pattern. */
    fun showDatePicker(requestCode: Int) {
        chooseDate("dd-MM-yyyy", Locale.getDefault(), requestCode, false)
    }

    internal fun onDateSet(format: String, locale: Locale, requestCode: Int, year: Int, month: Int, day: Int) {
        // Only the date is set; the time of day stays as now, which a pattern with time fields
        // would show.
        val picked = Calendar.getInstance().apply { set(year, month, day) }
        // Raw values go first; for example, 5 March arrives with month 2.
        listener.onRawDateSet(year, month, day, requestCode)
        listener.onDateSelected(SimpleDateFormat(format, locale).format(picked.time), requestCode)
    }
}
