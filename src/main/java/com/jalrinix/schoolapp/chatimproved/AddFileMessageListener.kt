/*
 * Once the message record write finishes successfully, marks the upload as started in the adapter,
 * begins the file upload through uploadWithFlow, and saves a recent entry with empty text for
 * every section key.
 */
package com.jalrinix.schoolapp.chatimproved

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class AddFileMessageListener(
    private val time: String,
    private val type: String,
    private val nodeKey: String,
    private val teacher: ActivityClassMessageForTeacher,
    private val fileType: Int,
    private val fileName: String,
    private val fileSize: Long,
    private val filePath: String
) : OnCompleteListener<Void?> {

        override fun onComplete(task: Task<Void?>) {
            if (task.isComplete && task.isSuccessful) {
                teacher. classroomMessageAdapter.onStartUpload(time.toLong())
                // time and type are parsed as numbers here, so a non-numeric string throws before
                // the upload starts.
                teacher.uploadWithFlow(filePath, fileName, time.toLong(), type.toInt(), nodeKey)
                teacher.saveRecent(teacher.myID.toString(), time, type, "",teacher. sectionMap.keys)
            }
        }
    }
