package com.jalrinix.schoolapp.teacher_module

import android.text.Editable

// Applies the typed search text to the circular list filter
class ActivityCircularTeacherMultiFileSearchFilterRunnable(private val textWatcher: ActivityCircularTeacherMultiFileSearchWatcher,private val str: Editable?) : Runnable{
    /**
     * toString is taken when this runs after the delay, not when the runnable is built.
     */
    override fun run() {
        // A null Editable becomes the text "null" through toString, and that text is then used as
        // the filter.
        textWatcher.activity.adapter?.filter(str.toString())
    }
    

}
