/*
 * Debounced search for the teacher role report list that sends typed text to whichever report
 * adapter is active. Each edit first cancels any pending filter run. Clearing the field resets the
 * search at once, while any other text is filtered after a delay on the main thread.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class ActivityTeacherRoleReportSearchWatcher internal constructor(private val activity: ActivityTeacherRoleReport) : TextWatcher {

    /**
     * Bound to the main looper, so the delayed filter runs on the UI thread where the adapters are
     * changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(str: Editable?) {
        runnable?.let { handler.removeCallbacks(it) }
        if (str != null && str.isEmpty()) {
            if (activity.isExamSelected) {
                // The reset goes to the adapter chosen by isExamSelected at the moment the field
                // becomes empty.
                activity.adapterTeacherExamReportView.resetSearch()
            } else {
                activity.adapterTeacherGenericReportView.resetSearch()
            }
        } else {
            // Debounce: only filter once typing has paused for 500 ms
            // The pending filter reads the selected report type when it runs, not when the text
            // was typed.
            runnable = Runnable {
                if (activity.isExamSelected) {
                    activity.adapterTeacherExamReportView.filter(str.toString())
                } else {
                    activity.adapterTeacherGenericReportView.filter(str.toString())
                }
            }
            handler.postDelayed(runnable!!, 500)
        }
    }

}
