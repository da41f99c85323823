package com.jalrinix.schoolapp.teacher_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class ActivitySubmitBusAttendanceSearchWatcher(
    private val activity: ActivitySubmitBusAttendance
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}

    override fun afterTextChanged(str: Editable?) {

        // An emptied field resets immediately instead of waiting for the debounce.
        // Cancels the previously scheduled filter so only the last edit within 500 ms runs a
        // search.
        runnable?.let { handler.removeCallbacks(it) }
        // A null Editable gives a null length, so it is not treated as empty and is filtered as
        // the text "null".
        if (str?.length == 0) {
            activity.adapter?.resetSearch()
            return
        }

        val r = Runnable {
            // str is read when the runnable fires, 500 ms later, so the filter uses the field's
            // text at that moment.
            activity.adapter?.filter(str.toString())
        }

        runnable = r
        handler.postDelayed(r, 500)
    }
}
