package com.jalrinix.schoolapp.admin_module.fragment.fragment

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class FragmentHomeworkClassWiseSearchWatcher(val fragment: FragmentHomeworkClassWise) : TextWatcher {
    private var runnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * An empty field clears the filter at once, without the delay. Any other text is filtered
     * after a 500 ms pause.
     */
    override fun afterTextChanged(str: Editable?) {
        runnable?.let {
            // Cancels the pending search so typing quickly causes one filter call, not one per
            // keystroke.
            handler.removeCallbacks(it)
        }
        if (str?.length == 0)
            fragment.homeworkReportAdapter.resetSearch()
        else {
            // Debounce the search: only the last change within 500 ms is applied
            runnable = ClassWiseSearchRunnable(this, str)
            handler.postDelayed(runnable!!,500)
        }
    }

}
