/*
 * Handles actions from the upcoming live-class list. A tap opens the activity's update dialog for
 * that class. A delete asks for confirmation and then sends the delete request tagged with request
 * code 500. Starting a meeting from this list does nothing.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.teacher_module.adapter.recycler.UpcomingClassTeacherAdapter
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.DELETE_LIVE_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import org.jetbrains.anko.alert

class ActivityViewLiveClassTeacherItemTapListener internal constructor(
    internal val activity: ActivityViewLiveClassTeacher
) : UpcomingClassTeacherAdapter.OnItemTapListener {

    override fun onStartMeeting(meetingId: String) {

    }

    /**
     * The whole class model is handed over, so the update dialog can be filled from it.
     */
    override fun onTap(id: LiveClassModel) {
        activity.showDialogUpdate(id)
    }

    // Asks for confirmation before sending the delete request for the class
    override fun onDelete(id: Int) {
        activity.alert {
            title = "Delete Class"
            message = "Are you sure about this?"
            positiveButton("Yes") {
                // Connectivity is checked only when Yes is pressed, not when the dialog opens.
                // When offline, a message is shown and nothing is sent.
                if (hasInternet(activity)) {
                    // The id goes in the query string, so id 7 becomes "?id=7" after the endpoint.
                    VolleyHandler.addRequestWithoutPostParam(activity, DELETE_LIVE_CLASS_TEACHER + "?id=$id", 500, 2)
                } else showInternetUnavailable(activity)
            }
            negativeButton("Not now", ActivityViewLiveClassTeacherDeleteDialogDismissHandler)
        }.show()
    }
}
