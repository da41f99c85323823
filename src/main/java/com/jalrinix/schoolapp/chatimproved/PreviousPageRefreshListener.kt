/*
 * Loads the older page of classroom messages when the user swipes to refresh. Without internet, or
 * with no first item in the adapter, the spinner stops right away. Otherwise the Firebase query
 * takes keys up to and including the adapter's first item, limited to numberOfItem + 1; with 20 it
 * returns up to 21 children, one being the item already shown. Two one-shot listeners share that
 * query: one hands the data to onDataMoreAdded, the other only stops the spinner when the query is
 * cancelled.
 */
package com.jalrinix.schoolapp.chatimproved

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString

class PreviousPageRefreshListener(private val teacher: ActivityClassMessageForTeacher) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (hasInternetWithAlert(teacher)) {
            if (teacher.classroomMessageAdapter.firstItemId == null) {
                showToast(teacher, "Message not found!")
                teacher.stopRefreshingSwipe()
            }

            teacher.classroomMessageAdapter.firstItemId?.let {
                // A page is fetched only when the first item's id differs, ignoring case, from
                // firstItemKey and isLegitString rejects firstItemKey; otherwise the list is
                // reported as being on its last page.
                if (!it.toString()
                        .equals(teacher.firstItemKey, true) && !isLegitString(teacher. firstItemKey)
                ) {
                    // Load the page of messages ending at the current first item
                    teacher.rootRef
                        ?.orderByKey()
                        ?.endAt(it.toString())
                        ?.limitToLast(teacher.numberOfItem + 1)
                        ?.also { query ->
                            query.addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(dataSnapshot: DataSnapshot) {
                                    teacher.onDataMoreAdded(dataSnapshot)
                                }

                                override fun onCancelled(databaseError: DatabaseError) {}
                            })
                            query.addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(snapshot: DataSnapshot) {

                                }

                                override fun onCancelled(error: DatabaseError) {
                                    teacher.stopRefreshingSwipe()
                                }

                            })
                        }
                } else {
                    showToast(teacher, "This is last page")
                    teacher.stopRefreshingSwipe()
                }
            }

        } else teacher.stopRefreshingSwipe()
    }
}
