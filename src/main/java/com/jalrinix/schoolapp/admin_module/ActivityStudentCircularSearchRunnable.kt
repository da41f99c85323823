package com.jalrinix.schoolapp.admin_module

import android.text.Editable

/**
 * Debounced search runnable for [ActivityStudentCircularSearchWatcher].
 *
 * The watcher posts this runnable with a 500 ms delay and cancels a pending
 * one when the text changes again, so only the last query triggers a filter
 * operation.
 *
 * @param watcher the watcher that posted this runnable
 * @param str     the editable whose text is used as the filter query
 */
internal class ActivityStudentCircularSearchRunnable(
    private val watcher: ActivityStudentCircularSearchWatcher,
    private val str: Editable?
) : Runnable {
    /**
     * Reads the editable only when it runs, so the query is the field's text at that moment rather
     * than when it was posted.
     */
    override fun run() {
        // If the adapter is still null, the query is dropped rather than queued.
        watcher.activity.adapter?.filter(str.toString())
    }
}
