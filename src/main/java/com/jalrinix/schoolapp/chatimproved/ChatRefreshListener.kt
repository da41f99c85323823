/*
 * Loads older chat messages when the user pulls the swipe-to-refresh control. The adapter's first
 * item ID marks the paging boundary. If that ID is missing or the page counts as the last one, a
 * toast is shown and the spinner stops. Otherwise a Firebase query reads back from that key and
 * passes the snapshot to onDataMoreAdded. With no internet, or if the query is cancelled, the
 * spinner just stops.
 */
package com.jalrinix.schoolapp.chatimproved

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString

class ChatRefreshListener(
    private val activity: ActivityChatMessage) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (hasInternetWithAlert(activity)) {
            // With no ID nothing below runs either, because end is then null too.
            if (activity.chatMessageAdapter.firstItemId==null) {
                showToast(activity, "Message not found!")
                activity.stopRefreshingSwipe()
            }

            val end =
                activity.chatMessageAdapter.firstItemId?.toString()
            if (end != null) {
                // Either condition counts as reaching the oldest page, so no query is sent.
                if (end.equals(
                        activity.firstItemKey,
                        ignoreCase = true
                    ) || isLegitString(activity.firstItemKey)
                ) {
                    showToast(activity, "This is last page")
                    activity.stopRefreshingSwipe()
                } else {
                    // endAt is inclusive, so numberOfItem + 1 returns the boundary item plus up to
                    // numberOfItem older ones. With 20 that is 21 rows.
                    val query = activity.rootRef?.orderByKey()
                        ?.endAt(end)?.limitToLast((activity.numberOfItem + 1))
                    query?.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            activity.onDataMoreAdded(snapshot)
                        }

                        override fun onCancelled(error: DatabaseError) {

                        }


                    })
                    query?.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {

                        }

                        override fun onCancelled(error: DatabaseError) {
                            activity.stopRefreshingSwipe()
                        }
                    })
                }
            }
        } else {
            activity.stopRefreshingSwipe()
        }
    }
}
