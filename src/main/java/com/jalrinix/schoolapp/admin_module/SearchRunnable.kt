/*
 * Runs one search on the portal's adapter, passing the typed text and the current filter state.
 */
package com.jalrinix.schoolapp.admin_module

import android.text.Editable

class SearchRunnable(private val watcher: SearchWatcher, private val text: Editable?) : Runnable {

    override fun run() {
        watcher.activity.adapter.searchList(text.toString(),watcher.activity.isFilterOn)
    }
}
