/*
 * Uploads the file at the activity's imagePath, adds its file name to the leave JSON, then shows
 * progress and posts the JSON with request code 100 on the UI thread.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.HOMEWORK_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.POST_APPLY_LEAVE
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.uploadFileToServer
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

internal class Base64UploadTask(
    private val activity: ActivityApplyLeaveTeacher,
    private val js: JSONObject
) : Function0<Unit> {
    override fun invoke() {
        uploadFileToServer(activity.imagePath, HOMEWORK_FILE_UPLOADER, activity.applicationContext)

        // Keeps only the text after the last slash, so "/a/b/pic.jpg" gives "pic.jpg"; with no
        // slash, lastIndexOf is -1 and the whole path is kept.
        js.put("image_name", activity.imagePath.substring(activity.imagePath.lastIndexOf("/") + 1))
        val map = hashMapOf<String, String>()
        map["json"] = js.toString()

        activity.runOnUiThread {
            activity.progress?.show()
            VolleyHandler.addRequestWithPostParam(activity, POST_APPLY_LEAVE, 100, map)
            showLog(activity, map)
        }
    }
}
