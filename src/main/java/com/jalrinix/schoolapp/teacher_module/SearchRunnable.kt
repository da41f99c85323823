/*
 * Runs the watcher's search with the stored text once the debounce delay ends.
 */
package com.jalrinix.schoolapp.teacher_module

import android.text.Editable

class SearchRunnable(private val watcher: SearchTextWatcher, private val str: Editable?) :
    Runnable {
    override fun run() {
        watcher.search(str.toString())
    }

}
