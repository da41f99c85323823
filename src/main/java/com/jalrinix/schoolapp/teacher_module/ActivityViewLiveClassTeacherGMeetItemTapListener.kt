/*
 * Handles row actions from the upcoming live class list. A tap opens the activity's update dialog
 * for that class, and start meeting is ignored. Delete asks for confirmation and then sends the
 * delete request. The request is queued only when hasInternet reports a connection; otherwise the
 * no-internet message is shown.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.teacher_module.adapter.recycler.UpcomingClassTeacherAdapter
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.DELETE_LIVE_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable

import org.jetbrains.anko.alert

class ActivityViewLiveClassTeacherGMeetItemTapListener(private val activity: ActivityViewLiveClassTeacherGMeet) :
    UpcomingClassTeacherAdapter.OnItemTapListener {
    override fun onStartMeeting(meetingId: String) {}

    override fun onTap(id: LiveClassModel) {
        activity.showDialogUpdate(id)
    }

    override fun onDelete(id: Int) {
        activity.alert {
            title = "Delete Class"
            message = "Are you sure about this?"
            positiveButton(
                "Yes"
            ) {
                if (hasInternet(activity)) {
                    // The id is the only query parameter. The values 500 and 2 are passed to
                    // VolleyHandler as they are, and no reply is handled here.
                    VolleyHandler.addRequestWithoutPostParam(
                        activity,
                        DELETE_LIVE_CLASS_TEACHER + "?id=$id",
                        500,
                        2
                    )
                } else {
                    showInternetUnavailable(activity)
                }
            }
            negativeButton(
                "Not now"
            ) { it.dismiss() }
        }.show()
    }
}
