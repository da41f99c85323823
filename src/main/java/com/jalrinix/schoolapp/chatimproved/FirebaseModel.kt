/*
 * Holds one chat message for the Firebase database, and the is_read key maps to isRead;
 * empty-string defaults give Firebase the no-argument constructor it needs.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.firebase.database.PropertyName

data class FirebaseModel(
    @get:PropertyName("is_read")
    @set:PropertyName("is_read")
    var isRead: String = "",
    var author: String = "",
    var msg: String = "",
    var time: String = "",
    var type: String = "",
    var media_server_path: String = "",
    var file_size: String = ""
)
