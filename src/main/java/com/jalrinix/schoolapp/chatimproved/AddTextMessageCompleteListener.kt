package com.jalrinix.schoolapp.chatimproved

import android.widget.EditText
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.jalrinix.schoolapp.R

class AddTextMessageCompleteListener(private val msgData:String,
                                     private val activity:ActivityClassMessageForStudent) : OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        // Runs on success and failure alike, so the input is cleared and a notification sent even
        // if the write failed.
        activity.findViewById<EditText>(R.id.et).setText("")
        activity.sendNotification(msgData,0)
    }
}
