/*
 * A shared callback that accepts a database snapshot and does nothing with it.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.firebase.database.DataSnapshot

object FirebaseEventListenerNoOpDataCallback : (DataSnapshot) -> Unit {
    override fun invoke(snapshot: DataSnapshot) = Unit
}
