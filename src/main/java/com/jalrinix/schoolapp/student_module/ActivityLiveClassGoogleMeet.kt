/*
 * Both requests go through VolleyHandler.addRequestWithPostParam with this activity as
 * ResponseCallback. Answers come back to onLegitResponse or onErrorResponse and are told apart by
 * request code. The list request is sent from onCreate with class, section, session and student id
 * from the login preferences. Its answer builds the adapter, whose tap listener sends the
 * attendance request. The tapped class is kept in selected because the link to open after
 * attendance is read from it.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.LiveClassGoogleMeetAdapter
import com.jalrinix.schoolapp.databinding.ActivityLiveClassGoogleMeetBinding
import com.jalrinix.schoolapp.test.LiveClassStudentModel
import com.jalrinix.schoolapp.utils.GET_STUDENT_LIVE_CLASS
import com.jalrinix.schoolapp.utils.POST_GMEET_ATTENDANCE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONObject

// The student's live classes (request 600); a tap records attendance (400) and opens the link.
class ActivityLiveClassGoogleMeet : AppCompatActivity(), ResponseCallback {
    private lateinit var binding: ActivityLiveClassGoogleMeetBinding
    /**
     * Holds the last tapped class until its attendance answer arrives; while null, the URL is
     * empty and the failure toast is shown.
     */
    private var selected: LiveClassStudentModel? = null
    /**
     * Filled in onCreate and reused by every attendance request.
     */
    private var studentId = ""
    private var section = ""
    private var session = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveClassGoogleMeetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        window?.statusBarColor = color
        findViewById<TextView>(R.id.app_title).text = "Live Class"
        binding.recUpcomingClassMeet.layoutManager = LinearLayoutManager(this)
        // Opens the store page of the meetings app for students who need to install it.
        binding.cardGooglePlay.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.meetings")))
        }
        // Offline, no request is sent and the list stays empty with no message.
        if (hasInternet(this)) {
            val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
            studentId = sp.getString("idno", "") ?: ""
            section = sp.getString("section", "") ?: ""
            session = sp.getString("session", "") ?: ""
            val params = mutableMapOf("class" to (sp.getString("class", "") ?: ""), "section" to section,
                "session" to session, "uid" to studentId)
            VolleyHandler.addRequestWithPostParam(this, GET_STUDENT_LIVE_CLASS, 600, params)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            val obj = JSONObject(response)
            when (requestCode) {
                600 -> {
                    val list = ArrayList<LiveClassStudentModel>()
                    // A status other than 1 toasts msg, yet the adapter is still set with the
                    // empty list.
                    if (obj.optInt("status") == 1) {
                        val data = obj.getJSONArray("data")
                        for (i in 0 until data.length())
                            // Each element is read as a JSON string and mapped by Gson into
                            // LiveClassStudentModel.
                            list.add(Gson().fromJson(data.getString(i), LiveClassStudentModel::class.java))
                    } else showShortToast(this, obj.optString("msg"))
                    val adapter = LiveClassGoogleMeetAdapter(list)
                    adapter.setOnItemTapListener(object : LiveClassGoogleMeetAdapter.OnItemTapListener {
                        override fun onTap(id: LiveClassStudentModel) {
                            selected = id
                            // user_email is sent as the fixed text NA.
                            val params = mutableMapOf("student_id" to studentId, "class" to id.className,
                                "section" to section, "chapter" to id.chapter, "topic" to id.topic,
                                "teacher_id" to id.teacher_id, "session" to session, "user_email" to "NA")
                            VolleyHandler.addRequestWithPostParam(this@ActivityLiveClassGoogleMeet,
                                POST_GMEET_ATTENDANCE, 400, params)
                        }

                        override fun onDelete(position: Int) {}
                    })
                    binding.recUpcomingClassMeet.adapter = adapter
                }
                400 -> {
                    val url = selected?.url ?: ""
                    if (obj.optInt("status") == 1 && url.isNotBlank())
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse(if (url.startsWith("https://")) url else "https://$url")))
                    else showShortToast(this, "Unable to proceed! please try again later")
                }
            }
        } catch (e: Exception) {
            // Any parse failure for either code, such as a missing data array, ends in the JSON
            // error message.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // The same server-error message is shown for both request codes.
        showServerError(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
