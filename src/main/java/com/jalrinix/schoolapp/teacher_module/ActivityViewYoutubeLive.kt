/*
 * Lists a teacher's YouTube live entries and lets the teacher edit one in a dialog or open a
 * separate screen to add one. onCreate reads the teacher id from shared preferences and requests
 * the class and section lists, while onStart reloads the entries each time the screen becomes
 * visible. Replies arrive through the ResponseCallback methods and are told apart by request code.
 * The class and section lists fill both the add screen's extras and the edit dialog. alertView,
 * dialog and dialogSelectedSectionList hold the state of the most recently opened edit dialog, and
 * are read again when its date is picked and when it is saved.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Dialog
import android.content.Context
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
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.YoutubeLiveTeacherAdapter
import com.jalrinix.schoolapp.test.YoutubeLiveModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_YOUTUBE_LIVE_TEACHER
import com.jalrinix.schoolapp.utils.UPDATE_YOUTUBE_LIVE_TEACHER
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.util.Date

class ActivityViewYoutubeLive : AppCompatActivity(), OnDateSelectedListener, ResponseCallback {

    /**
     * Root view of the most recently built edit dialog; onDateSelected and the save handler look
     * up its fields through it, so it must be set before either runs.
     */
    internal var alertView: View? = null
    private var appColorDrawable: Drawable? = null
    /**
     * Most recently created edit dialog, kept so a status-1 string reply can dismiss it.
     */
    private var dialog: Dialog? = null
    private var fromDateObjAlert: Date? = null
    internal var teacherId = ""
    /**
     * Filled by the code-100 reply with a placeholder at index 0 followed by the server's classes,
     * while sectionList gets no placeholder. Both are sent to the add screen as they are at click
     * time, so they may be empty if that reply has not arrived yet.
     */
    val classList = ArrayList<String>()
    val sectionList = ArrayList<String>()
    /**
     * Sections picked in the edit dialog. It is seeded from the entry and changed by the adapter's
     * add and remove callbacks, and its contents form the section field on save.
     */
    private val dialogSelectedSectionList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_teacher)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val typedColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(typedColor)
        // Below Lollipop the status bar keeps its color and appColorDrawable stays null, which is
        // then what the section adapter receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = typedColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(typedColor)
        }
        findViewById<TextView>(R.id.app_title).text = "Youtube Live"
        findViewById<TextView>(R.id.tv_live_class_add_class).setBackgroundColor(typedColor)
        findViewById<TextView>(R.id.tv_live_upcoming_info).setBackgroundColor(typedColor)
        // An empty id is kept when nothing is stored, and it is then appended to the fetch URL as
        // is.
        teacherId = getSharedPreferences("teacher_login", Context.MODE_PRIVATE).getString("idno", "") ?: ""
        if (hasInternet())
            // Code 100 matches the class and section branch of the JSON reply handler.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        findViewById<TextView>(R.id.tv_live_class_add_class).setOnClickListener {
            val intent = Intent(this@ActivityViewYoutubeLive, ActivityAddYoutubeLive::class.java)
            intent.putStringArrayListExtra("cls", classList)
            intent.putStringArrayListExtra("sec", sectionList)
            intent.putExtra("teacher", teacherId)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Running here rather than in onCreate reloads the list when the user comes back from the
        // add screen.
        getLiveClass()
    }

    private fun getLiveClass() {
        if (hasInternet())
            // Code 300 matches the list branch of the JSON reply handler; with no connection
            // nothing is requested and the current list stays.
            VolleyHandler.addRequestWithoutPostParam(this, GET_YOUTUBE_LIVE_TEACHER + teacherId, 300, 2)
    }

    override fun onDateSelected(date: String?, requestCode: Int) {
        // Only code 200 is handled; the chosen date is both shown in the open dialog and kept as a
        // parsed Date.
        if (requestCode == 200) {
            alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.text = date
            fromDateObjAlert = GENERIC_DATE_FORMAT.parse(date)
        }
    }

    /**
     * Handles string replies without checking the request code. Status 1 shows a toast, reloads
     * the list and closes the edit dialog if it is showing; any other status only toasts, and
     * unparsable text is only logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(response)
        try {
            val jo = JSONObject(response)
            if (jo.optInt("status") == 1) {
                showShortToast("Data updated successfully")
                getLiveClass()
                if (dialog != null && dialog!!.isShowing)
                    dialog?.dismiss()
            } else
                showShortToast("unable to update data")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        if (requestCode == 100) {
            try {
                // Clearing first keeps repeated replies from stacking entries. The placeholder is
                // added even when status is not 1, so classList holds at least that item after
                // this branch.
                classList.clear()
                sectionList.clear()
                classList.add("Please select class")
                if (response.optInt("status") == 1) {
                    val dataObject = response.getJSONObject("data")
                    val classArray = dataObject.getJSONArray("class")
                    val sectionArray = dataObject.getJSONArray("section")
                    (0 until classArray.length()).mapTo(classList) { classArray.getString(it) }
                    (0 until sectionArray.length()).mapTo(sectionList) { sectionArray.getString(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
        } else if (requestCode == 300) {
            try {
                if (response.optInt("status") == 1) {
                    val gson = Gson()
                    val list = ArrayList<YoutubeLiveModel>()
                    val array = response.getJSONArray("data")
                    val upcoming = findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming)
                    (0 until array.length()).filter {
                        array.getJSONObject(it).optString("url").isLegitString()
                    }.mapTo(list) {
                        gson.fromJson(array.getString(it), YoutubeLiveModel::class.java)
                    }
                    val adapter = YoutubeLiveTeacherAdapter(list)
                    adapter.setOnItemTapListener(ActivityViewYoutubeLiveItemTapListener(this))
                    upcoming.adapter = adapter
                    // An empty result clears the adapter instead of showing an empty one.
                    if (list.isEmpty())
                        upcoming.adapter = null
                } else
                    findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming).adapter = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                showJSONError()
            }
        } else if (requestCode == 500) {
            try {
                // Code 500 replies toast the server message, empty when absent, and reload the
                // list only on status 1.
                val msg = response.optString("msg", "")
                showShortToast(msg)
                if (response.optInt("status") == 1) {
                    getLiveClass()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every failed request, whatever its code, gets the same generic error toast.
        showServerError()
        showLog(error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        // Other menu items are not consumed here.
        return false
    }

    /**
     * Builds and shows an edit dialog for one entry, prefilled from the model, whose save button
     * posts the edited fields. The shared alertView, dialog and section selection are replaced
     * each time it opens.
     */
    internal fun showDialogUpdate(model: YoutubeLiveModel) {
        showLog(model)
        val builder = AlertDialog.Builder(this, R.style.dialog_theme_2)
        val view = View.inflate(this, R.layout.alert_edit_youtube_live_detail, null)
        alertView = view
        // Date picks come back through onDateSelected, which writes into alertView.
        val dialogCalendar = DateSelector(this@ActivityViewYoutubeLive)
        view?.findViewById<TextView>(R.id.tv_live_class_date_update)
                ?.setOnClickListener(ActivityViewYoutubeLiveUpdateDateClickListener(dialogCalendar))
        view?.findViewById<TextView>(R.id.tv_live_class_time_update)
                ?.setOnClickListener(ActivityViewYoutubeLiveUpdateTimeClickListener(this))
        view?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)?.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
        val adapter = SectionAdapterMultipleSelection(sectionList, appColorDrawable)
        adapter.setOnItemTapListener(object : SectionAdapterMultipleSelection.OnItemTapListener {
            override fun onAddItem(value: String) {
                dialogSelectedSectionList.add(value)
            }

            override fun onRemoveItem(value: String) {
                dialogSelectedSectionList.remove(value)
            }
        })
        val passedSectionList = model.section ?: listOf()
        dialogSelectedSectionList.clear()
        // The selection keeps sectionList's order and drops sections it doesn't list: with
        // sectionList [A, B, C] and model sections [C, A, Z] it becomes [A, C], while the adapter
        // is still handed all three passed values.
        sectionList.filterTo(dialogSelectedSectionList) { it in passedSectionList }
        adapter.setSelection(passedSectionList)
        view?.findViewById<RecyclerView>(R.id.rec_live_class_section_update)?.adapter = adapter
        view?.let {
            it.findViewById<TextView>(R.id.tv_live_class_date_update).text = model.date
            it.findViewById<TextView>(R.id.tv_live_class_time_update).text = model.time
            it.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)
                    .setSelection(classList.indexOf(model.className))
            it.findViewById<EditText>(R.id.et_live_class_subject_update).setText(model.subject)
            it.findViewById<EditText>(R.id.et_live_class_url_update).setText(model.url)
        }
        view?.findViewById<TextView>(R.id.tv_live_class_save_data_update)?.setOnClickListener {
            if (hasInternet()) {
                // Status stays 0 when neither radio is checked, which happens when the model
                // status was neither 1 nor 2 and the user picked none.
                var isActive = "0"
                alertView?.let {
                    if (it.findViewById<RadioButton>(R.id.rb_act_view).isChecked)
                        isActive = "1"
                    else if (it.findViewById<RadioButton>(R.id.rb_inact_view).isChecked)
                        isActive = "2"
                }
                // No selection sends an empty string; otherwise a JSON array text such as
                // ["A","C"] is sent.
                val sec = if (dialogSelectedSectionList.isEmpty()) ""
                else JSONArray().apply { dialogSelectedSectionList.forEach { this.put(it) } }.toString()
                val date = alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.text
                val time = alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)?.text
                // With no selected item, or the placeholder selected, the entry's own class is kept.
                val classSpinner = alertView?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)
                val className = if (classSpinner != null && classSpinner.selectedItemPosition > 0)
                    classSpinner.selectedItem.toString()
                else model.className ?: ""
                val subject = alertView?.findViewById<EditText>(R.id.et_live_class_subject_update)?.text.toString()
                val url = alertView?.findViewById<EditText>(R.id.et_live_class_url_update)?.text.toString()
                // All values are strings, and a null id becomes the text null through the string
                // template.
                val map = mutableMapOf("id" to "${model.id}",
                        "date" to "$date",
                        "time" to "$time",
                        "class" to className,
                        "section" to sec,
                        "subject" to subject,
                        "url" to url,
                        "status" to isActive)
                showLog("map_data->$map")
                // The dialog stays open here; it is dismissed only by the string reply handler on
                // status 1.
                VolleyHandler.addRequestWithPostParam(this, UPDATE_YOUTUBE_LIVE_TEACHER, 600, map)
            } else
                showInternetUnavailable()
        }
        // Radios are set after the save listener is attached but before the dialog shows; other
        // status values leave both unchecked.
        when (model.status) {
            1 -> alertView?.findViewById<RadioButton>(R.id.rb_act_view)?.isChecked = true
            2 -> alertView?.findViewById<RadioButton>(R.id.rb_inact_view)?.isChecked = true
        }
        builder.setView(alertView)
        dialog = builder.create()
        dialog?.show()
    }

    // Returns the value of the "v" query parameter of the given URL, or "" if none is found.
    internal fun extractYoutubeId(url: String): String {
        // Returns the last v value seen: a URL whose query is v=abc&t=10 gives abc. The match is
        // case-sensitive, and a value containing = keeps only the part before it.
        var id = ""
        try {
            // A URL with no query yields null here, so split throws and the caught exception
            // leaves id empty; a malformed URL likewise returns empty.
            val query = URL(url).query
            for (param in query.split("&")) {
                val pair = param.split("=")
                if (pair[0].equals("v", ignoreCase = false)) {
                    // A bare v with no = throws here, ending the loop and returning whatever
                    // earlier v value was kept.
                    id = pair[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }

    override fun onRawDateSet(year: Int, month: Int, day: Int, requestCode: Int) {

    }

}
