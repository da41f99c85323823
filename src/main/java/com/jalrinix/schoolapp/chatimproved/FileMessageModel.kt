package com.jalrinix.schoolapp.chatimproved

/**
 * File message entry that overrides messageType, fileExists and id from SuperMessageModel. isRead
 * and fileExists are var so they can change after creation, while data-class equality still
 * compares every field, including these mutable ones and id.
 */
data class FileMessageModel(
    val time: String,               /*
     * Message received time
                                    * */
    override val messageType: Int,  /*
     * Message type received, sent, deleted
                                    * */
    var isRead: Int,            /*
     * Message is read by receiver or not
                                    * */
    val filePath: String,       /*
     * Path of the file sent by the user
                                    * */

    val fileName: String,       /*
     * Name of the file Send
                                    * */

    val fileExt: String,        /*
     * File extension
                                    * */

    val fileExtColor: Int,      /*
     * Color for fileExtension background
                                    * */

    override var fileExists: Boolean, /*
     * Check if file Exists locally
                                    * */

    override var id: Long,

    val fileSize: String,       /*
     * Size of the file
                                    * */

    val localFilePath: String,  /*
     * Path of the file if stored locally
                                    * */

    val thumbFilePath: String   /*
     * Path of the thumbnail file
                                    * */

) : SuperMessageModel()
