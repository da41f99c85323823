package com.jalrinix.schoolapp.admin_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Debounced [TextWatcher] for the circular search.
 *
 * Each text change cancels any pending filter runnable and schedules a new one
 * after 500 ms. When the field is cleared, [AdminCircularAdapter.resetSearch]
 * is called immediately without waiting for the debounce.
 *
 * @param activity the [ActivityStudentCircular] instance, used to reach the adapter
 */
class ActivityStudentCircularSearchWatcher(
    @JvmField
    val activity: ActivityStudentCircular
) : TextWatcher {

    /**
     * Bound to the main looper so the runnable runs on the UI thread, where the adapter may be
     * touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the last posted search so the next keystroke can cancel it before it fires.
     */
    private var runnable: Runnable? = null

    override fun afterTextChanged(str: Editable?) {
        // Clearing the field cancels any pending runnable and returns early after the reset.
        // Cancelling the previous runnable first is what makes typing "abc" within 500 ms run one
        // filter instead of three.
        runnable?.let { handler.removeCallbacks(it) }
        if (str?.isEmpty() == true) {
            activity.adapter?.resetSearch()
            // Returning here means no new search is posted while the field is empty.
            return
        }
        // A null editable also reaches this point, because the empty check is false for null.
        val debouncedRunnable = ActivityStudentCircularSearchRunnable(this, str)
        runnable = debouncedRunnable
        handler.postDelayed(debouncedRunnable, 500)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
