/*
 * Lists live YouTube streams for the logged-in student's class and section. onCreate colours the
 * toolbar and reads class and section from the "login" preferences. It then posts them to
 * GET_YOUTUBE_LIVE_STUDENT with request code 600, and VolleyHandler reports back through
 * onLegitResponse or onErrorResponse with that code. The 600 branch fills the list with streams
 * whose taps open the YouTube app. A separate branch for code 0 fills the same RecyclerView with
 * LiveClassGoogleMeetAdapter rows and only records the tapped row in model.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.LiveClassGoogleMeetAdapter
import com.jalrinix.schoolapp.adapter.recycler.YoutubeLiveStudentAdapter
import com.jalrinix.schoolapp.test.LiveClassStudentModel
import com.jalrinix.schoolapp.test.YoutubeLiveModel
import com.jalrinix.schoolapp.utils.GET_YOUTUBE_LIVE_STUDENT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.youtubeLiveName
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_live_class_google_meet.*
import org.json.JSONObject
import java.net.URL

class ActivityYoutubeLiveStudent : AppCompatActivity(), ResponseCallback {
    /**
     * Read from preferences in onCreate only when online; otherwise it keeps the empty default.
     */
    var studentName = ""
    /**
     * Set only by a tap in the code 0 list; stays null until then.
     */
    var model: LiveClassStudentModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_google_meet)
        setSupportActionBar(dashboard_toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        app_title.text = youtubeLiveName

        // Offline, no request is sent and no adapter is set, so the list stays empty without any
        // message.
        if (hasInternet(this)) {
            val preferences = getSharedPreferences("login", Context.MODE_PRIVATE)
            studentName = preferences.getString("name", "") ?: ""
            val  className = preferences.getString("class", "")
            val  session = preferences.getString("session", "")
            val  sect = preferences.getString("section", "") ?: ""
            sect.isLegitString()
            val params: MutableMap<String, String> = mutableMapOf()
            // getString returns the "" default when the key is absent, and toString turns the
            // nullable result into a non-null map value.
            params["class"] = className.toString()
            params["section"] = sect
            showLog(this, "sas->" + params)
            // Request code 600 is what routes the reply to the first branch of onLegitResponse.
            VolleyHandler.addRequestWithPostParam(this, GET_YOUTUBE_LIVE_STUDENT, 600, params)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false;
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        when(requestCode) {
            600 -> {
                try {
                    val data = JSONObject(response)
                    // A missing or non-1 status clears the list, with no error shown.
                    if (data.optInt("status") == 1) {
                        val gson = Gson()
                        val temList = ArrayList<YoutubeLiveModel>()
                        val jsonArray = data.getJSONArray("data")
                        for (i in 0 until jsonArray.length()) {
                            val url = jsonArray.getJSONObject(i).optString("url")
                            // Entries whose "url" fails isLegitString are dropped; the survivors
                            // are parsed by Gson from the element's JSON text.
                            if (url.isLegitString()) {
                                val model = gson.fromJson(
                                    jsonArray.getString(i),
                                    YoutubeLiveModel::class.java
                                )
                                temList.add(model)
                            }
                        }

                        val adapter = YoutubeLiveStudentAdapter(temList)
                        adapter.setOnItemTapListener(object :
                            YoutubeLiveStudentAdapter.OnItemTapListener {
                            override fun onTap(model: YoutubeLiveModel) {
                                val appIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(model.url))
                                // Restricting the intent to the YouTube package makes
                                // resolveActivity return null when that app is missing or cannot
                                // handle the URL, which triggers the toast instead of a crash on
                                // startActivity.
                                appIntent.setPackage("com.google.android.youtube")
                                if (appIntent.resolveActivity(packageManager) == null)
                                    showLongToast(
                                        this@ActivityYoutubeLiveStudent,
                                        "Please install Youtube app or url is invalid"
                                    )
                                else startActivity(appIntent)
                            }
                        })
                        rec_upcoming_class_meet.adapter = adapter
                        // Clearing the adapter makes an empty result look the same as a failed
                        // status.
                        if (temList.isEmpty()) {
                            rec_upcoming_class_meet.adapter = null
                        }
                    } else {
                        rec_upcoming_class_meet.adapter = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            0 -> {
                try {
                    val result = JSONObject(response)
                    if (result.optInt("status") == 1) {
                        val gson = Gson()
                        val temList = ArrayList<LiveClassStudentModel>()
                        val jsonArray = result.getJSONArray("data")
                        for (i in 0 until jsonArray.length()) {
                            // Rows are kept only if they carry a legitimate "zoom_meeting_id".
                            val meID = jsonArray.getJSONObject(i).optString("zoom_meeting_id")
                            if (meID.isLegitString()) {
                                val model = gson.fromJson(
                                    jsonArray.getString(i),
                                    LiveClassStudentModel::class.java
                                )
                                temList.add(model)
                            }
                        }

                        val adapter = LiveClassGoogleMeetAdapter(temList)
                        adapter.setOnItemTapListener(object : LiveClassGoogleMeetAdapter.OnItemTapListener {
                            override fun onDelete(position: Int) {

                            }

                            override fun onTap(model: LiveClassStudentModel) {
                                // The tap only stores the row; nothing here opens or joins
                                // anything.
                                this@ActivityYoutubeLiveStudent.model = model

                            }
                        })
                        rec_upcoming_class_meet.adapter = adapter
                        if (temList.isEmpty()) {
                            rec_upcoming_class_meet.adapter = null
                        }
                    } else {
                        rec_upcoming_class_meet.adapter = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Network failures for any request code get the same server-error message plus a log entry.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }

    private fun extractYoutubeId(url: String): String {
        var videoId = ""
        var query: URL? = null
        try {
            query = URL(url)
            if (query.query == null) return query.path.substringAfterLast("/")
            val vars = query.query.split("&").toTypedArray()
            for (v in vars) {
                val pair = v.split("=").toTypedArray()
                // The last "v" parameter wins
                if (pair[0] == "v") {
                    videoId = pair[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoId
    }
}
