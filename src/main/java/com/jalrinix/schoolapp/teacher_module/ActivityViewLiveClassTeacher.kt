/*
 * Shows a teacher's upcoming live classes and lets the teacher edit one of them in a dialog.
 * onCreate reads the teacher's stored login values and requests the class and section names
 * (request code 100). onStart requests the live class list (300) each time the screen becomes
 * visible. Responses come back through the ResponseCallback overloads, which branch on the request
 * code. classList and sectionList, filled by the 100 response, feed both the add-class screen's
 * intent extras and the edit dialog's spinner and section chips. showDialogUpdate's save button
 * posts the edited fields (600), and a successful update refreshes the list and dismisses the
 * stored dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapterMultipleSelection
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.UpcomingClassTeacherAdapter
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_LIVE_CLASS
import com.jalrinix.schoolapp.utils.UPDATE_LIVE_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class ActivityViewLiveClassTeacher : AppCompatActivity(), OnDateSelectedListener,
    ResponseCallback {

    /**
     * Read from the "idno" preference and appended directly to the GET_TEACHER_LIVE_CLASS URL; it
     * is an empty string when nothing was stored.
     */
    internal var teacherId: String = ""
    /**
     * Tinted copy of the chip background; it stays null below Lollipop and is handed to the
     * section adapter either way.
     */
    private var appColorDrawable: Drawable? = null
    /**
     * Holds the most recently built edit dialog so that a successful update response can dismiss
     * it.
     */
    private var dialog: Dialog? = null
    /**
     * After a 100 response, index 0 always holds the placeholder "Please select class", so real
     * classes start at index 1; the save handler relies on this by treating position 0 as no
     * choice.
     */
    val classList = ArrayList<String>()
    val sectionList = ArrayList<String>()
    /**
     * Layout of the edit dialog currently open; onDateSelected writes the picked date into it, so
     * each new dialog replaces the target.
     */
    internal var alertView: View? = null
    var zoomMail: String = ""
    var zoomPass: String = ""
    private var fromDateObjAlert: Date? = null
    private var isZoomUsable: Boolean = false
    /**
     * Sections ticked in the open dialog; showDialogUpdate resets and prefills it, then the
     * adapter's tap callbacks add and remove entries.
     */
    private val dialogSelectedSectionList: MutableList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_teacher)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }

        findViewById<TextView>(R.id.app_title).text = "Live Class"
        findViewById<TextView>(R.id.tv_live_class_add_class).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_live_upcoming_info).setBackgroundColor(appColor)
        // Missing keys fall back to an empty string, so none of these fields is ever null.
        val pref = getSharedPreferences("teacher_login", MODE_PRIVATE)
        teacherId = pref.getString("idno", "") ?: ""
        zoomMail = pref.getString("z_mail", "") ?: ""
        zoomPass = pref.getString("z_pass", "") ?: ""
        val sdkKey = pref.getString("sdk_key", "") ?: ""
        val sdkSecret = pref.getString("sdk_secret", "") ?: ""

        if (hasInternet(this)) {
            // Class and section names are fetched once per creation; without internet both lists
            // stay empty, and the add screen and the dialog get no choices.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }

        // The lists are passed as they are at click time, so a click before the 100 response
        // arrives sends empty lists.
        findViewById<TextView>(R.id.tv_live_class_add_class).setOnClickListener {
            startActivity(Intent(this, ActivityAddLiveClass::class.java).apply {
                putStringArrayListExtra("cls", classList)
                putStringArrayListExtra("sec", sectionList)
                putExtra("teacher", teacherId)
            })
        }


    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the add-class screen, so a newly added
        // class shows up without a manual refresh.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_TEACHER_LIVE_CLASS + teacherId, 300, 2
            )

        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {}

    /**
     * Only request code 200 is handled: the date text goes into the current alertView and is also
     * parsed with GENERIC_DATE_FORMAT.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            200 -> {
                val addDialogView = alertView
                addDialogView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.text = date
                fromDateObjAlert = GENERIC_DATE_FORMAT.parse(date)
            }

        }
    }

    /**
     * This overload ignores requestCode: any body that parses with status 1 counts as a successful
     * update, giving a toast, a list refetch with code 300 and a closed dialog. A body that is not
     * a JSON object only prints a stack trace, and the user sees no message.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            val main = JSONObject(response)
            if (main.optInt("status") == 1) {
                showShortToast(this, "Data updated successfully")
                VolleyHandler.addRequestWithoutPostParam(
                    this,
                    GET_TEACHER_LIVE_CLASS + teacherId, 300, 2
                )
                dialog?.let {
                    if (it.isShowing) it.dismiss()
                }
            } else showShortToast(this, "unable to update data")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {
                100 -> {
                    // The lists are cleared before the refill so a repeated response adds no
                    // duplicates. The placeholder is added even when status is not 1, which leaves
                    // classList as just the placeholder and sectionList empty.
                    classList.clear()
                    sectionList.clear()
                    classList.add("Please select class")
                    if (response.optInt("status") == 1) {
                        // A missing data, class or section key throws into the catch below, which
                        // shows the JSON error; entries added before the throw stay in the lists.
                        val jsonObject = response.getJSONObject("data")
                        val classArray = jsonObject.getJSONArray("class")
                        val sectionArray = jsonObject.getJSONArray("section")
                        for (i in 0 until classArray.length()) {
                            classList.add(classArray.getString(i))
                        }
                        for (i in 0 until sectionArray.length()) {
                            sectionList.add(sectionArray.getString(i))
                        }
                    }
                }
                300 -> {
                    if (response.optInt("status") == 1) {
                        val gson = Gson()
                        val ar = ArrayList<LiveClassModel>()
                        val data = response.getJSONArray("data")
                        for (i in 0 until data.length()) {
                            val jsonObject = data.getJSONObject(i)
                            val zoomId = jsonObject.optString("zoom_id")
                            // only classes that have a zoom meeting are listed
                            if (isLegitString(zoomId)) {
                                // The raw text of element i is handed to Gson rather than the
                                // JSONObject, so the model's fields are filled by Gson's name
                                // mapping.
                                val json = data.getString(i)
                                ar.add( gson.fromJson(json, LiveClassModel::class.java))
                            }
                        }
                        // A fresh adapter is built for each response and replaces the previous
                        // list outright.
                        val adapter = UpcomingClassTeacherAdapter(ar)
                        adapter.setOnItemTapListener(ActivityViewLiveClassTeacherItemTapListener(this))
                        findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming).adapter =
                            adapter
                        // For example, three entries with no zoom_id leave ar empty, so the
                        // adapter is removed and the recycler shows nothing.
                        if (ar.isEmpty()) {
                            findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming).adapter =
                                null
                        }
                    } else {
                        findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming).adapter =
                            null
                    }

                }
                // The server's msg is shown whatever the status, but the list is refetched only
                // when status is 1.
                500 -> {
                    val msg = response.optString("msg", "")
                    showShortToast(this, msg)
                    if (response.optInt("status") == 1) {
                        VolleyHandler.addRequestWithoutPostParam(
                            this,
                            GET_TEACHER_LIVE_CLASS + teacherId, 300, 2
                        )
                    }

                }
            }
        } catch (e: Exception) {
            // Any missing key or wrong type in the branches above ends here with a generic JSON
            // error message.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Every failure gets the same generic message for any request code; requestCode is not used.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home arrow behaves like the back button.
                onBackPressed()
                return true
            }
        }
        return false
    }




    /**
     * Builds the edit dialog for one class. The view is inflated and stored in alertView first, so
     * the date and save handlers can reach its fields. The fields are then prefilled from the
     * model. The dialog is stored in the field before it is shown.
     */
    internal fun showDialogUpdate(model: LiveClassModel) {
        AlertDialog.Builder(this, R.style.dialog_theme_2).apply {
            alertView =
                View.inflate(this@ActivityViewLiveClassTeacher, R.layout.alert_edit_live_class_detail, null)
            val dateSelector = DateSelector(this@ActivityViewLiveClassTeacher)
            alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.setOnClickListener(
                ActivityViewLiveClassTeacherUpdateDateClickListener(dateSelector)
            )
            alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)?.setOnClickListener(
                ActivityViewLiveClassTeacherUpdateTimeClickListener(this@ActivityViewLiveClassTeacher)
            )
            // The spinner items come from classList, so position 0 is the placeholder.
            alertView?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)?.adapter =
                BookTypeSpinnerAdapter(this@ActivityViewLiveClassTeacher, classList.toTypedArray())
            val secAdapter = SectionAdapterMultipleSelection(sectionList, appColorDrawable)
            secAdapter.setOnItemTapListener(object :
                SectionAdapterMultipleSelection.OnItemTapListener {
                override fun onAddItem(item: String) {
                    dialogSelectedSectionList.add(item)
                }

                override fun onRemoveItem(item: String) {
                    dialogSelectedSectionList.remove(item)
                }

            })
            // For example, with sectionList [A, B, C] and a model whose section contains A and C,
            // the list becomes [A, C], which matches the adapter's preselection from setSelection.
            dialogSelectedSectionList.clear()
            sectionList.forEach {
                if (model.section.contains(it)) dialogSelectedSectionList.add(it)
            }
            secAdapter.setSelection(model.section)
            alertView?.findViewById<RecyclerView>(R.id.rec_live_class_section_update)?.adapter =
                secAdapter

            alertView?.let { view ->
                view.findViewById<TextView>(R.id.tv_live_class_date_update).text = model.date
                view.findViewById<TextView>(R.id.tv_live_class_time_update).text = model.time
                // The position is looked up in classList itself, placeholder included, so it lines
                // up with the spinner's item positions.
                val index = classList.indexOf(model.className)
                view.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)
                    .setSelection(index)
                view.findViewById<EditText>(R.id.et_live_class_chapter_update).setText(model.chapter)
                view.findViewById<EditText>(R.id.et_live_class_topic_update).setText(model.topic)
                view.findViewById<EditText>(R.id.et_live_class_url_update).setText(model.url)

            }

            alertView?.findViewById<TextView>(R.id.tv_live_class_save_data_update)?.setOnClickListener {
                if (hasInternet(this@ActivityViewLiveClassTeacher)) {
                    // "1" active, "2" inactive, "0" when neither is checked
                    var status = "0"
                    alertView?.let {
                        if (it.findViewById<RadioButton>(R.id.rb_act_view).isChecked) status = "1"
                        else if (it.findViewById<RadioButton>(R.id.rb_inact_view).isChecked) status =
                            "2"
                    }
                    // No ticked sections sends an empty string; ticking A and C sends ["A","C"] as
                    // JSON array text.
                    val array = if (dialogSelectedSectionList.isEmpty()) "" else JSONArray().apply {
                        dialogSelectedSectionList.forEach {
                            put(it)
                        }
                    }.toString()
                    val map = mutableMapOf<String, String>()
                    map["id"] = model.id.toString()
                    map["date"] =
                        alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.text.toString()
                    map["time"] =
                        alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)?.text.toString()
                    val classSpinner = alertView?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)
                    // When the placeholder is selected or the spinner is missing, the model's
                    // original class name is sent unchanged.
                    map["class"] = if (classSpinner != null && classSpinner.selectedItemPosition > 0)
                        classSpinner.selectedItem.toString() else model.className
                    map["section"] = array
                    map["chapter"] =
                        (alertView?.findViewById<EditText>(R.id.et_live_class_chapter_update)?.text).toString()
                    map["topic"] =
                        alertView?.findViewById<EditText>(R.id.et_live_class_topic_update)?.text.toString()
                    map["url"] =
                        alertView?.findViewById<EditText>(R.id.et_live_class_url_update)?.text.toString()
                    map["status"] = status
                    showLog(this@ActivityViewLiveClassTeacher,"maaaapspspps-> $map")
                    // Sent with request code 600; the outcome arrives through this activity's
                    // callbacks.
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityViewLiveClassTeacher,
                        UPDATE_LIVE_CLASS_TEACHER, 600, map
                    )
                } else showInternetUnavailable(this@ActivityViewLiveClassTeacher)

            }
            // The radio buttons are preset from model.status; any value other than 1 or 2 leaves
            // both unchecked, so saving without a change sends status "0".
            when (model.status) {
                1 -> alertView?.findViewById<RadioButton>(R.id.rb_act_view)?.isChecked = true
                2 -> alertView?.findViewById<RadioButton>(R.id.rb_inact_view)?.isChecked = true
                else -> {
                }
            }
            this.setView(alertView)
            // Each call overwrites the stored reference, so only the latest dialog can be
            // dismissed by an update response.
            this@ActivityViewLiveClassTeacher.dialog = this.create()
        }
        dialog?.show()
    }

}
