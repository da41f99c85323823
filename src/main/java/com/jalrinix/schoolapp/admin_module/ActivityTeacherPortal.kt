/*
 * Shows an admin the school's teachers, lets them narrow the list by typed text or by department,
 * and on a tap logs in as the chosen teacher. onCreate wires the list, the search box and the tap
 * listener, then sends request code 100 for the teacher list and starts a coroutine that loads
 * department names into departmentList. Volley answers come back through onLegitResponse, sorted
 * by request code: 100 fills the adapter, and 200 (sent on a tap) saves the returned teacher
 * profile into the "teacher_login" preferences and opens the teacher dashboard. The adapter,
 * departmentList and spTeacher are shared by the callbacks, the dialog and onCreate.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TeacherPortalAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.model.TeacherPortalModel
import com.jalrinix.schoolapp.teacher_module.ActivityDashboardTeacher
import com.jalrinix.schoolapp.utils.ADMIN_DIRECT_LOGIN
import com.jalrinix.schoolapp.utils.GET_TEACHER_DEPARTMENT
import com.jalrinix.schoolapp.utils.TEACHER_LIST
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityTeacherPortal  : AppCompatActivity(), ResponseCallback {

    /**
     * Stays null until onCreate runs; the request code 200 branch writes through ?. so no profile
     * is stored while it is null.
     */
    private var spTeacher: SharedPreferences?=null
    /**
     * Once checkResponse has run, index 0 always holds "All department", and the filter dialog
     * depends on that; before then the list is empty and the dialog shows no rows.
     */
    private val departmentList = mutableListOf<String>()
    /**
     * Builds a new dialog on each call from the current departmentList, so departments loaded
     * after an earlier opening show up the next time.
     */
    private fun getStaffFilterDialog(): AlertDialog {
        return AlertDialog.Builder(this).apply {
            setTitle("Select Department")
            setNegativeButton("Cancel", null)
            setItems(departmentList.toTypedArray()) { di, i ->

                val department = if (i == 0) "" else departmentList.getOrNull(i)?:""
                adapter.filterTeacherDepartment(department)
                di.dismiss()
            }

        }.create()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_portal)

        val toolbar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        toolbar?.setBackgroundColor(appColor)
        // Setting the status bar color needs API 21 or higher, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        val tvTitle: TextView = findViewById(R.id.app_title)
        tvTitle.text = "Teacher Portal"

        // Read once here; an empty string is used when no "session" is stored. The teacher list
        // URL and every tap login URL carry this value.
        val apiToken =getSharedPreferences("admin_login",Activity.MODE_PRIVATE).getString("session","")


        spTeacher = getSharedPreferences("teacher_login",Activity.MODE_PRIVATE)
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE) // background
            setStroke(2, Color.GRAY) // border width = 2, color = Gray
            cornerRadius = 10f // optional: rounded corners
        }

        // Apply drawable to EditText
        findViewById<EditText>(R.id.search_box).background = drawable

        findViewById<RecyclerView>(R.id.rec_teacher).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_teacher).layoutManager = LinearLayoutManager(this)
        // The listener is set before the adapter is attached to the RecyclerView; it receives the
        // tapped teacher's mobile string, which the login request uses as login_id.
        adapter.setOnItemTapListener(object : TeacherPortalAdapter.OnItemTapListener {
            override fun onTap(mob: String) {
                if (hasInternet()) {
                    if (mob.isLegitString()) {
                        val url = "${ADMIN_DIRECT_LOGIN}?user_type=teacher&login_id=$mob&session=$apiToken"
                        showLog(this@ActivityTeacherPortal,url)
                        // Request code 200 sends the reply to the profile-saving branch of
                        // onLegitResponse.
                        VolleyHandler.addRequestWithoutPostParam(
                            this@ActivityTeacherPortal,
                            url,
                            200,
                            2
                        )
                    } else {
                        // A tap whose mobile fails isLegitString sends no request and only shows
                        // this message.
                        showLongToast(
                            this@ActivityTeacherPortal,
                            "Unable to access teacher information because phone number doesn't exist"
                        )
                    }
                } else {
                    showInternetUnavailable(this@ActivityTeacherPortal)
                }

            }

        })



        findViewById<RecyclerView>(R.id.rec_teacher).adapter = adapter
        findViewById<RecyclerView>(R.id.rec_teacher).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // With no connection the teacher list is not requested and no message is shown here, so
        // the list stays empty until the activity is created again.
        if (this.hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                TEACHER_LIST+"?session=$apiToken",
                100,
                2
            )
        }
        findViewById<EditText>(R.id.search_box).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


            // Kept as fields of the watcher object, so they last across keystrokes; that lets each
            // new keystroke cancel the search still waiting from the previous one.
            private var handler: Handler = Handler(Looper.getMainLooper())
            private var runnable: Runnable? = null

            override fun afterTextChanged(s: Editable?) {
                // Handle the search input text after the text changes, including empty text
                val searchText: String? = s?.toString()
                // Cancel the previous task, if any
                runnable?.let { handler.removeCallbacks(it) }
                // Clearing the box resets at once with no delay. Otherwise the search waits for a
                // pause in typing, e.g. typing "r" then "a" within 500ms cancels the "r" task, and
                // filter("ra") runs 500ms after the last key.
                if (searchText != null && searchText.isEmpty()) {
                    adapter.resetSearch()
                } else {
                    // Schedule a new task with a delay of 500ms
                    runnable = Runnable {
                        // Task to execute after the delay

                        adapter.filter(s.toString())

                    }
                    handler.postDelayed(runnable!!, 500) // 500ms delay
                }

            }
        })
        // Runs after the views and the adapter are ready, because checkResponse only fills
        // departmentList and the dialog reads it later.
        launchRequest()
    }
    private fun launchRequest() {

        if (hasInternetWithAlert()) {
            // The fetch runs on the IO dispatcher, then switches to Main so that checkResponse,
            // the toasts and the logs touch the UI on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val responseFromVolley = VolleyHandler.fetchDataInJSON(applicationContext,
                    GET_TEACHER_DEPARTMENT)
                withContext(Dispatchers.Main) {
                    if (responseFromVolley.isSuccess) { checkResponse(responseFromVolley.result) }
                    else {
                        showLog(this@ActivityTeacherPortal,
                            responseFromVolley.error ?: "NULL")
                        showServerError(this@ActivityTeacherPortal)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds departmentList from scratch on each call, so calling it again does not repeat
     * entries; after a failed status or a parse exception only "All department" remains.
     */
    fun checkResponse(response: JSONObject) {

        showLog(this,"ActivityTeacherPortal->$response")

        departmentList.clear()

        departmentList.add("All department")
        try {

            if (response.isRequestSuccessful()) {
                departmentList.addAll(response.optJSONArray("data").toMutableList())
            } else {
                val msg = response.optString("msg", "Unknown error occurred")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }


    /**
     * Property initializers run when the activity is constructed, before onCreate, so the adapter
     * already exists when onCreate and the dialog use it even though it is declared lower down.
     */
    val adapter = TeacherPortalAdapter()
    /**
     * Both Volley requests end here; requestCode tells them apart (100 for the list, 200 for a tap
     * login), and codes that match neither branch are ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)
        when (requestCode) {

            100 -> {
                try {

                    // Only status 1 counts as success; any other value shows the server's "msg".
                    if (response.optInt("status") == 1) {
                        val teacherList = ArrayList<TeacherPortalModel>()
                        // getJSONArray and getString throw when a key is missing. One bad teacher
                        // entry therefore ends the loop, skips updateAdapter, and shows the JSON
                        // error, so the list on screen keeps its old contents.
                        val dataJsonArray = response.getJSONArray("data")
                        for (a in 0 until dataJsonArray.length()) {
                            val c = dataJsonArray.getJSONObject(a)
                            val item = TeacherPortalModel(
                                c.getString("name"),
                                c.getString("fname"),
                                c.getString("subject"),
                                c.getString("mobile"),
                                c.getString("photo"),
                                c.getString("department")
                            )
                            teacherList.add(item)
                        }
                        adapter.updateAdapter(teacherList)
                    } else
                        showShortToast(this, response.getString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            200->{
                try {
                    if (response.optInt("status") == 1) {
                        // Every profile field is copied verbatim under the same key. A missing key
                        // throws before apply, so none of the buffered edits is saved and the
                        // dashboard is not opened.
                        val item = response.getJSONObject("data")

                        spTeacher?.edit()?.let { ob->
                            ob.putString("idno", item.getString("idno"))
                            ob.putString("department", item.getString("department"))
                            ob.putString("designation", item.getString("designation"))
                            ob.putString("salery", item.getString("salery"))
                            ob.putString("shift", item.getString("shift"))
                            ob.putString("medium", item.getString("medium"))
                            ob.putString("sex", item.getString("sex"))
                            ob.putString("experience", item.getString("experience"))
                            ob.putString("doj", item.getString("doj"))
                            ob.putString("name", item.getString("name"))
                            ob.putString("dob", item.getString("dob"))
                            ob.putString("fname", item.getString("fname"))
                            ob.putString("mname", item.getString("mname"))
                            ob.putString("foccupation", item.getString("foccupation"))
                            ob.putString("qualification", item.getString("qualification"))
                            ob.putString("email", item.getString("email"))
                            ob.putString("mobile", item.getString("mobile"))
                            ob.putString("address", item.getString("address"))
                            ob.putString("photo", item.getString("photo"))
                            ob.putString("session", item.getString("session"))
                            ob.putString("status", item.getString("status"))
                            ob.putString("udate", item.getString("udate"))
                            ob.putString("password", item.getString("password"))
                            ob.putString("school_id", item.getString("school_id"))
                            ob.putString("added_by", item.getString("added_by"))
                            // Stored with the profile so the flag is present in "teacher_login"
                            // whenever the session began from this admin screen.
                            ob.putBoolean("admin_pass", true)
                            // apply writes to disk in the background but updates the in-memory
                            // preferences at once, so the dashboard started next reads the new
                            // values.
                            ob.apply()
                        }
                        // Runs after the edit block whether or not spTeacher was set, so with a
                        // null spTeacher the dashboard opens without a freshly stored profile.
                        startActivity(
                            Intent(
                                this,
                                ActivityDashboardTeacher::class.java
                            )
                        )
                    } else showShortToast(this, response.getString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Both request codes get the same handling here: a generic server error, plus a log with the
     * error and the code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this,"$error/-----$requestCode")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated filter action appear in the toolbar.
        menuInflater.inflate(R.menu.only_filter, menu)
        return true

    }

    /**
     * Home goes back and the filter action opens a fresh department dialog; other items return
     * false so the platform can handle them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }else if (item.itemId == R.id.action_filter_list) {
            getStaffFilterDialog().show()
            return true
        }

        return false
    }



}
