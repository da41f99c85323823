/*
 * A chat message carrying text, a time string and an integer read marker.
 */
package com.jalrinix.schoolapp.chatimproved

data class TextMessageModel(
    val time:String,
    override val messageType: Int,
    var isRead:Int,
    val message:String,
    override var id:Long
):SuperMessageModel()
