/*
 * Lets a logged-in student choose an exam or a term and, after a server check, opens the matching
 * result page. onCreate reads the "login" preferences and sends request 1200, and onLegitResponse
 * fills both spinners from its reply. The exam button runs a validation fetch on the IO
 * dispatcher, then parseResponseCheck on the main thread either opens ActivityResultPrint with a
 * prepared URL or shows an alert. The term button picks one of two result URLs and hands it, with
 * the student details, to ActivityResultNewTermRequestCheckTask. Both coroutines run under
 * validationJob, which onDestroy cancels.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.TermSpinnerAdapter
import com.jalrinix.schoolapp.model.TermModel
import com.jalrinix.schoolapp.utils.GET_EXAM_TERM_FOR_RESULT
import com.jalrinix.schoolapp.utils.GET_MLBARH_GRADE_RESULT_JR
import com.jalrinix.schoolapp.utils.GET_STUDENT_RESULT_VALIDATE
import com.jalrinix.schoolapp.utils.RESULT_UNIFIED
import com.jalrinix.schoolapp.utils.RESULT_UNIFIED_TERM
import com.jalrinix.schoolapp.utils.isAppMlbarh
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_result_new.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.alert
import org.json.JSONObject

class ActivityResultNew : AppCompatActivity(), ResponseCallback {

    /**
     * Shared parent of every coroutine this screen launches, so the single cancel in onDestroy
     * stops both the exam check and the term check.
     */
    private val validationJob = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_new)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        window?.statusBarColor = appColor
        app_title.isSingleLine = true
        // The title must be selected for the marquee to scroll, and a repeat limit of -1 keeps it
        // scrolling indefinitely.
        app_title.isSelected = true
        app_title.ellipsize = TextUtils.TruncateAt.MARQUEE
        app_title.marqueeRepeatLimit = -1
        dashboard_toolbar?.setBackgroundColor(appColor)
        bt_download_res.setBackgroundColor(appColor)
        bt_download_res_term.setBackgroundColor(appColor)

        val userPref = getSharedPreferences("login", Context.MODE_PRIVATE)
        val uid = userPref.getString("idno", "")
        val session = userPref.getString("session", "")
        val className = userPref.getString("class", "")

        // When offline at start the lists are not requested and nothing retries, so both spinners
        // stay empty; 1200 is the request code matched in onLegitResponse.
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_EXAM_TERM_FOR_RESULT?session=$session&class=$className&idno=$uid", 1200, 2)


        bt_download_res.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                if (spinner_exam.isSelectionNotEmpty)
                    launchRequestCheck()
                else
                    showShortToast(this, "Please select exam")
            }
        }

        bt_download_res_term.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                if (spinner_term.isSelectionNotEmpty)
                    termRequestCheck()
                else
                    showShortToast(this, "Please select term")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Only request code 1200 is handled; any other successful response is logged and otherwise
     * ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            1200 -> {
                try {
                    if (response.isRequestSuccessful()) {
                        // A missing or malformed "data" field throws here and falls to the catch,
                        // which shows the JSON error instead of filling the spinners.
                        val list = Gson()
                                .fromJson(response.optString("data"),
                                        Array<TermModel>::class.java)
                                .toMutableList()
                        // A prompt row with id 0 and type 0 goes first, so a reply with three
                        // exams gives a spinner of four rows with the prompt selected.
                        list.add(0, TermModel(0, "Please select exam", 0))
                        spinner_exam.adapter = TermSpinnerAdapter(this, list)
                        app_title.text = response.optString("class_msg")
                        // The listener receives the whole response, not just the class message
                        // shown in the title.
                        app_title.setOnClickListener(ActivityResultNewClassTitleClickListener(this, response))
                        val termTypeList = Gson()
                                .fromJson(response.optString("term_list"),
                                        Array<String>::class.java)
                        // Term names are plain strings and, unlike the exam list, get no prompt
                        // row.
                        spinner_term.adapter = BookTypeSpinnerAdapter(this, termTypeList)
                    } else {
                        showShortToast(this, "Unable to load data")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Every failed request, whatever its code, ends in the same generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    override fun onDestroy() {
        // Cancelling before super ensures a validation reply arriving later does not touch this
        // finished activity.
        validationJob.cancel()
        super.onDestroy()
    }

    private fun launchRequestCheck() {
        if (hasInternetWithAlert(this)) {
            val userPref = getSharedPreferences("login", Context.MODE_PRIVATE)
            val className = userPref.getString("class", "") ?: ""
            val section = userPref.getString("section", "") ?: ""
            val uid = userPref.getString("idno", "") ?: ""
            val session = userPref.getString("session", "") ?: ""
            val schoolId = userPref.getString("school_id", "")
            // The safe cast gives an empty exam name when the selected item is not a TermModel.
            val examName = (spinner_exam.selectedItem as? TermModel)?.termName ?: ""
            // Destructuring follows TermModel's component order, so the prompt row TermModel(0,
            // "Please select exam", 0) gives termId 0, termName "Please select exam", termType 0.
            val (termId, termName, termType) = spinner_exam.selectedItem as TermModel
            // Only the term name is URL-encoded; the other values go into the query as read.
            val resultURL = "$RESULT_UNIFIED?idno=$uid" +
                    "&class=$className" +
                    "&school_id=$schoolId" +
                    "&session=$session" +
                    "&term_id=$termId" +
                    "&term_name=${Uri.encode(termName)}" +
                    "&term_type=$termType" +
                    "&section=$section"
            // The page URL is built before the check so it can be handed to parseResponseCheck
            // once validation succeeds.
            val loadURL = VolleyHandler.getNewURL(applicationContext, resultURL)
            // The job is cancelled in onDestroy, so the callback does not run after the screen is
            // closed.
            CoroutineScope(Dispatchers.IO + validationJob).launch {
                // The blocking fetch runs on the IO dispatcher; the switch to Main that follows is
                // needed because its result drives alerts and starts an activity.
                val responseData = VolleyHandler.fetchDataInJSON(applicationContext,
                        "$GET_STUDENT_RESULT_VALIDATE?class=$className&section=$section" +
                                "&uid=$uid&session=$session&exam=" + Uri.encode(examName))
                withContext(Dispatchers.Main) {
                    if (responseData.isSuccess)
                        parseResponseCheck(responseData.result, loadURL)
                    else {
                        showLog(this@ActivityResultNew, responseData.error ?: "NULL")
                        showServerError(this@ActivityResultNew)
                    }
                }
            }
        }
    }

    /**
     * A status of 0 with show 1 opens the print screen with the prepared URL. A status of 0 with
     * show missing or not 1 shows the not-published alert. Any other status, including a missing
     * one, which defaults to 1, shows the not-available alert built from the response. For
     * example, {"status":0,"show":1} opens the page, {"status":0} shows not published, and {}
     * shows not available.
     */
    internal fun parseResponseCheck(response: JSONObject, api: String) {
        showLog(this, "parseResponseCheck->$response")
        try {
            val status = response.optInt("status", 1)
            if (status == 0) {
                val canView = response.optInt("show")
                if (canView == 1) {
                    val intent = Intent(this, ActivityResultPrint::class.java)
                    intent.putExtra("web_url", api)
                    startActivity(intent)
                } else
                    alert(ActivityResultNewNotPublishedAlert).show()

            } else {
                alert(ActivityResultNewNotAvailableAlert(response)).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }



    private fun termRequestCheck() {
        if (hasInternetWithAlert(this)) {
            val userPref = getSharedPreferences("login", Context.MODE_PRIVATE)
            val className = userPref.getString("class", "") ?: ""
            val section = userPref.getString("section", "") ?: ""
            val uid = userPref.getString("idno", "") ?: ""
            val session = userPref.getString("session", "") ?: ""
            val schoolId = userPref.getString("school_id", "")
            // The selected term is one of the plain strings loaded from "term_list".
            val term = spinner_term.selectedItem


            val resultURL = "$RESULT_UNIFIED_TERM?class=$className&section=$section&term=${Uri.encode(term.toString())}&uid=$uid&session=$session&section=$section"
            val flow = "$GET_MLBARH_GRADE_RESULT_JR?idno=$uid" +
                    "&class=$className" +
                    "&school_id=$schoolId" +
                    "&session=$session" +
                    "&term=${Uri.encode(term.toString())}"+
                    "&section=$section"

            // On the isAppMlbarh build, the classes Nursery, JR KG and SR KG use the grade-result
            // flow URL, so "JR KG" takes flow while "Class 1" takes resultURL; other builds always
            // use resultURL.
            val loadURL = AtomicReference<String?>(VolleyHandler.getNewURL(applicationContext,
                    if (isAppMlbarh && (className == "Nursery" ||
                                    className == "JR KG" ||
                                    className == "SR KG"))
                        flow
                    else
                        resultURL
            ))
            // The task gets this activity, the student details, the selected term and the chosen
            // URL, and runs on the IO dispatcher under validationJob, so onDestroy cancels it too.
            CoroutineScope(Dispatchers.IO + validationJob).launch(block = ActivityResultNewTermRequestCheckTask(this, className, section, uid, session, term, loadURL))

        }
    }
}
