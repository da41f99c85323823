package com.jalrinix.schoolapp.admin_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Debounced [TextWatcher] for the multi-file circular search.
 * On each text change, cancels the pending filter runnable and schedules a new one after 500ms
 * so the adapter does not re-filter on every individual character.
 * When the field is cleared, [AdminCircularAdapter.resetSearch] is called immediately.
 *
 * @param activity the enclosing [ActivityStudentCircularMultiFile] providing access to the adapter
 */
class ActivityStudentCircularMultiFileSearchWatcher(
    @JvmField
    val activity: ActivityStudentCircularMultiFile
) : TextWatcher {

    /**
     * Main-looper handler, so the delayed filter runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the last posted search so the next edit can remove it from the handler queue before it
     * runs.
     */
    private var runnable: Runnable? = null

    override fun afterTextChanged(str: Editable?) {
        // A null editable falls through to the debounce branch, and "null" is then used as the
        // query.
        // Removing the pending runnable keeps only the last query within each 500 ms window.
        runnable?.let { handler.removeCallbacks(it) }
        if (str?.isEmpty() == true) {
            // The reset runs at once, and the pending search was already removed, so it cannot
            // re-filter after the reset.
            activity.adapter?.resetSearch()
        } else {
            // Stored before posting so a later edit can cancel this exact instance.
            val searchRunnable = ActivityStudentCircularMultiFileSearchRunnable(this, str)
            runnable = searchRunnable
            handler.postDelayed(searchRunnable, 500)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
