/*
 * Filters the attendance adapter as the user types, debounced on the main looper: each edit
 * cancels the pending filter and schedules a new one, while clearing the field resets the search
 * at once.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class ActivityAttendanceAdminSearchWatcher(private val admin: ActivityAttendanceAdmin) : TextWatcher {
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(str: Editable?) {
        // Removing the previous callback keeps at most one filter pending at a time.
        runnable?.let { run -> handler.removeCallbacks(run) }
        if (str != null && str.isEmpty()){
            admin.adapter?.resetSearch()
        } else {
            // Debounce the search so the filter runs 500 ms after the last change
            runnable = Runnable { admin.adapter?.filter(str.toString()) }
            runnable?.let { r -> handler.postDelayed(r, 500) }
        }
    }
}
