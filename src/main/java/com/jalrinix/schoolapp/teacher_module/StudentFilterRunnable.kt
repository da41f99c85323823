/*
 * Runnable that, when run, filters the watcher's period adapter by the held text.
 */
package com.jalrinix.schoolapp.teacher_module

import android.text.Editable

class StudentFilterRunnable(
    private val watcher: ActivitySubmitAttendanceWithPeriodSearchWatcher,
    private val editable: Editable?
) : Runnable {

    override fun run() {

        // Does nothing while the adapter is still null.
        watcher.period.adapter?.filter(editable.toString())

    }

}
