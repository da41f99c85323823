/*
 * Builds a student-wise circular whose student_list holds the given type and the names of the
 * chosen students. On the UI thread it posts the circular with code 600, then queues one
 * student-wise push with code 800 for each student, keyed by idno. Because the input is a Set,
 * each distinct model gives one name and one push.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.model.StudentByTypeModel
import com.jalrinix.schoolapp.utils.POST_ADD_STUDENT_CIRCULAR
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import org.json.JSONArray
import org.json.JSONObject

internal class ActivityAddStudentCircularMultiFileStudentNoticeTask(
    private val activity: ActivityAddStudentCircularMultiFile,
    private val detailStr: String,
    val list: Set<StudentByTypeModel>, val type: String
) : () -> Unit {

    override fun invoke() {
        val json = JSONObject()

        val sessionYear = activity.sp?.getString("session", "") ?: ""
        json.put("session", sessionYear)
        json.put("school_id", activity.sp?.getString("school_id", ""))
        json.put("notice_type", "NA")
        json.put("notice_detail", detailStr)
        json.put("Added_by", activity.sp?.getString("id", ""))
        json.put("image_name", activity.getAttachedFiles())

        // The array carries only names, in the set's iteration order. Student ids appear only in
        // the push requests.
        val jsonArray = JSONArray()
        for (studentByTypeModel in list) {
            jsonArray.put(studentByTypeModel.name)
        }
        json.put(
            "student_list",
            jsonObjectOf("student_type" to type, "data" to jsonArray)
        )

        val params: MutableMap<String, String> = HashMap()
        params["json"] = json.toString()
        showLog(activity, json)
        activity.runOnUiThread {
            activity.progress?.show()

            // Post the circular, then send a push notification to each student
            VolleyHandler.addRequestWithPostParam(activity, POST_ADD_STUDENT_CIRCULAR, 600, params)

            // The pushes are queued in the same pass as the circular post rather than in its
            // response, so five students give six queued requests.
            for (studentEntity in list) {
                val pushParams: MutableMap<String, String> = mutableMapOf(
                    "msg" to detailStr,
                    "session" to sessionYear,
                    "title" to "Circular",
                    "id" to studentEntity.idno.toString()
                )
                VolleyHandler.addRequestWithPostParam(activity, PUSH_NOTIFICATION_STUDENT_WISE, 800, pushParams)
            }
        }
    }
}
