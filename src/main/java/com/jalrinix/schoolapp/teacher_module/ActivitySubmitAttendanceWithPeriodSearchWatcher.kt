/*
 * Debounces typing in a search field. Each edit cancels the pending filter and schedules a
 * StudentFilterRunnable 500 ms later on the main looper. An emptied field resets the adapter's
 * search at once.
 */
package com.jalrinix.schoolapp.teacher_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class ActivitySubmitAttendanceWithPeriodSearchWatcher(
    val period: ActivitySubmitAttendanceWithPeriod
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The filter posted last, kept so that the next edit can cancel it before it runs.
     */
    private var runnable: Runnable? = null

    override fun beforeTextChanged(
        s: CharSequence?, start: Int,
        count: Int, after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?, start: Int,
        before: Int, count: Int
    ) {

    }

    override fun afterTextChanged(str: Editable?) {

        runnable?.let {
            handler.removeCallbacks(it)
        }

        if (str != null && str.isEmpty()) {
            period.adapter?.resetSearch()
            return
        }

        // Debounce: only filter once typing pauses
        runnable = StudentFilterRunnable(this, str)

        handler.postDelayed(runnable!!, 500)

    }

}
