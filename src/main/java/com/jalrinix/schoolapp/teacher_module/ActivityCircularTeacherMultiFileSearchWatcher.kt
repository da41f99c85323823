package com.jalrinix.schoolapp.teacher_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the search field on the circular screen; an empty field restores the full list right
 * away, any other text searches after a 500 ms pause.
 */
class ActivityCircularTeacherMultiFileSearchWatcher internal constructor(internal val activity: ActivityCircularTeacherMultiFile) : TextWatcher {
    /**
     * Main looper, so the delayed search runs on the UI thread where the adapter is used.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(str: Editable?) {
        // Cancelled on every change, including a clear, so a pending search cannot overwrite the
        // reset list.
        runnable?.let { handler.removeCallbacks(it) }
        // A null str is not treated as empty. It goes to the else branch and is searched.
        if (str?.isEmpty() == true) {
            activity.adapter?.resetSearch()
        } else {
            // Debounce: run the search only after typing pauses for 500 ms
            // Each keystroke cancels the pending search above, so only the text present after the
            // last pause is searched.
            runnable = ActivityCircularTeacherMultiFileSearchFilterRunnable(this, str)
            handler.postDelayed(runnable!!, 500)
        }
    }
}
