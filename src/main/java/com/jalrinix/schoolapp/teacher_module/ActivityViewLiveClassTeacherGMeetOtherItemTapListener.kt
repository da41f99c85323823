/*
 * Handles row actions for the other live class list. Start meeting opens the stored link in an app
 * that handles ACTION_VIEW. A tap opens the update dialog, and any exception it throws becomes a
 * toast. Delete asks for confirmation, checks for internet and then queues the delete request.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.net.Uri

import com.jalrinix.schoolapp.teacher_module.adapter.recycler.UpcomingClassTeacherAdapterOther
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.DELETE_LIVE_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showShortToast

import org.jetbrains.anko.alert

class ActivityViewLiveClassTeacherGMeetOtherItemTapListener(private val activity: ActivityViewLiveClassTeacherGMeetOther) :
    UpcomingClassTeacherAdapterOther.OnItemTapListener {
    override fun onStartMeeting(meetingId: String) {

        var url = meetingId
        if (!meetingId.startsWith("https://"))
            url = "https://$url"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse(url)
        activity.startActivity(intent)
    }

    override fun onTap(id: LiveClassModel) {
        // Only failures thrown by showDialogUpdate are caught here; they all become the same
        // generic toast.
        try {
            activity.showDialogUpdate(id)
        } catch (e: Exception) {
            activity.showShortToast("Unknown error occurred")
        }
    }

    override fun onDelete(id: Int) {
        activity.alert {
            title = "Delete Class"
            message = "Are you sure about this?"
            positiveButton(
                "Yes"
            ) {
                if (hasInternet(activity)) {
                    // The request is sent without a post body, and its reply is not handled in
                    // this class.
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
