/*
 * Holds one text message with its time, read flag, text, uuid and reader list, and overrides the
 * shared messageType and id.
 */
package com.jalrinix.schoolapp.chatimproved

data class ClassroomTextMessageModel(
    val time: String,
    override val messageType: Int,
    val isRead:Int,
    val message: String,
    override var id: Long,
    val uuid: String,
    val readerList:ArrayList<GroupReaderModel>
): SuperMessageModel()
