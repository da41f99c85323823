/*
 * Shows the list of teacher leaves for a date range. onCreate tints the toolbar and status bar,
 * reads the range from the intent and the stored session, and calls launchRequest. launchRequest
 * fetches JSON on the IO dispatcher and hands it to parseResponse on the main thread.
 * parseResponse fills the RecyclerView. A failed call, a server-side refusal and a parse failure
 * each end in their own error message.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherLeaveDetail
import com.jalrinix.schoolapp.model.TeacherLeaveDetailModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_LEAVE_DETAIL
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ActivityTeacherLeaveDetail : AppCompatActivity(), ResponseCallback {

    /**
     * Stays 0 until onCreate sets it, which happens before the request starts, so parseResponse
     * always passes the adapter the loaded color.
     */
    private var appColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_leave_detail)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        findViewById<TextView>(R.id.app_title).text = "Leave Detail"
        // Missing date extras or a missing session become empty strings, so the request is still
        // sent, just with empty query values.
        intent?.let {
            val frmDate = it.getStringExtra("from_date") ?: ""
            val toDate = it.getStringExtra("to_date") ?: ""
            val session = getSharedPreferences("admin_login", MODE_PRIVATE).getString("session", "") ?: ""
            launchRequest(session, frmDate, toDate)
        }
    }

    private fun launchRequest(session : String, frmDate : String, toDate : String) {
        // When this returns false, no request is made and the list stays empty.
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    "$GET_TEACHER_LEAVE_DETAIL?session=$session&from=$frmDate&to=$toDate")
                // Switches back to the main thread because parseResponse touches views and shows
                // toasts.
                withContext(Dispatchers.Main) {
                    // On failure, the error text is logged (or "NULL" if there is none) before the
                    // generic server error is shown.
                    result.apply { if(isSuccess) parseResponse(this.result) else {
                        showLog(this@ActivityTeacherLeaveDetail, error ?: "NULL")
                        showServerError(this@ActivityTeacherLeaveDetail)
                    } }
                }
            }
        }
    }

    internal fun parseResponse(response: JSONObject) {
        showLog(this, "ActivityTeacherLeave->$response")
       // The adapter is only set when the response reports success. Its "data" field is read as a
       // JSON array string and converted by Gson into TeacherLeaveDetailModel items.
       try { if (response.isRequestSuccessful()) findViewById<RecyclerView>(R.id.rec_teacher_info_list).adapter = AdapterTeacherLeaveDetail(
           Gson().fromJson(response.optString("data"), Array<TeacherLeaveDetailModel>::class.java).toMutableList(), appColor)
        else showShortToast(this, response.optString("msg", "Unknown error occurred"))
       } catch (e : Exception) {
           e.printStackTrace()
           showJSONError(this)
       }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the up arrow enabled in onCreate. Other items return false, so they are left
        // unhandled.
        if (item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return false
    }
}
