/*
 * Shows a student's pocket money records and lets a teacher add an expense for that student.
 * onCreate reads the teacher id and session from the "teacher_login" shared preferences and the
 * student id from the "idno" intent extra, then loads the list through launchRequest, which
 * fetches on the IO dispatcher and passes the JSON to parseResponse on the main thread. Adding an
 * expense posts through VolleyHandler with request code 500, and the reply arrives in
 * onLegitResponse or onErrorResponse, which both dismiss the shared progress dialog. A reply
 * status of 1 calls launchRequest again, so the list is reloaded after an expense is saved.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PocketMoneyDetailModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterPocketMoneyDetail
import com.jalrinix.schoolapp.utils.GET_STUDENT_POCKET_MONEY_DETAIL
import com.jalrinix.schoolapp.utils.POST_ADD_POCKET_MONEY_EXPENSE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_pocket_money_detail.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityPocketMoneyDetail : AppCompatActivity(), ResponseCallback {
    private var progress: ProgressDialog? = null
    /**
     * Kept as fields because launchRequest reads them again on every reload, not only during
     * onCreate.
     */
    private var studentId = ""
    private var session = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pocket_money_detail)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        app_title.text = "Pocket Money"
        val sharedPreferences = getSharedPreferences("teacher_login", MODE_PRIVATE)
        val teacherId = sharedPreferences?.getString("idno", "") ?: ""
        session = sharedPreferences?.getString("session", "") ?: ""
        studentId = intent?.getStringExtra("idno") ?: ""
        // The dialog is shown only for the add-expense post; the list fetch runs without it.
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving data...")
        }
        // Must come after session and studentId are assigned, or both would go into the query
        // string as empty strings.
        launchRequest()
        val btnAddExpense = tv_add_expense
        btnAddExpense.setBackgroundColor(appColor)
        btnAddExpense.setOnClickListener {
            val textRemark = et_pocket_expense_remark.text
            val textAmount = et_pocket_expense_amount.text
            if (isLegitString(textRemark) && isLegitString(textAmount)) {
                // With no connection the click stops here, and the progress dialog is never shown.
                if (hasInternetWithAlert(this)) {
                    progress?.show()
                    val jsonObject = jsonObjectOf(
                        "student_id" to studentId,
                        "remark" to textRemark,
                        "amount" to textAmount,
                        "session" to session,
                        "teacher_id" to teacherId
                    )
                    // The whole payload travels as one JSON string under the single form key
                    // "json", not as separate fields.
                    val hashMap = mutableMapOf<String, String>().apply {
                        this["json"] = jsonObject.toString()
                    }
                    // The 500 is the request code that onLegitResponse matches to recognise this
                    // reply.
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        POST_ADD_POCKET_MONEY_EXPENSE,
                        500,
                        hashMap
                    )
                }
            } else {
                showLongToast(btnAddExpense, "Please enter remark and amount to add expense..!")
            }
        }
    }

    private fun launchRequest() {
        if (hasInternetWithAlert(this)) {
            // withContext switches back to Main because parseResponse and the error helpers touch
            // views.
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    GET_STUDENT_POCKET_MONEY_DETAIL + "?session=$session&student_id=$studentId"
                )
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        parseResponse(result.result)
                    } else {
                        // Logs the error text, or the literal "NULL" when there is none, before
                        // showing the generic server error.
                        showLog(this@ActivityPocketMoneyDetail, result.error ?: "NULL")
                        showServerError(this@ActivityPocketMoneyDetail)
                    }
                }
            }
        }
    }

    /**
     * Gson parses the "data" field as an array of PocketMoneyDetailModel, and each call installs a
     * new adapter, so a reload rebuilds the whole list. Malformed data throws into the catch,
     * which shows a JSON error instead.
     */
    fun parseResponse(response: JSONObject?) {
        safeDebugLog("parseResponse->$response")
        try {
            if (response.isRequestSuccessful()) {
                val dataArray = Gson().fromJson(
                    response.optString("data"),
                    Array<PocketMoneyDetailModel>::class.java
                ).toMutableList()
                rv_student_pocket_money_detail.adapter = AdapterPocketMoneyDetail(dataArray)
            } else {
                showShortToast(this, "Data not available..!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // Dismisses the dialog for every request code, before the reply is parsed.
        progress?.run { if (isShowing) dismiss() }
        safeDebugLog(response)
        when (requestCode) {
            500 -> try {
                val jsonContent = JSONObject(response)
                // The server's "msg" is shown whether or not the save succeeded; the fallback text
                // appears only when "msg" is absent.
                showShortToast(this, jsonContent.optString("msg", "Unknown error occurred"))
                // Only status 1 reloads the list; any other status leaves the current list
                // unchanged.
                if (jsonContent.optInt("status") == 1) {
                    launchRequest()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Only the add-expense post reports failures here; the list fetch reports its failures through
     * its result object instead.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progress?.run { if (isShowing) dismiss() }
        showServerError(this)
        safeDebugLog(error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts as back. Other items return false, so their default handling
        // still applies.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
