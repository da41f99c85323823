/*
 * Checks DateSelector under Robolectric. A Host activity is the listener and records each callback
 * as a string. pick plays the user's choice on the latest date dialog. Each test then compares the
 * recorded strings for their order, date text and request code.
 */
package com.jalrinix.schoolapp.shared

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Looper
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import java.util.Calendar
import java.util.Locale

/**
 * The report screens pass "dd-MM-yyyy" to chooseDate and parse the returned text back with
 * GENERIC_DATE_FORMAT, and read the URL's day/month/year from onRawDateSet (month
 * zero-based).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DateSelectorTest {

    /**
     * Keeps the callbacks in the order they arrive, so a test can check that the raw date comes
     * before the formatted text.
     */
    class Host : Activity(), OnDateSelectedListener {
        val events = mutableListOf<String>()

        override fun onDateSelected(date: String?, requestCode: Int) {
            events += "date $date $requestCode"
        }

        override fun onRawDateSet(year: Int, month: Int, day: Int, requestCode: Int) {
            events += "raw $year $month $day $requestCode"
        }
    }

    /**
     * Drives whichever DatePickerDialog was shown last. Idling the main looper after the click
     * lets the listener's callbacks run before the test reads events.
     */
    private fun pick(year: Int, month: Int, day: Int) {
        val dialog = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedDateComesBackRawThenInThePatternWithTheRequestCode() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        DateSelector(host).chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
        pick(2024, Calendar.MARCH, 5)

        // Calendar.MARCH is 2, so the raw event carries month 2 while the formatted text shows 03;
        // both carry request code 200.
        assertEquals(listOf("raw 2024 2 5 200", "date 05-03-2024 200"), host.events)
        // Reading the text back with GENERIC_DATE_FORMAT must give 5 March 2024 again.
        val parsed = Calendar.getInstance().apply { time = GENERIC_DATE_FORMAT.parse("05-03-2024")!! }
        assertEquals(listOf(2024, Calendar.MARCH, 5),
            listOf(parsed.get(Calendar.YEAR), parsed.get(Calendar.MONTH), parsed.get(Calendar.DAY_OF_MONTH)))
    }

    @Test
    fun showDatePickerUsesTheSameDayMonthYearPattern() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        DateSelector(host).showDatePicker(100)
        pick(2023, Calendar.DECEMBER, 31)

        // Only the last event is compared, so this holds whether or not a raw event comes first;
        // December comes out as 12.
        assertEquals("date 31-12-2023 100", host.events.last())
    }
}
