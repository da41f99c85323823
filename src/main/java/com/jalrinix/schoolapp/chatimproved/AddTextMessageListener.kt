package com.jalrinix.schoolapp.chatimproved

import android.widget.EditText
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.jalrinix.schoolapp.R

class AddTextMessageListener(
    private val msgData: String,
    private val time:String,
    private val teacher: ActivityClassMessageForTeacher
) :
    OnCompleteListener<Void?> {
    /**
     * Runs when the write completes; on success, clears the input and notifies with message type
     * 0 (text).
     */
    override fun onComplete(task: Task<Void?>) {
        if (!task.isSuccessful) return
        teacher.findViewById<EditText>(R.id.et).setText("")
        teacher.sendNotification(msgData, 0)
        teacher.saveRecent(teacher.myID.toString(), time, "0", msgData, teacher.sectionMap.keys)
    }
}
