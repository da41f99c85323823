package com.jalrinix.schoolapp.teacher_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Debounces search input: filtering runs 500 ms after the last change, on the main thread.
 */
class ActivityStudentCircularViewSearchWatcher(activity: ActivityStudentCircularView):TextWatcher {
    private val activity=activity

    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(str: Editable?) {

        // Clearing the field restores the full list at once, without the delay.
        // Cancels the pending filter so typing within 500 ms restarts the wait and only the
        // last text is filtered.
        runnable?.let { handler.removeCallbacks(it) }
        if (str?.isEmpty() == true)
        {
            // The pending filter is removed above, so a late filter cannot overwrite this reset.
            activity.adapter?.resetSearch()

        } else {
            // str is the live Editable, so the text filtered is whatever it holds when this runs.
            val searchRunnable = object : Runnable {
                override fun run() {
                    // Perform the filtering operation on the search text
                    activity.adapter?.filter(str.toString())
                }
            }

            runnable = searchRunnable
            // Runs on the main looper, so the adapter is touched on the UI thread.
            handler.postDelayed(searchRunnable, 500)
        }

    }

}
