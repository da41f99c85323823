/*
 * Filters the teacher's attendance adapter as the search text changes, debounced on the main
 * looper. Each edit cancels the pending filter. Empty text resets the search at once, and other
 * text is filtered 500 ms after the last edit.
 */
package com.jalrinix.schoolapp.teacher_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class ActivityAttendanceTeacherByTeacherSearchWatcher(private val teacher: ActivityAttendanceTeacherByTeacher):TextWatcher {

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun afterTextChanged(str: Editable?) {
        // Cancelling first means that clearing the field also drops a filter that is still
        // pending.
        runnable?.let { handler.removeCallbacks(it) }
        if (str != null && str.isEmpty())
            teacher.adapter?.resetSearch()
        else {
            // Debounce: filter only after typing pauses for 500 ms
            runnable = Runnable {
                teacher.adapter?.filter(str.toString())
            }
            handler.postDelayed(runnable!!,500)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
