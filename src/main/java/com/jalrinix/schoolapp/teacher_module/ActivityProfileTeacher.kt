/*
 * Fills the profile screen from the teacher_login preferences, where any missing key shows as
 * empty text. It loads the photo with Glide from the server's media/photo path and falls back to
 * teacher_logo on error.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getServerPath
import kotlinx.android.synthetic.main.activity_profile_teacher.*

/**
 * The teacher's own details as stored from the login response in "teacher_login".
 */
class ActivityProfileTeacher : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_teacher)
        // Read-only use: this screen never writes to these preferences.
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        name.text = sp.getString("name", "")
        mob.text = sp.getString("mobile", "")
        gender.text = sp.getString("sex", "")
        teacher_session.text = sp.getString("session", "")
        Glide.with(this).load(getServerPath(this) + "media/photo/" + sp.getString("photo", ""))
            .error(R.drawable.teacher_logo).into(user_dp)
        // The back button just finishes the activity; nothing is saved here.
        ib_back.setOnClickListener { finish() }
    }
}
