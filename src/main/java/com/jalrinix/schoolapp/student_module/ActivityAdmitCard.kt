/*
 * Shows a student's admit card screen. On creation it fetches the exam types for the class and
 * session stored in the "login" preferences, and fills a spinner whose first entry is a
 * placeholder prompt. Pressing the download button once a real exam is chosen sends a second
 * request with class, section, idno, session and exam name to check whether the card is available.
 * Both requests run VolleyHandler on the IO dispatcher and hand their JSONObject back on the main
 * thread to a parse method that updates the UI. Every request shares one coroutine scope, which is
 * cancelled when the activity is destroyed.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.databinding.ActivityAdminCardBinding
import com.jalrinix.schoolapp.utils.GET_STUDENT_ADMIT_CARD_TYPE
import com.jalrinix.schoolapp.utils.GET_STUDENT_ADMIT_CARD_VALIDATE
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.alert
import org.json.JSONObject

class ActivityAdmitCard : AppCompatActivity() {
    private lateinit var binding: ActivityAdminCardBinding
    /**
     * A SupervisorJob keeps one failed request coroutine from cancelling the scope, so later
     * button presses can still launch requests.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this@ActivityAdmitCard)
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        val appTitle = binding.appBar.appTitle
        appTitle.text = "Admit Card"

        binding.btDownloadAc.setBackgroundColor(appColor)

        // The types are requested before the listener is set. With no adapter yet,
        // selectedItemPosition is -1, so a press before the types arrive falls into the toast
        // branch.
        launchRequest()

        binding.btDownloadAc.setOnClickListener {
            // Position 0 is the placeholder that parseResponse inserts, so only real exam types
            // pass. For example, data ["Term 1","Term 2"] becomes placeholder, Term 1, Term 2, and
            // choosing Term 1 gives position 1.
            if (binding.spinnerAdminCardType.selectedItemPosition > 0) {
                launchRequestCheck()
            } else {
                showShortToast(this@ActivityAdmitCard, "Please select exam type")
            }
        }
    }

    // loads the admit card exam types for the stored class and session
    private fun launchRequest() {
        // Without a connection no request is made and the spinner is left as it is.
        if (hasInternet(this@ActivityAdmitCard)) {
            val sharedPreferences: SharedPreferences =
                getSharedPreferences("login", Context.MODE_PRIVATE)
            // Missing preference values become empty strings, so the query is still sent with an
            // empty class or session.
            val className: String = sharedPreferences.getString("class", "") ?: ""
            val session: String = sharedPreferences.getString("session", "") ?: ""
            val url= GET_STUDENT_ADMIT_CARD_TYPE + "?session=" + session + "&class=" + className

            scope.launch(Dispatchers.IO) {
                val result = VolleyHandler.fetchDataInJSON(this@ActivityAdmitCard.applicationContext,url)
                // Parsing runs back on the main thread because parseResponse replaces the spinner
                // adapter.
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        val response=result.result
                        parseResponse(response)
                    } else {
                        showLog(this@ActivityAdmitCard,result.error?: "NULL")
                        showServerError(this@ActivityAdmitCard)

                    }
                }
            }

        }
    }

    // response for get data
    fun parseResponse(response: JSONObject) {
        showLog(this@ActivityAdmitCard,"ActivityAdmitCard->$response")

        try {
            if (response.isRequestSuccessful()) {
                // success
                val arr = response.optJSONArray("data")
                val auTypeList: MutableList<String> = arr.toMutableList()

                // Inserting the prompt at index 0 shifts every server entry one place down, which
                // the position check in the click listener relies on.
                auTypeList.add(0, "Please select exam type")
                binding.spinnerAdminCardType.adapter =
                    BookTypeSpinnerAdapter(this@ActivityAdmitCard, auTypeList.toTypedArray())
            } else {
                // failure
                binding.spinnerAdminCardType.adapter =
                    BookTypeSpinnerAdapter(
                        this@ActivityAdmitCard,
                        arrayOf("Please select exam type")
                    )

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while reading the response or building the list ends in the generic
            // JSON error instead of a crash.
            this@ActivityAdmitCard.showJSONError()
        }
    }


    // checks whether an admit card is available for the selected exam
    private fun launchRequestCheck() {

        if (hasInternetWithAlert(this@ActivityAdmitCard)) {
            val sharedPreferences = getSharedPreferences("login", MODE_PRIVATE)
            val className: String = sharedPreferences.getString("class", "") ?: ""
            val section: String = sharedPreferences.getString("section", "") ?: ""
            val uid: String = sharedPreferences.getString("idno", "") ?: ""
            val session: String = sharedPreferences.getString("session", "") ?: ""
            // selectedItem is the row text, so the exam name shown to the user is what the server
            // receives.
            val exam: String = binding.spinnerAdminCardType.selectedItem.toString()

            val url=(GET_STUDENT_ADMIT_CARD_VALIDATE + "?class=" + className
                    + "&section=" + section + "&uid=" + uid
                    + "&session=" + session
                    + "&exam=" + Uri.encode(exam))

            scope.launch(Dispatchers.IO) {
                val result = VolleyHandler.fetchDataInJSON(this@ActivityAdmitCard.applicationContext,url)

                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        val response=result.result
                        parseResponseCheck(response)
                    } else {
                        showLog(this@ActivityAdmitCard,result.error?: "NULL")
                        showServerError(this@ActivityAdmitCard)

                    }
                }
            }
        }

    }

    // status 0 opens the admit card URL, anything else shows an alert
    fun parseResponseCheck(response: JSONObject) {
        safeDebugLog("parseResponseCheck->$response")

        try {
            // The default of 1 means a response without a numeric status counts as unavailable.
            // For example, {"status":0,"admit_card_url":"…"} opens the viewer, while {} shows the
            // alert.
            val status = response.optInt("status", 1)
            if (status == 0) {
                val admitCardURL = response.optString("admit_card_url")
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(admitCardURL))
                // ACTION_VIEW hands the URL to whichever app handles it. If none can, the
                // exception thrown here is caught below and reported as a JSON error.
                startActivity(browserIntent)
                safeDebugLog("admitCardURL->$admitCardURL")
            } else {
                // The alert's content is built from the full response by
                // ActivityAdmitCardNotAvailableAlert.
                alert(ActivityAdmitCardNotAvailableAlert(response)).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            this@ActivityAdmitCard.showJSONError()
        }

    }


    override fun onDestroy() {
        // Cancelling the scope first stops pending requests, so a late reply does not reach views
        // of a destroyed activity.
        scope.cancel()
        super.onDestroy()
    }

    // home click implementation
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back. Any other item returns false and is left to
        // default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
