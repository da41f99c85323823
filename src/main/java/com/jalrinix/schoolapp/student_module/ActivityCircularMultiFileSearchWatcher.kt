package com.jalrinix.schoolapp.student_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the circular search field: an empty field restores the full list, other text is
 * searched after a 500 ms pause in typing.
 */
class ActivityCircularMultiFileSearchWatcher(internal val activity: ActivityCircularMultiFile) : TextWatcher {
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(str: Editable?) {
        // Any pending search is cancelled first, so only the last edit within 500 ms runs.
        runnable?.let { handler.removeCallbacks(it) }
        if (str?.isEmpty() == true) {
            // Clearing the field resets at once, with no delay.
            activity.adapter?.resetSearch()
        } else {
            runnable = ActivityCircularMultiFileSearchRunnable(this, str)
            handler.postDelayed(runnable!!, 500)
        }
    }
}
