package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.adapter.recycler.LiveClassGoogleMeetAdapter
import com.jalrinix.schoolapp.test.LiveClassStudentModel
import org.jetbrains.anko.alert

// Tap on a live class: with dues pending the due message is shown, otherwise attendance is posted
// and the meeting opens.
class ActivityLiveClassGMeetItemTapListener(
    private val activity: ActivityLiveClassGMeet,
    private val due: Int,
    private val dueMsg: String
) : LiveClassGoogleMeetAdapter.OnItemTapListener {

    override fun onTap(id: LiveClassStudentModel) {
        // Any nonzero due blocks joining, including a negative one.
        if (due != 0) {
            activity.alert {
                title = "Dues Pending"
                message = dueMsg
                positiveButton("okay", ActivityLiveClassGMeetDuesPendingDismissCallback)
            }.show()
            return
        }
        // The class and its link are stored before pickGmailAccount runs, so both are already set
        // for whatever follows.
        activity.liveClassModel = id
        activity.meetURL = id.url
        activity.pickGmailAccount()
    }

    /**
     * Delete taps are ignored.
     */
    override fun onDelete(position: Int) {}
}
