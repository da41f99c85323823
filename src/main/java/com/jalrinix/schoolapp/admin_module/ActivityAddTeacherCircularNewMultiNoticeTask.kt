/*
 * Builds the teacher notice JSON from shared preferences, the notice text, the teacher id array
 * and outer.getAttachedFiles(), and sends it as the single "json" parameter. The params and
 * session are handed to HitApiSendRunnable on the UI thread.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showLog
import org.json.JSONArray
import org.json.JSONObject

class ActivityAddTeacherCircularNewMultiNoticeTask(val outer: ActivityAddTeacherCircularNewMulti, val detailStr: String, val teacherIds: JSONArray): () -> Unit {
    override fun invoke() {
        val jsonObject = JSONObject()
        // A missing preference or key becomes "", which is also the value HitApiSendRunnable
        // receives.
        val session = outer.sp?.getString("session", "") ?: ""
        jsonObject.put("session", session)
        jsonObject.put("school_id", outer.sp?.getString("school_id", ""))
        jsonObject.put("notice_type", "NA")
        jsonObject.put("notice_detail", detailStr)
        jsonObject.put("teacher_id", teacherIds)
        jsonObject.put("Added_by", outer.sp?.getString("id", ""))
        jsonObject.put("image_name", outer.getAttachedFiles())

        val params = hashMapOf<String, String>()
        params["json"] = jsonObject.toString()
        showLog(outer, jsonObject)
        outer.runOnUiThread(HitApiSendRunnable(this, session, params))
    }
}
