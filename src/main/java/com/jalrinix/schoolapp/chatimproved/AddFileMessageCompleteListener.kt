/*
 * Starts a file upload once the write of a file message's record finishes successfully, first
 * telling the adapter the upload has begun and then handing path, name, time, type and node key to
 * the activity's upload.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class AddFileMessageCompleteListener(private val time:String,
                                     private val type:String,
                                     private val nodeKey:String,
                                     private val activity:ActivityClassMessageForStudent,
                                     private val fileType:Int,
                                     private val fileName:String,
                                     private val fileSize:Long,
                                     private val filePath:String) : OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        // The time and type strings are parsed here; a non-numeric value throws, and a failed task
        // does nothing.
        if (it.isComplete && it.isSuccessful) {
            activity.classroomMessageAdapter.onStartUpload(time.toLong())
            activity.uploadWithFlow(
                filePath,
                fileName,
                time.toLong(),
                type.toInt(),
                nodeKey
            )
        }
    }
}
