/*
 * Shows a student's live class list and records attendance before a class link is opened. On
 * create it reads class, section, session and student id from the "login" shared preferences and
 * posts them under request code 600. The string response fills the recycler with only the entries
 * whose url passes isLegitString, and hands taps to a listener that also gets the due flag and
 * message. Request code 400 posts attendance built from liveClassModel, studentId, sec and
 * session, either through pickGmailAccount with email "NA" or after a successful 8500 result and a
 * confirmation dialog. A status of 1 then opens meetURL, and the progress dialog is shared by both
 * requests.
 */
package com.jalrinix.schoolapp.student_module

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.LiveClassGoogleMeetAdapter
import com.jalrinix.schoolapp.test.LiveClassStudentModel
import com.jalrinix.schoolapp.utils.GET_STUDENT_LIVE_CLASS_OTHER
import com.jalrinix.schoolapp.utils.POST_GMEET_ATTENDANCE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.googleMeetName
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_live_class_gmeet_student.*
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

class ActivityLiveClassGMeet : AppCompatActivity(), ResponseCallback {


    /**
     * Blocking spinner for the attendance request; it is not cancellable, so it stays until a
     * response or error handler dismisses it.
     */
    internal var progress: ProgressDialog? = null


    /**
     * Class whose attendance is posted; both attendance paths do nothing while it is null, so it
     * must be set before pickGmailAccount or the 8500 result.
     */
    var liveClassModel: LiveClassStudentModel? = null

    /**
     * These are filled from the login preferences in onCreate only when there is internet;
     * otherwise they stay empty and attendance params carry empty strings.
     */
    internal var studentId: String= ""
    internal var studentName: String = ""
    internal var className: String = ""
    internal var sec: String = ""
    internal var session: String = ""
    internal var phone: String = ""
    internal var meetURL: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_class_gmeet_student)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.apply {

            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
            this.setDisplayShowTitleEnabled(false)
        }
        // The app colour tints both the toolbar and the status bar; the status bar setter needs
        // API 21, hence the version check.
        val color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor =  color
        }
        app_title.text = googleMeetName
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading")

        // Opens the store listing through the market scheme, and if starting that throws (for
        // example because nothing handles the scheme), the web listing URL is tried instead.
        card_google_play.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + "com.google.android.apps.meetings"))))
            } catch (anfe: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(("https://play.google.com/store/apps/details?id=" + "com.google.android.apps.meetings"))))
            }
        }
        if (hasInternet(this)) {

            val sp = this.getSharedPreferences("login", 0)

            // Each preference falls back to an empty string, and the elvis guards the
            // platform-typed nullable return.
            className = sp.getString("class", "") ?: ""
            session = sp.getString("session", "") ?: ""
            sec = sp.getString("section", "") ?: ""
            phone = sp.getString("mobile", "") ?: ""
            studentId = sp.getString("idno", "") ?: ""
            studentName = sp.getString("name", "") ?: ""
            sec.isLegitString()
            val params: MutableMap<String, String> = mutableMapOf(
                    "class" to className, "section" to sec,
                    "session" to session,
                    "uid" to studentId)
            showLog(this, "sas->$params")
            // Loads the class list; the answer arrives in onLegitResponse(String) under code 600,
            // and no progress dialog is shown for this request.
            VolleyHandler.addRequestWithPostParam(this, GET_STUDENT_LIVE_CLASS_OTHER, 600, params)
        }



    }


    /**
     * The toolbar up arrow behaves like back; other items are reported as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {

                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Handles string responses for both requests sent here, first dismissing the progress dialog
     * if it is showing.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this,response)

        if (progress?.isShowing == true) {

            progress?.dismiss()
        }
        when (requestCode) {

            400-> {
                try {
                    val jsonObject = JSONObject(response)
                    // optInt yields 0 when status is missing or not numeric, so such responses
                    // take the failure branch.
                    if (jsonObject.optInt("status") == 1) {
                        val url = if (meetURL.startsWith("https://")) meetURL else "https://$meetURL"
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } else {
                        showShortToast(this,"Unable to proceed! please try again later")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            600 -> {

                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {

                        val gson = Gson()
                        val liveClassList = ArrayList<LiveClassStudentModel>()
                        val data = jsonObject.getJSONArray("data")
                        // due defaults to 0 when absent, and the built-in message is used only
                        // when due_msg is missing.
                        val due = jsonObject.optInt("due")
                        val dueMsg = jsonObject.optString("due_msg", "Dear Student,\nPlease clear you dues to join class")
                        for (i in 0 until data.length()) {
                            // Only classes that carry a usable link are listed
                            val url = data.getJSONObject(i).optString("url")
                            // E.g. three entries where one has an empty url give a two-item list;
                            // each kept entry is then parsed in full by Gson.
                            if (url.isLegitString()) {
                                val model = gson.fromJson(data.getString(i), LiveClassStudentModel::class.java)
                                    liveClassList.add(model)
                            }
                        }
                        val adapter = LiveClassGoogleMeetAdapter(liveClassList)

                        // Taps go to a separate listener that receives this activity along with
                        // the due values.
                        adapter.setOnItemTapListener(ActivityLiveClassGMeetItemTapListener(this, due, dueMsg))
                        rec_upcoming_class_meet.adapter = adapter
                        // An empty result removes the adapter instead of leaving an empty one
                        // attached.
                        if (liveClassList.isEmpty()) {
                            rec_upcoming_class_meet.adapter = null
                        }

                        val classNotice = jsonObject.optString("class_notice")
                        // The notice view is revealed only for a usable notice and is never hidden
                        // again here.
                        if (classNotice.isLegitString()) {
                            tv_live_class_notice.visibility = View.VISIBLE
                            tv_live_class_notice.text = classNotice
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
     * Array responses are passed to the interface default unchanged.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }


    /**
     * Object responses are handled only for code 300, which lists every entry without the url
     * filter; unlike the string path, this handler does not dismiss the progress dialog.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            300-> {

                try {
                    if (response.optInt("status") == 1) {


                        val gson = Gson()
                        val liveClassList = ArrayList<LiveClassStudentModel>()
                        val data = response.getJSONArray("data")
                        for (i in 0 until data.length()) {
                            val model = gson.fromJson(data.getString(i), LiveClassStudentModel::class.java)
                                liveClassList.add(model)
                        }
                        val adapter = LiveClassGoogleMeetAdapter(liveClassList)
                        adapter.setOnItemTapListener(object : LiveClassGoogleMeetAdapter.OnItemTapListener {

                            // Only entries with status 1 react to a tap; if launching the url
                            // fails, an "Invalid link" toast is shown instead of crashing.
                            override fun onTap(id: LiveClassStudentModel) {
                                if (id.status == 1) {
                                    try {


                                        this@ActivityLiveClassGMeet.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(id.url)))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        showShortToast(this@ActivityLiveClassGMeet, "Invalid link")
                                    }
                                }
                            }

                            // Deletion has no effect on this screen, so the callback is empty.
                            override fun onDelete(pos: Int) {

                            }
                        })
                        rec_upcoming_class_meet.adapter = adapter
                        if (liveClassList.isEmpty()) {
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
     * Any failed request, whatever its code, ends with the spinner dismissed and a generic server
     * error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {

        if (progress?.isShowing == true) {

            progress?.dismiss()
        }
        showServerError(this)
        showLog(this, error)
    }

    /**
     * Posts attendance without asking for an email, sending "NA" in its place.
     */
    fun pickGmailAccount() {
            hitAPI()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Continues only for code 8500 with RESULT_OK and non-null data; the account name is read
        // from the authAccount extra, and if it is missing nothing is shown.
        if (requestCode == 8500 && resultCode == Activity.RESULT_OK) {

            if (data != null) {


                val emailAddress = data.getStringExtra("authAccount")


                if (emailAddress != null) {
                    // The warning dialog shows the student's details and the chosen email before
                    // attendance is sent; the section passes through isDisplayableString for
                    // display.
                    alert {
                        title = "Cautionary Advice"
                        message = "Name: $studentName" +
                                "\nClass: $className, Sec: ${sec.isDisplayableString()}" +
                                "\nPhone: $phone" +
                                "\nEmail: $emailAddress" +
                                "\n\n" +
                                "\u092f\u0926\u093f \u0906\u092a \u0911\u0928\u0932\u093e\u0907\u0928 \u0915\u0915\u094d\u0937\u093e \u092e\u0947\u0902 \u0905\u0928\u0941\u091a\u093f\u0924, \u0905\u0938\u092d\u094d\u092f \u0917\u0924\u093f\u0935\u093f\u0927\u093f \u0915\u0930\u0924\u0947 \u0939\u0948\u0902 \u092f\u093e \u0910\u0938\u0940 \u0915\u094b\u0908 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0938\u093e\u091d\u093e \u0915\u0930\u0924\u0947 \u0939\u0948\u0902, \u0924\u094b \u092f\u0939 \u0938\u0940\u0927\u0947 \u0906\u092a\u0915\u0947 \u0905\u092d\u093f\u092d\u093e\u0935\u0915 \u0915\u094b \u0938\u0942\u091a\u093f\u0924 \u0915\u093f\u092f\u093e \u091c\u093e\u090f\u0917\u093e \u0914\u0930 \u0906\u092a\u0915\u0947 \u0916\u093f\u0932\u093e\u092b \u0915\u0921\u093c\u0940 \u0915\u093e\u0930\u094d\u092f\u0935\u093e\u0939\u0940 \u0915\u0940 \u091c\u093e\u090f\u0917\u0940" +
                                "\n\n" +
                                "If you conduct any inappropriate, vulgar, obscene activity or share such content in online class, it will be reported directly to your PARENT/GUARDIAN and strict action will be taken against you" +
                                "\n\n" +
                                "\nRegards," +
                                "\nSchool Management"
                        // Sends the same request as hitAPI but with the picked email; when
                        // liveClassModel is null, the button sends nothing.
                        positiveButton("JOIN CLASS") {
                            // The local copy lets the null check smart-cast the mutable property.
                            val liveClassModel = liveClassModel
                            if (liveClassModel != null) {
                                progress?.show()
                                val params: MutableMap<String, String> = mutableMapOf("student_id" to studentId, "class" to liveClassModel.className, "section" to sec,
                                        "chapter" to liveClassModel.chapter, "topic" to liveClassModel.topic, "teacher_id" to liveClassModel.teacher_id,
                                        "session" to session,
                                        "user_email" to emailAddress)
                                VolleyHandler.addRequestWithPostParam(this@ActivityLiveClassGMeet, POST_GMEET_ATTENDANCE, 400, params)


                            }
                        }
                        // Declining only closes the dialog, so no attendance is posted and no link
                        // is opened.
                        negativeButton("NOT NOW") { it.dismiss() }
                    }.show()
                }
            }
        }
    }


    /**
     * Reads the property once into a local so the null check holds for the whole block; the reply
     * arrives as request 400 in the string handler.
     */
    private fun hitAPI() {

        val liveClassModel = liveClassModel
        if (liveClassModel != null) {
            progress?.show()
            val params: MutableMap<String, String> = mutableMapOf("student_id" to studentId, "class" to liveClassModel.className, "section" to sec,
                    "chapter" to liveClassModel.chapter, "topic" to liveClassModel.topic, "teacher_id" to liveClassModel.teacher_id, "session" to session,
                    "user_email" to "NA")
            VolleyHandler.addRequestWithPostParam(this, POST_GMEET_ATTENDANCE, 400, params)

        }
    }



}
