/*
 * Sends both Firebase value-listener outcomes to one lambda, whose Boolean tells a data change
 * from a cancellation.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class FirebaseEventHandler(private val listener: (Boolean, DataSnapshot?, DatabaseError?) -> Unit) :
    ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        listener(true, snapshot, null)
    }

    override fun onCancelled(error: DatabaseError) {
        // Cancellation gives false and a null snapshot, so check the flag before reading it.
        listener(false, null, error)

    }

}
