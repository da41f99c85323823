/*
 * Builds the class-wise circular JSON from the preferences, the notice text, the class array and
 * the activity's attached files. On the UI thread it shows progress, queues the notice post with
 * code 300, and then queues one push request with code 400 for each class in the array.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.POST_STUDENT_NOTICE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import org.json.JSONArray
import org.json.JSONObject

internal class ActivityAddStudentCircularMultiFileClassNoticeTask(
    private val activity: ActivityAddStudentCircularMultiFile,
    private val detailStr: String,
    private val className: JSONArray
) : () -> Unit {

    override fun invoke() {
        val json = JSONObject()

        // The session is read once and reused in every push request. Missing preferences give "".
        val sessionYear = activity.sp?.getString("session", "") ?: ""
        json.put("session", sessionYear)
        json.put("school_id", activity.sp?.getString("school_id", ""))
        json.put("notice_type", "NA")
        json.put("notice_detail", detailStr)
        json.put("class", className)
        json.put("Added_by", activity.sp?.getString("id", ""))
        json.put("image_name", activity.getAttachedFiles())
        val params: MutableMap<String, String> = HashMap()
        params["json"] = json.toString()
        showLog(activity, json)
        activity.runOnUiThread {
            activity.progress?.show()

            // Post the notice, then send a push notification to each class
            VolleyHandler.addRequestWithPostParam(activity, POST_STUDENT_NOTICE, 300, params)

            // The pushes are queued in the same pass as the notice post rather than in its
            // response, so three classes give four queued requests in a row.
            for (i in 0 until className.length()) {
                val pushParams: MutableMap<String, String> = mutableMapOf(
                    "class" to className.getString(i),
                    "msg" to detailStr,
                    "session" to sessionYear,
                    "title" to "Circular"
                )
                VolleyHandler.addRequestWithPostParam(activity, PUSH_NOTIFICATION_API, 400, pushParams)
            }
        }
    }
}
