/*
 * When the watcher's delay expires, filters the activity's adapter with the captured text; does
 * nothing if no adapter is set.
 */
package com.jalrinix.schoolapp.student_module

import android.text.Editable

class ActivityCircularMultiFileSearchRunnable(private val watcher: ActivityCircularMultiFileSearchWatcher,private val str:Editable?):Runnable{
    override fun run() {
        watcher.activity.adapter?.filter(str.toString())
    }

}
