package com.jalrinix.schoolapp.admin_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val portal: ActivityStudentPortal) : TextWatcher {

    /**
     * Main-looper handler, so the delayed search runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun afterTextChanged(str: Editable?) {

        // Empty text resets the list at once without waiting; null text still goes through the
        // delayed path.
        // debounce: drop any pending search and run the latest one after 500 ms
        if (runnable != null) {
            handler.removeCallbacks(runnable!!)
        }
        if (str != null && str.length == 0) portal.adapter.resetSearch(portal.isFilterOn)
        else {
            runnable = SearchRunnable(SearchWatcher(portal), str)
            handler.postDelayed(runnable!!, 500)

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
