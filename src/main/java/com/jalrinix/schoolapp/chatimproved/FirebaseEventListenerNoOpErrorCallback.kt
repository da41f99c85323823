/*
 * A shared callback that accepts a database error and does nothing with it.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.firebase.database.DatabaseError

object FirebaseEventListenerNoOpErrorCallback : (DatabaseError) -> Unit {
    override fun invoke(error: DatabaseError) = Unit
}
