/*
 * Adapts two lambdas to Firebase's ValueEventListener. Each data change hands its snapshot to
 * onDataLoaded, and a cancelled listen hands its DatabaseError to onError.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class FirebaseEventListenerLambdaValueEventListener(
    private val onDataLoaded: (DataSnapshot) -> Unit,
    private val onError: (DatabaseError) -> Unit,
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        onDataLoaded(snapshot)
    }

    override fun onCancelled(error: DatabaseError) {
        onError(error)
    }
}
