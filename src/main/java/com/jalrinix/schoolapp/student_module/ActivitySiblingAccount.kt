/*
 * Shows the current student's siblings and lets the user switch the logged-in account to one of
 * them. onCreate reads the session and idno from the "login" shared preferences, then
 * launchRequest fetches the sibling list on an IO coroutine and passes the JSON back on the main
 * thread to parseResponse, which fills the RecyclerView through AccountAdapter. Tapping a row asks
 * for confirmation, then checkLogin requests a direct student login for that admission number.
 * processLoginResponse replaces the stored login with the returned profile and relaunches the app
 * in a fresh task. Both requests use the session read in onCreate, so onCreate must run before
 * either of them.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AccountAdapter
import com.jalrinix.schoolapp.test.SiblingModel
import com.jalrinix.schoolapp.utils.GET_SIBLING
import com.jalrinix.schoolapp.utils.ADMIN_DIRECT_LOGIN
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_sibling_account.*
import org.jetbrains.anko.alert
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivitySiblingAccount : AppCompatActivity(), ResponseCallback {

    /**
     * Kept so that processLoginResponse rewrites the same "login" preferences that onCreate read.
     */
    private var sp: SharedPreferences? = null
    /**
     * Sent with both requests; "NA" when no session is stored, and empty if sp is null.
     */
    private var session: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sibling_account)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this);
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        app_title.text = "Sibling Account"

        tv_sibling_account_list.setHasFixedSize(true)

        sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        // The "NA" default applies only when the key is missing; orEmpty turns a null result from
        // a null sp into an empty string.
        session = sp?.getString("session", "NA").orEmpty()
        val idNo = sp?.getString("idno", "").orEmpty()

        // Runs on every onCreate, so a recreated activity, for example after rotation, fetches the
        // list again.
        launchRequest(idNo)
    }

    private fun launchRequest(idNo: String) {
        // When this returns false, no request is made and the list stays empty.
        if (hasInternetWithAlert()) {
            // The network call runs on the IO dispatcher, and withContext(Main) brings the result
            // back because views may only be touched on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                // idNo and session are inserted into the query string as they are.
                val url = "$GET_SIBLING?idno=$idNo&session=$session"

                val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) parseResponse(result.result)
                    else {
                        // The error text is logged, or "NULL" when the result carries none.
                        showLog(this@ActivitySiblingAccount, result.error
                                ?: "NULL")
                        showServerError(this@ActivitySiblingAccount)
                    }
                }
            }
        }
    }

    private fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            if (response.isRequestSuccessful()) {
                val gson = Gson()
                // Reads "data" as a JSON array of SiblingModel; a missing or malformed array
                // throws here or at toMutableList and ends in the catch block.
                val modelArray = gson.fromJson(response.optString("data"), Array<SiblingModel>::class.java)
                val list = modelArray.toMutableList()
                val profilePicBaseUrl = getServerPath(applicationContext)

                val adapter = AccountAdapter(list, profilePicBaseUrl)
                adapter.setOnItemTapListener(object : AccountAdapter.OnItemTapListener {
                    // The switch replaces the stored login, so the user must confirm it first.
                    override fun onTap(admNo: String, name: String) {
                        alert {
                            title = "Switch Account?"
                            message = "Do you want to switch account to $name"
                            positiveButton("Yes") {
                                checkLogin(admNo)
                            }
                            negativeButton("No") {
                                it.dismiss()
                            }
                        }.show()
                    }
                })
                tv_sibling_account_list.adapter = adapter
            } else showShortToast(this, response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Logs in directly as a student under the tapped admission number, reusing the current
     * session.
     */
    internal fun checkLogin(admNo: String) {
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch {
                val url = "$ADMIN_DIRECT_LOGIN?user_type=student&login_id=$admNo&session=$session"

                val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        // processLoginResponse uses getJSONObject and getString, which throw on
                        // missing keys; this catch turns that into a JSON error message.
                        try {
                            processLoginResponse(result.result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showJSONError(this@ActivitySiblingAccount)
                        }
                    } else {
                        showLog(this@ActivitySiblingAccount, result.error
                                ?: "NULL")
                        showServerError(this@ActivitySiblingAccount)
                    }
                }
            }
        }
    }

    private fun processLoginResponse(response: JSONObject) {
        if (response.isRequestSuccessful()) {
            // Every required field is read before commit, so a reply missing any of them throws
            // before anything is written and the old login stays intact.
            val jsonObj = response.getJSONObject("data")
            val siblingData = response.getString("sibling")
            // clear() drops all keys of the previous account. commit() writes synchronously and
            // returns true only on success; isSaved is also false when sp is null. "pass_dec" uses
            // optString, so its absence stores an empty string instead of throwing.
            val isSaved = sp?.edit()
                    ?.clear()
                    ?.putString("idno", jsonObj.getString("idno"))
                    ?.putString("admissionno", jsonObj.getString("admissionno"))
                    ?.putString("name", jsonObj.getString("name"))
                    ?.putString("class", jsonObj.getString("class"))
                    ?.putString("mobile", jsonObj.getString("mobile"))
                    ?.putString("fname", jsonObj.getString("fname"))
                    ?.putString("mname", jsonObj.getString("mname"))
                    ?.putString("dob", jsonObj.getString("dob"))
                    ?.putString("rollno", jsonObj.getString("fincome"))
                    ?.putString("gender", jsonObj.getString("gender"))
                    ?.putString("address", jsonObj.getString("address"))
                    ?.putString("session", jsonObj.getString("session"))
                    ?.putString("password", jsonObj.getString("password"))
                    ?.putString("school_id", jsonObj.getString("school_id"))
                    ?.putString("photo", jsonObj.getString("photo"))
                    ?.putString("email", jsonObj.getString("email"))
                    ?.putString("section", jsonObj.getString("section"))
                    ?.putString("fcm_token", jsonObj.getString("fcm_token"))
                    ?.putString("sibling_id", jsonObj.getString("sibling_id"))
                    ?.putString("assigned_sibling", siblingData)
                    ?.putString("pass_dec", jsonObj.optString("pass_dec"))
                    ?.commit() == true
            // The app restarts only after the write succeeds, so the new task reads the switched
            // account.
            if (isSaved) {
                // restart the app in a fresh task with the switched account
                finish()
                // If no launch intent exists, this activity still finishes, but nothing is
                // restarted.
                packageManager.getLaunchIntentForPackage(packageName)?.apply {
                    // CLEAR_TASK only works together with NEW_TASK; together they remove every
                    // existing activity in the task, so no screen keeps the old account's data.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            }
        } else {
            // The server's message is not shown here, only this generic text.
            showShortToast(this, "Unknown error occurred")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Other menu items are not handled by this activity.
        return false
    }
}
