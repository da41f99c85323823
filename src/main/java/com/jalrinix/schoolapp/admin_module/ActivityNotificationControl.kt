/*
 * Loads notification on/off settings from the server, shows them as eleven check boxes, and posts
 * a one-key update each time the user toggles a box. onCreate sets up the toolbar and a blocking
 * progress dialog, then getControl fetches the settings on an IO coroutine and passes the JSON
 * back on the main thread to processRequest. processRequest fills the boxes through showData and
 * only then attaches the change listeners. Updates go through VolleyHandler with request code 400,
 * and the replies arrive at this activity's ResponseCallback methods, which close the dialog. The
 * server encodes a setting as 0 for on and 1 for off.
 */
package com.jalrinix.schoolapp.admin_module

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.NotificationControlModel
import com.jalrinix.schoolapp.utils.GET_NOTIFICATION_CONTROL
import com.jalrinix.schoolapp.utils.UPDATE_NOTIFICATION_CONTROL
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityNotificationControl : AppCompatActivity(), ResponseCallback {
    /**
     * Created in onCreate and shown for each update request; both callbacks dismiss it only while
     * it is showing.
     */
    private var progress: ProgressDialog? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_control)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        findViewById<TextView>(R.id.app_title).text = "Notification Control"
        // Because it is not cancelable, back cannot close it during an update; only the response
        // callbacks dismiss it.
        progress = ProgressDialog(this)
        progress?.apply{
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Updating Data")
        }

        getControl()
    }

    private fun getControl() {
        // When offline, hasInternetWithAlert alerts and nothing is fetched, so the boxes keep
        // their layout defaults and no listeners are attached.
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                // The network call runs on Dispatchers.IO, and its result is moved to Main because
                // processRequest and the error helpers touch views.
                val result = VolleyHandler.fetchDataInJSON(applicationContext, GET_NOTIFICATION_CONTROL)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        processRequest(result.result)
                    } else {
                        // result.error may be null, so the literal "NULL" is logged in its place.
                        showLog(this@ActivityNotificationControl, result.error ?: "NULL")
                        showServerError(this@ActivityNotificationControl)
                    }
                }
            }
        }
    }

    /**
     * The listener attachment at the end runs whether parsing succeeded, threw, or the response
     * was not successful.
     */
    internal fun processRequest(result: JSONObject) {
        try {
            if (result.isRequestSuccessful()) {
                // The "data" field is read as a string and parsed by Gson into the model; a
                // malformed value throws and is reported through showJSONError.
                val model = Gson().fromJson(
                    result.optString("data"),
                    NotificationControlModel::class.java
                )

                showData(model)

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
        // Attached only after showData, because setting isChecked in code fires
        // OnCheckedChangeListener; attaching first would post an update for every box on load.
        attachCheckListener(
            findViewById(R.id.cb_gallery),
            findViewById(R.id.cb_student_notice),
            findViewById(R.id.cb_live_class),
            findViewById(R.id.cb_teacher_notice),
            findViewById(R.id.cb_homework),
            findViewById(R.id.cb_syllabus),
            findViewById(R.id.cb_performance),
            findViewById(R.id.cb_attendance),
            findViewById(R.id.cb_timetable),
            findViewById(R.id.cb_exam),
            findViewById(R.id.cb_chat)
        )
    }

    private fun showData(model: NotificationControlModel) {
        // Each field is an Int flag where 0 means on; for example gallery = 0 checks the box and
        // gallery = 1 leaves it unchecked.
        findViewById<CheckBox>(R.id.cb_gallery).isChecked = model.gallery.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_student_notice).isChecked =
            model.student_notice.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_live_class).isChecked =
            model.live_class_google.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_teacher_notice).isChecked =
            model.teacher_notice.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_homework).isChecked = model.homework.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_syllabus).isChecked = model.syllabus.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_performance).isChecked =
            model.performance.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_attendance).isChecked =
            model.attendance.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_timetable).isChecked = model.timetable.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_exam).isChecked = model.exam.toControlBoolean()
        findViewById<CheckBox>(R.id.cb_chat).isChecked = model.chat.toControlBoolean()
    }

    private fun attachCheckListener(vararg checkBoxes: CheckBox) {
        for (cb in checkBoxes) {
            // Each box's tag becomes the POST parameter name, so the layout tags must match the
            // keys the server expects.
            cb.setOnCheckedChangeListener { button, isChecked ->
                if (hasInternetWithAlert(this)) {
                    progress?.show()
                    // Each toggle posts a map with a single entry; for example, unchecking a box
                    // whose tag is exam sends exam=1, and request code 400 routes the reply to the
                    // toast branch of onLegitResponse.
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        UPDATE_NOTIFICATION_CONTROL,
                        400,
                        mutableMapOf<String, String>().apply {
                            put(button.tag.toString(), getStringFlag(isChecked))
                        })
                }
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

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        // The dialog is closed before the request code is checked, so it closes for any successful
        // reply.
        if (progress?.isShowing == true) progress?.dismiss()
        // Update replies carry the server's message in "msg", which is shown as a toast.
        if (requestCode == 400) {
            try {
                val msg = JSONObject(response).optString("msg")
                showShortToast(this, msg)
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        // Closes the dialog for any failed request, including the update posts.
        if (progress?.isShowing == true) progress?.dismiss()
    }

    // A checked box is sent as "0" (enabled), an unchecked one as "1"
    private fun getStringFlag(isChecked: Boolean): String {
        // The inverse of toControlBoolean, so a value read from the server and sent back stays the
        // same.
        return if (isChecked) "0" else "1"
    }

    private fun Int.toControlBoolean(): Boolean {
        // Any value other than 0, not only 1, reads as unchecked.
        return this == 0
    }
}
