/*
 * Shows one teacher's live class screen from data in the launching Intent. The teacher name fills
 * the toolbar title. The upcoming and previous class lists feed a tabbed pager and a list of
 * upcoming classes. The teacher record drives a video thumbnail, a status label and a tap-to-play
 * action. Everything is built once in onCreate, and extractYoutubeId supplies the id used in the
 * thumbnail address.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.pager.TeacherPagerAdapter
import com.jalrinix.schoolapp.adapter.recycler.UpcomingClassAdapter
import com.jalrinix.schoolapp.model.LiveTeacherModel
import com.jalrinix.schoolapp.model.PreviousModel
import com.jalrinix.schoolapp.model.UpcomingClassModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_live_class_detail.*
import java.net.URL
import java.util.ArrayList

class ActivityLiveClassDetail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_detail)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The color from getAppColor is applied to the toolbar, the status bar and the tabs so
        // they share one color.
        val pref_app_color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(pref_app_color)
        // statusBarColor exists only from Lollipop, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window?.statusBarColor = pref_app_color
        sliding_tabs.setBackgroundColor(pref_app_color)
        val subject_name = intent.getStringExtra("teacher_name")
        app_title.text = subject_name

        // Missing extras fall back to empty lists, so the pager and list adapters never receive
        // null.
        val mList = intent.getParcelableArrayListExtra<UpcomingClassModel>("data_list") ?: ArrayList()
        val prevlist = intent.getParcelableArrayListExtra<PreviousModel>("prev_data_list") ?: ArrayList()
        val mlive = intent.getParcelableExtra<LiveTeacherModel>("teacher_data")


        // Without a teacher record, only the toolbar and colors are set, and the pager, list,
        // thumbnail and click handler stay unbound.
        if (mlive != null) {
            sliding_tabs.setupWithViewPager(video_pager)
            video_pager.adapter = TeacherPagerAdapter(supportFragmentManager, mList, prevlist)

            rec_upcoming_class_detail.setHasFixedSize(true)
            rec_upcoming_class_detail.layoutManager = LinearLayoutManager(this)
            rec_upcoming_class_detail.adapter = UpcomingClassAdapter(mList)
            rec_upcoming_class_detail.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

            val thumbUrl = "http://img.youtube.com/vi/" + extractYoutubeId(mlive.videoURL) + "/mqdefault.jpg"
            showLog(this, "thumb->$thumbUrl")

            Glide.with(this)
                    .load(thumbUrl)
                    .into(iv_video_thumb)

            // Only status "2" counts as live, compared without case. Every other value is shown as
            // offline.
            if (mlive.status.equals("2", ignoreCase = true)) {
                play_lablel.text = "Playing live video"
                tv_teacher_status.text = "Live"
                tv_teacher_status.setTextColor(Color.parseColor("#8bc34a"))
                tv_teacher_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_green_dot, 0, 0, 0)

            }else {
                play_lablel.text = "Playing previous video"
                tv_teacher_status.text = "Offline"
                tv_teacher_status.setTextColor(Color.parseColor("#f44336"))
                tv_teacher_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.previous_video_status_dot, 0, 0, 0)
            }

            tv_live_class_chapter.text = mlive.liveClassName
            topic_name.text = mlive.liveClassDetail

            relative_video.setOnClickListener(View.OnClickListener {
                val videoURL = mlive.videoURL
                // The view intent is tried only when isLegitString accepts the URL. Otherwise a
                // short toast is shown.
                if (videoURL.isLegitString()){
                    val webIntent = Intent(Intent.ACTION_VIEW)
                    webIntent.data = Uri.parse(videoURL)
                    // Pinning the package limits the intent to the YouTube app, so resolveActivity
                    // returns null when it is absent and the install toast is shown instead of
                    // opening another handler.
                    webIntent.setPackage("com.google.android.youtube")
                    if (webIntent.resolveActivity(packageManager) == null) {
                        showLongToast(this@ActivityLiveClassDetail, "Please install Youtube app")
                    } else {
                        startActivity(webIntent)
                    }
                }else{
                    showShortToast(this@ActivityLiveClassDetail, "Media is not available")
                }

            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like back. Other items return false, so the default
            // menu handling still runs.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }

    }

    // Returns the value of the "v" query parameter, or an empty string if it cannot be read
    private fun extractYoutubeId(url: String): String {
        var videoId = ""
        try {
            // URL.query is null when the address has no query string, as in a short link; the id
            // is then the last path segment.
            val query: String = URL(url).query ?: return URL(url).path.substringAfterLast("/")
            // Each "&"-separated pair is split on "=". If "v" appears more than once, the last one
            // wins. A bare "v" with no "=" throws on index 1, and the catch then returns whatever
            // id was found before it.
            val param = query.split("&")
            for (row in param) {
                val keyAndValue = row.split("=")
                if (keyAndValue[0] == "v") {
                    videoId = keyAndValue[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return videoId
    }
}
