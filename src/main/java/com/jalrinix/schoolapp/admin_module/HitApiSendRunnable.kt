/*
 * Shows the outer activity's progress dialog, then queues POST requests through VolleyHandler: one
 * push request per teacher id, then the notice request with the constructor's params.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_TEACHER
import com.jalrinix.schoolapp.utils.POST_TEACHER_NOTICE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

class HitApiSendRunnable(val task: ActivityAddTeacherCircularNewMultiNoticeTask, val session: String, val params: HashMap<String, String>): Runnable {
    override fun run() {
        val outer = task.outer
        outer.progress?.show()
        // One push notification per selected teacher, then the notice itself
        for (i in 0 until task.teacherIds.length()) {
            // This map shadows the constructor's params only within the loop, so the notice
            // request afterwards still sends the caller's map.
            val params = mutableMapOf<String, String>(
                "id" to task.teacherIds.getString(i),
                "msg" to task.detailStr,
                "session" to session,
                "title" to "Notice"
            )
            VolleyHandler.addRequestWithPostParam(outer, PUSH_NOTIFICATION_TEACHER, 400, params)
        }
        VolleyHandler.addRequestWithPostParam(outer, POST_TEACHER_NOTICE, 300, params)
    }
}
