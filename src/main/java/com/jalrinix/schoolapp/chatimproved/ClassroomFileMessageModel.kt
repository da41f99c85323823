/*
 * Holds one file message in the classroom chat as a data class built on SuperMessageModel.
 */
package com.jalrinix.schoolapp.chatimproved

import java.util.ArrayList

/**
 * Only fileExists and id are var and can change after construction, and equality compares every
 * field, including readerList.
 */
data class ClassroomFileMessageModel(

    val time: String,
    override val messageType: Int,
    val isRead: Int,
    val filePath: String,
    val fileName: String,
    val fileExt: String,
    val fileExtColor: Int,
    override var fileExists: Boolean,
    override var id: Long,
    val fileSize: String,
    val localFilePath: String,
    val thumbFilePath: String,
    val uuid: String,
    val readerList: ArrayList<GroupReaderModel>

) : SuperMessageModel()
