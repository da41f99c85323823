/*
 * Builds the teacher notice JSON, taking the image name from activity.imagePath. Then, on the UI
 * thread, it shows the progress dialog, queues one PUSH_NOTIFICATION_TEACHER request (code 400)
 * per teacher id, and finally queues the POST_TEACHER_NOTICE request (code 300).
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.POST_TEACHER_NOTICE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_TEACHER
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import org.json.JSONArray
import org.json.JSONObject

class ActivityAddTeacherCircularNewNoticeTask(private val activity: ActivityAddTeacherCircularNew, private val detailStr: String,
                              private val teacherIds: JSONArray
) : () -> Unit{
    override fun invoke() {
        val json = JSONObject()
        // A missing preference or key gives "", which is used in both the notice and each push
        // request.
        val session = activity.sp?.getString("session", "")?:""
        json.put("session", session)
        json.put("school_id", activity.sp?.getString("school_id", ""))
        json.put("notice_type", "NA")
        json.put("notice_detail", detailStr)
        json.put("teacher_id", teacherIds)
        json.put("Added_by", activity.sp?.getString("id", ""))
        // Keeps the text after the last "/": "/x/y/pic.jpg" becomes "pic.jpg", and a path with no
        // slash is kept whole.
        json.put("image_name", activity.imagePath.substring(activity.imagePath.lastIndexOf("/") + 1))
        val map = HashMap<String, String>()
        map["json"] = json.toString()
        showLog(activity,json)
        activity.runOnUiThread {
            activity.progress?.show()
            // one push notification per selected teacher, then the notice itself
            for (j in 0 until teacherIds.length()) {
                val request = mutableMapOf<String, String>()
                // JSONArray.getString turns a numeric id into its string form.
                request["id"] = teacherIds.getString(j)
                request["msg"] = detailStr
                request["session"] = session
                request["title"] = "Notice"
                VolleyHandler.addRequestWithPostParam(activity, PUSH_NOTIFICATION_TEACHER, 400, request)
            }
            VolleyHandler.addRequestWithPostParam(activity, POST_TEACHER_NOTICE, 300, map)
        }
    }


}
