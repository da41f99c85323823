/*
 * Sends one SMS to each student whose class matches any class picked in a multi-select dialog. On
 * creation it reads the session, school ID and user ID from the "admin_login" preferences and
 * queues two GET requests: the class and section list (code 100) and the students for the session
 * (code 500). Pressing send queues one POST per matching student, with request codes from 1000
 * upward, and counts each one in a shared counter. Each SMS reply or error lowers the counter.
 * When a success brings it to zero, the activity shows a toast and finishes. Picked classes arrive
 * through sel and are kept in selectionMap.
 */
package com.jalrinix.schoolapp.admin_module

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.MultiClassAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogMultiClass
import com.jalrinix.schoolapp.model.MultiClassModel
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class ActivitySendSMS : AppCompatActivity(), ResponseCallback, DialogMultiClass.OnClassSelected {

    private var progress: ProgressDialog? = null
    private val studentList = arrayListOf<StudentModel>()
    private val classList = arrayListOf<MultiClassModel>()
    private var adapter: MultiClassAdapter? = null
    /**
     * Keyed by the dialog's item position, with the class name as value. Insertion order is kept,
     * so the label lists classes in the order they were ticked.
     */
    private val selectionMap = LinkedHashMap<Int, String>()
    /**
     * Replaced in onCreate by the stored preference, which is an empty string when the key is
     * missing.
     */
    private var session: String? = "NA"
    private var addedBy: String? = "NA"
    var schoolID: String? = ""
    /**
     * Counts SMS requests that have been queued but not yet answered. It is shared between the
     * send loop and both response handlers.
     */
    private val atomicInt = AtomicInteger(0)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_sms)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Send SMS"
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Sending SMS")
        val classArray = resources.getStringArray(R.array.school_class)
        val classList = classArray.toMutableList()
        classList.add(1, "All")
        with(getSharedPreferences("admin_login", MODE_PRIVATE)) {
            session = getString("session", "")
            schoolID = getString("school_id", "")
            addedBy = getString("id", "")
        }
        val multiClassDialog = DialogMultiClass()
        findViewById<TextView>(R.id.class_tv).setOnClickListener {
            // Earlier picks are dropped so the map only holds what is ticked after the dialog
            // reopens.
            selectionMap.clear()
            multiClassDialog.show(supportFragmentManager, "d")
        }

        if (hasInternet(this)) {
            // The request codes 100 and 500 route these replies to the matching branch of
            // onLegitResponse(JSONObject). Without internet nothing loads and studentList stays
            // empty.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, "$STUDENT?session=" + session, 500, 2)
        }

        findViewById<TextView>(R.id.send).setOnClickListener {
            if (hasInternet(this)) {
                if (selectionMap.isNotEmpty()) {
                    val et = findViewById<EditText>(R.id.et)
                    if (et.text.isNotEmpty()) {
                        // Codes start at 1000 so the handlers can tell SMS replies apart from the
                        // 100 and 500 loads. For example, three matching students get codes 1000,
                        // 1001 and 1002.
                        var requestCode = 1000
                        progress?.show()
                        // If the student list has not loaded yet, or no student matches, no
                        // request is queued and the dialog is closed again after the loop.
                        for (studentModel in studentList) {
                            for (entry in selectionMap.entries) {
                                val selectedClass = entry.value
                                // The class match ignores case, so "v" in the student data matches
                                // a picked "V".
                                if (studentModel.className.equals(selectedClass, ignoreCase = true)) {
                                    atomicInt.incrementAndGet()//first increment and when request is success decrement
                                    //send sms
                                    sendSMS(
                                        studentModel.phone,
                                        findViewById<EditText>(R.id.et).text.toString(),
                                        requestCode
                                    )
                                    requestCode++
                                }
                            }
                        }
                        // An unchanged code means no request was queued, and no reply will arrive
                        // to close the dialog.
                        if (requestCode == 1000) progress?.dismiss()
                    } else showShortToast(this, "Please enter content to send")
                } else showShortToast(this, "Please select class")
            } else showInternetUnavailable(this)
        }
    }


    /**
     * Packs the number, message and sender context into one JSON object. It is sent as the single
     * form field "json" and POSTed under the given request code.
     */
    private fun sendSMS(phone: String, msg: String, requestCode: Int) {
        val json = JSONObject()
        json.put("mobile", phone)
        json.put("str", msg)
        json.put("session", this.session)
        json.put("page", "Android/Admin/SendSMS")
        json.put("school_id", this.schoolID)
        json.put("Added_by", this.addedBy)

        val params = HashMap<String, String>()
        params["json"] = json.toString()
        VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, params)
    }

    /**
     * handles the responses of the sms requests
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        // Only SMS replies are handled here, and a reply's content is only logged. Example: three
        // sent, two replies bring the counter to 1 and the third to 0, which shows the toast and
        // finishes.
        if (requestCode >= 1000) {
            try {
                if (atomicInt.decrementAndGet() == 0) {
                    if (progress?.isShowing == true) progress?.dismiss()
                    showShortToast(this, "Message sent successfully")
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Parses the two GET replies. A missing key makes getString or getJSONObject throw, and that
     * is caught below and shown as a JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {
                //class api
                100 -> {
                    // Any status other than 1 shows the server's "msg" text. If that key is
                    // absent, the exception path is taken instead.
                    if (response.optInt("status") == 1) {
                        val section = arrayListOf<String>()
                        classList.clear()
                        val data = response.getJSONObject("data")
                        val tempClasses = data.getJSONArray("class")
                        val tempSection = data.getJSONArray("section")
                        for (i in 0 until tempClasses.length()) {
                            val className = tempClasses.getString(i)
                            classList.add(MultiClassModel(className))
                        }
                        for (i in 0 until tempSection.length()) {
                            section.add(tempSection.getString(i))
                        }
                        adapter?.updateData(classList)
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                //students
                500 -> {
                    if (response.optInt("status") == 1) {
                        // The list is cleared first so a repeated reply replaces the students
                        // instead of duplicating them.
                        studentList.clear()
                        val dataObj = response.getJSONObject("data")
                        val jsonArray = dataObj.getJSONArray("student")
                        for (index in 0 until jsonArray.length()) {
                            val obj = jsonArray.getJSONObject(index)
                            // Each of the eight fields is required. One student missing a key
                            // aborts the loop, and students added before it stay in the list.
                            val studentModel = StudentModel(
                                obj.getString("idno"),
                                obj.getString("admissionno"),
                                obj.getString("name"),
                                obj.getString("fname"),
                                obj.getString("fincome"),
                                obj.getString("class"),
                                obj.getString("section"),
                                obj.getString("mobile")
                            )
                            studentList.add(studentModel)
                        }
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Every error shows a server error, but only SMS codes lower the counter. Example: with three
     * sent, one error leaves 2 and closes the dialog. Two later successes still reach 0, so the
     * activity finishes with the success toast.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        //if error occurred then decrement
        if (requestCode >= 1000) atomicInt.decrementAndGet()
        if ((progress?.isShowing == true)) progress?.dismiss()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun sel(pos: Int, str: String, isChecked: Boolean) {
        if (isChecked) selectionMap[pos] = str
        else selectionMap.remove(pos)

        var flag = false
        var label = "Class: "

        for (entry in selectionMap.entries) {
            val value = entry.value
            // flag marks that the first value has been written, so only the values after it get a
            // leading comma.
            if (!flag) {
                label += value
                flag = true
            } else {
                label += ",$value"
            }
        }
        findViewById<TextView>(R.id.class_tv).text = label
    }
}
