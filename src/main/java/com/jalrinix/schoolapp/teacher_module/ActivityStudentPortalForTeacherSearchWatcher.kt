/*
 * Debounces a search box for ActivityStudentPortalForTeacher. Each edit cancels the pending
 * search. If the text is now empty, it resets the adapter at once; otherwise it schedules
 * searchList 500 ms later on the main looper. Both paths pass the activity's isFilterOn.
 */
package com.jalrinix.schoolapp.teacher_module

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class ActivityStudentPortalForTeacherSearchWatcher(private val teacher: ActivityStudentPortalForTeacher) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(str: Editable?) {
        // Emptying the box cancels any pending search and resets at once.
        if (str?.length == 0) {
            this.runnable?.let { this.handler.removeCallbacks(it) }
            this.teacher.adapter.resetSearch(teacher.isFilterOn)
        } else {
            this.runnable?.let { this.handler.removeCallbacks(it) }

            // Debounce the search so it only runs after typing pauses
            runnable = Runnable { teacher.adapter.searchList(str.toString(), teacher.isFilterOn) }
            runnable?.let { this.handler.postDelayed(it, 500) }
        }
    }
}
