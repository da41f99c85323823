/*
 * Checks that a UserSpinner with a UserSpinnerSelector flags only a selection that follows a user
 * click as userSelected. The initial layout selection and setSelectionProgrammatically both report
 * false, while setSelection after performClick reports true. The main looper is idled after each
 * step because AdapterView delivers selection callbacks through posted messages rather than at
 * once.
 */
package com.jalrinix.schoolapp.shared

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.utils.UserSpinnerSelector
import com.jalrinix.schoolapp.widget.UserSpinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf

/**
 * The settings and timetable screens post a change only when the user picked it: selections made
 * by setSelectionProgrammatically (and the first one after layout) come with userSelected false.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UserSpinnerTest {

    @Test
    fun onlyTheUsersPickIsReportedAsTheUsers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val spinner = UserSpinner(activity)
        spinner.adapter = BookTypeSpinnerAdapter(activity, arrayOf("Select Month", "January", "February"))
        activity.setContentView(spinner)
        val seen = mutableListOf<String>()
        spinner.setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            seen += "$position $userSelected"
        })
        // Idling here delivers the layout's first selection, position 0, which records "0 false".
        shadowOf(Looper.getMainLooper()).idle()

        spinner.setSelectionProgrammatically(2)
        shadowOf(Looper.getMainLooper()).idle()
        // After performClick, the next selection counts as the user's, so setSelection(1) records
        // "1 true".
        spinner.performClick()
        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("0 false", "2 false", "1 true"), seen)
    }
}
