package com.jalrinix.schoolapp.student_module

import android.view.View
import org.jetbrains.anko.alert
import org.json.JSONObject

/**
 * Tap on the class title: shows the class message of the term list response.
 */
internal class ActivityResultNewClassTitleClickListener(private val activity: ActivityResultNew, val response: JSONObject) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Each tap builds and shows a new dialog, which reads the response through this listener.
        activity.alert(ActivityResultNewClassNoticeAlert(this)).show()
    }
}
