package com.jalrinix.schoolapp.chatimproved

import android.widget.EditText
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.jalrinix.schoolapp.R

class AddTextMessageCompleteListener(private val msgData:String,
                                     private val activity:ActivityClassMessageForStudent) : OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        // Clears the input and sends a notification only when the write succeeded, so the text
        // stays in the input otherwise.
        if (!it.isSuccessful) return
        activity.findViewById<EditText>(R.id.et).setText("")
        activity.sendNotification(msgData,0)
    }
}
