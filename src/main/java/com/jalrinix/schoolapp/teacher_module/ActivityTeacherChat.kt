package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.chatimproved.pager.ActivityChatListImproved

/**
 * The teacher's chat tile: opens the chat list as a teacher, as the dashboard's Chat tile does.
 */
class ActivityTeacherChat : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ActivityChatListImproved::class.java).putExtra("my_user_type", "T"))
        // Finishing at once keeps this screen off the back stack, so Back from the chat list skips
        // it.
        finish()
    }
}
