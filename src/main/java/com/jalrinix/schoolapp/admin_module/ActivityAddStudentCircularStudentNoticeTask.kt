/*
 * Builds the student circular JSON from shared preferences, the notice text, the attached image's
 * file name and the selected students, and wraps it as the single "json" post parameter. Then, on
 * the UI thread, it shows the progress dialog and queues the circular request plus one push
 * notification per student. Request codes 600 and 800 are passed to VolleyHandler with each
 * request.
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

internal class ActivityAddStudentCircularStudentNoticeTask(
        private val circular: ActivityAddStudentCircular,
        private val detailStr: String,
        private val list: Set<StudentByTypeModel>,
        private val type: String
) : Function0<Unit> {

    override fun invoke() {
        // json creation
        val json = JSONObject()
        // A missing preferences object or key yields "", and the same value is reused in every
        // notification below.
        val session = circular.sp?.getString("session", "") ?: ""
        json.put(
                "session",
                session
        )
        json.put(
                "school_id",
                circular.sp?.getString("school_id", "")
        )
        json.put("notice_type", "NA")
        json.put("notice_detail", detailStr)
        json.put("Added_by", circular.sp?.getString("id", ""))
        // generate image name
        val imagePath = circular.imagePath
        // For "/a/b/img.jpg" lastIndexOf is 4, so the substring from 5 is "img.jpg"; a path with
        // no slash gives index 0 and is kept whole.
        val index = imagePath.lastIndexOf("/") + 1
        val imgName = imagePath.substring(index)
        json.put("image_name", imgName)
        // student data
        val data = JSONArray()
        // Because list is a Set, each distinct student appears once here and once in the
        // notification loop.
        for (student in list) {
            // The server list carries names, while the notifications below use idno.
            data.put(student.name)
        }
        json.put(
                "student_list",
                jsonObjectOf(
                        "student_type" to type,
                        "data" to data
                )
        )
        // add json to params
        val postParamMap = HashMap<String, String>()
        postParamMap["json"] = json.toString()
        showLog(circular, json)
        // run on ui thread
        circular.runOnUiThread {
            // Shown before the requests are queued; nothing here dismisses it.
            circular.progress?.show()
            VolleyHandler.addRequestWithPostParam(
                    circular,
                    POST_ADD_STUDENT_CIRCULAR,
                    600,
                    postParamMap
            )
            // send notifications
            for (student in list) {
                val params = mutableMapOf(
                        "msg" to detailStr,
                        "session" to session,
                        "title" to "Circular",
                        "id" to student.idno.toString()
                )
                VolleyHandler.addRequestWithPostParam(
                        circular,
                        PUSH_NOTIFICATION_STUDENT_WISE,
                        800,
                        params
                )
            }
        }
    }
}
