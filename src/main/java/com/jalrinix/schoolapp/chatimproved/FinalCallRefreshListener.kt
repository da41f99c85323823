package com.jalrinix.schoolapp.chatimproved

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import kotlin.text.equals

/**
 * Pull-to-refresh of the teacher's classroom thread: loads the page of messages before the first one
 * shown, or says that this is the last page.
 */
class FinalCallRefreshListener(private val activity: ActivityClassMessageForTeacher):
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (hasInternetWithAlert(activity)) {
            // With no first item there is nothing to page from; the null check below then skips
            // the query.
            if (activity.classroomMessageAdapter.getFirstItemId() == null) {

                showToast(activity, "Message not found!")
                activity.stopRefreshingSwipe()
            }
            activity.classroomMessageAdapter.getFirstItemId()?.toString()?.let { firstItemId ->
                if (!firstItemId.equals(activity.firstItemKey, true) && !isLegitString(
                        activity.firstItemKey
                    )) {
                    activity.rootRef?.apply {
                        // Keys ending at the current first item, plus one extra, because endAt is
                        // inclusive and returns that first item again alongside numberOfItem older
                        // ones.
                        orderByKey().endAt(firstItemId)
                            .limitToLast(activity.numberOfItem + 1).apply {
                                addListenerForSingleValueEvent(object :
                                    ValueEventListener {
                                    override fun onDataChange(p0: DataSnapshot) {
                                        activity.onDataMoreAdded(p0)

                                    }

                                    override fun onCancelled(p0: DatabaseError) {

                                    }

                                })
                                // A second single-shot listener only ends the refresh spinner on
                                // cancellation; on success the spinner is left to onDataMoreAdded.
                                addListenerForSingleValueEvent(object :
                                    ValueEventListener {
                                    override fun onDataChange(p0: DataSnapshot) {

                                    }

                                    override fun onCancelled(p0: DatabaseError) {
                                        activity.stopRefreshingSwipe()
                                    }

                                })
                            }
                    }
                } else {

                    showToast(activity, "This is last page")
                    activity.stopRefreshingSwipe()
                }
            }
        } else {

            activity.stopRefreshingSwipe()
        }
    }
}
