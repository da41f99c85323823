package com.jalrinix.schoolapp.admin_module

import android.text.Editable

/**
 * Debounced search runnable for [ActivityStudentCircularMultiFileSearchWatcher].
 * Filters the adapter with the editable's text once the 500ms delay has passed.
 * The watcher cancels a pending runnable if the text changes again before the delay.
 *
 * @param watcher the watcher that posted this runnable
 * @param str     the editable content of the search box
 */
internal class ActivityStudentCircularMultiFileSearchRunnable(
    val watcher: ActivityStudentCircularMultiFileSearchWatcher,
    val str: Editable?
) : Runnable {
    /**
     * The text is read from the editable when the delay ends, not when the runnable is created.
     */
    override fun run() {
        // If the adapter has not been set yet, the query is silently ignored.
        watcher.activity.adapter?.filter(str.toString())
    }
}
