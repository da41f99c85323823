package com.jalrinix.schoolapp.admin_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Debounces search edits on the main looper; each watcher owns its own handler and at most one
 * pending runnable.
 */
class ActivityTeacherCircularNewSearchWatcher(private val activity: ActivityTeacherCircularNew) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(str: Editable?) {
        // An emptied field restores the full list at once instead of waiting out the debounce
        // delay.
        runnable?.let { handler.removeCallbacks(it) }
        if (str != null && str.isEmpty()) activity.adapter?.resetSearch()
        else {
            // Debounce: only filter once typing pauses for 500 ms
            // Each edit replaces the pending runnable, so only the last text typed within 500 ms
            // reaches the filter.
            runnable = Runnable { activity.adapter?.filter(str.toString()) }
            // Posts to the main looper, so a delayed filter and resetSearch never run at the same
            // time.
            handler.postDelayed(runnable!!, 500)
        }
    }
}
