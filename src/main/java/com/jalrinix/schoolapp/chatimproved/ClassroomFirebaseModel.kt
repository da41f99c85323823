/*
 * Maps one classroom chat entry to and from Firebase Realtime Database; each property is a var
 * with a default, giving the no-argument constructor the database needs to fill it.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.firebase.database.PropertyName

import java.util.HashMap

/**
 * isRead is stored under the key is_read; other fields use their Kotlin names as keys.
 */
data class ClassroomFirebaseModel( @get:PropertyName("is_read")
                                   @set:PropertyName("is_read")
                                  var isRead: String="",
    var author: String="",
                                  var author_name: String="",
                                  var msg: String="",
                                  var time: String="",
                                  var type: String="",
                                  var media_server_path: String="",
                                   var file_size: String="",
                                  var section: HashMap<String, Boolean> = HashMap<String, Boolean>(),

                                  var readers: HashMap<String, String> = HashMap<String, String>()

) {

}
