package com.jalrinix.schoolapp.teacher_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val reset: () -> Unit, internal val search: (String) -> Unit):
    TextWatcher {
    constructor(teacher: ActivityCircularTeacher) : this({ teacher.adapter?.resetSearch() }, { teacher.adapter?.filter(it) })
    // The attendance screen's student list searches the same way.
    constructor(attendance: ActivitySubmitAttendance) : this({ attendance.adapter?.resetSearch() }, { attendance.adapter?.filter(it) })

    private var runnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun afterTextChanged(str: Editable?) {
        // Clearing the box restores the full list immediately, without the delay.
        // Cancels the pending search so only the last keystroke within the delay runs.
        runnable?.let { handler.removeCallbacks(runnable!!) }
        if (str?.length == 0) {
            reset()
        } else {
            runnable = SearchRunnable(this, str)
            // Searching runs 500 ms after the last edit.
            handler.postDelayed(runnable!!, 500) // 1s = 1000 milliseconds
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
