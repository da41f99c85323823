/*
 * Builds the class-wise circular as JSON from the activity's preferences, the notice text, the
 * chosen classes and the attached image's file name. It then shows progress on the UI thread and
 * posts the JSON as the "json" form field with request code 300.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.POST_STUDENT_NOTICE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import org.json.JSONArray
import org.json.JSONObject

internal class ActivityAddStudentCircularClassNoticeTask(
        private val circular: ActivityAddStudentCircular,
        private val detailStr: String,
        private val className: JSONArray
) : Function0<Unit> {

    override fun invoke() {
        // json creation
        val json = JSONObject()
        // If the preferences object is missing, session becomes "", but school_id and Added_by get
        // a null value, and JSONObject.put drops the key for a null value.
        json.put(
                "session",
                circular.sp?.getString("session", "") ?: ""
        )
        json.put(
                "school_id",
                circular.sp?.getString("school_id", "")
        )
        json.put("notice_type", "NA")
        json.put("notice_detail", detailStr)
        json.put("class", className)
        json.put("Added_by", circular.sp?.getString("id", ""))
        // generate image name
        val imagePath = circular.imagePath
        // The image name is the text after the last slash: "/storage/pics/a.jpg" gives "a.jpg". A
        // path with no slash gives lastIndexOf -1, so index 0 and the whole path.
        val index = imagePath.lastIndexOf("/") + 1
        val imgName = imagePath.substring(index)
        json.put("image_name", imgName)
        // add json to params
        val postParamMap = HashMap<String, String>()
        postParamMap["json"] = json.toString()
        showLog(circular, json)
        // run on ui thread
        circular.runOnUiThread {
            circular.progress?.show()
            VolleyHandler.addRequestWithPostParam(
                    circular,
                    POST_STUDENT_NOTICE,
                    300,
                    postParamMap
            )
        }
    }
}
