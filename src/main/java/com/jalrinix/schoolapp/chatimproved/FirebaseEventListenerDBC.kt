package com.jalrinix.schoolapp.chatimproved

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Splits success and cancellation into separate lambdas, and the cancellation lambda is optional.
 */
class FirebaseEventListenerDBC(
    //lambda invoked from onDataChange()
    //constructor parameter
    private val dataChangListener: (DataSnapshot) -> Unit,
    private val cancelledListener: ((DatabaseError) -> Unit)? = null
) : ValueEventListener {
    //override of onDataChange() where dataChangListener is invoked
    override fun onDataChange(snapshot: DataSnapshot) {
        dataChangListener(snapshot)
    }

    //override of onCancelled() where cancelledListener is invoked, if set
    override fun onCancelled(error: DatabaseError) {
        // If no cancellation lambda was given, a cancelled read is ignored silently, so callers
        // that need failures must pass one.
        cancelledListener?.invoke(error)
    }
}
