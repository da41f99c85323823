/*
 * Lets a teacher create a daily class activity record, or edit one passed in, and send it to the
 * server. onCreate reads the update flag and model from the intent, loads the teacher id and
 * session from shared preferences, sets defaults and listeners, and starts a background load on
 * the IO dispatcher. parseResponse fills subjectList, and parseResponseClass fills the class
 * spinner and the section grid and then prefills the form when updating. Picking a class filters
 * subjectList into the subject spinner. Submitting validates the form, then posts one JSON string
 * with request code 4500 to save or 5500 to update, and onLegitResponse or onErrorResponse closes
 * the progress dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.DailyTaskModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.POST_SAVE_DAILY_ACTIVITY
import com.jalrinix.schoolapp.utils.POST_UPDATE_DAILY_ACTIVITY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ActivityAddDailyTask : AppCompatActivity(),
    OnDateSelectedListener, ResponseCallback {

    /**
     * Non-cancelable dialog shown while a save or update request runs; both response callbacks
     * dismiss it if it is showing.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Academic session read from the "teacher_login" preferences and sent with every submit; stays
     * empty if the key is missing.
     */
    internal var session: String = ""
    internal var addedBy: String = ""
    /**
     * Date in SERVER_DATE_FORMAT that is sent as "date", kept apart from the label text, which
     * uses GENERIC_DATE_FORMAT.
     */
    internal var selectedDate: String = ""
    /**
     * Every subject from the last successful subject response; the class listener filters it on
     * each class pick.
     */
    private val subjectList = ArrayList<SubjectModel>()
    /**
     * True only when the intent carried "action_update"; it switches the title, the prefill and
     * the submit endpoint.
     */
    internal var isUpdatable: Boolean = false
    internal var dailyTaskModel: DailyTaskModel? = null
    /**
     * Ensures the stored subject is preselected only on the first class selection of an edit, so
     * later class changes by the user are not overridden.
     */
    private var isFirstSelection: Boolean = true
    /**
     * Section sent as "section"; set by a chip tap or by the prefill, and empty otherwise.
     */
    private var selectedSection: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_daily_task)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val mColor = this.getAppColor()

        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(mColor)
        window?.statusBarColor = mColor

        intent?.let {
            isUpdatable = it.getBooleanExtra(
                "action_update", false
            )
            // The parcelable model is read only in update mode, so dailyTaskModel stays null for a
            // new entry.
            if (isUpdatable)
                dailyTaskModel = it.getParcelableExtra("data_model")
        }
        findViewById<TextView>(R.id.app_title).text =
            if (isUpdatable) "Update Activity" else "Add Activity"

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        findViewById<TextView>(R.id.tv_submit_daily_activity).setBackgroundColor(mColor)

        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        sp?.let {
            // getString can return null, so the elvis keeps both fields non-null strings.
            session = it.getString("session", "") ?: ""
            addedBy = it.getString("idno", "") ?: ""
        }

        val periodAdapter = BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.period))
        findViewById<Spinner>(R.id.spinner_period_daily_activity).adapter = periodAdapter

        // Today is shown in the display format and stored in the server format, so both stay in
        // step until the user picks another date.
        findViewById<TextView>(R.id.tv_date_daily_activity).text = GENERIC_DATE_FORMAT.format(Date())
        selectedDate = SERVER_DATE_FORMAT.format(Date())

        findViewById<RecyclerView>(R.id.grid_rec).setHasFixedSize(true)

        launchRequest()

        // Single placeholder list with id "0", used while no real class is chosen.
        val noneSubjectList =
            arrayListOf(SubjectModel("0", "", "Please select subject"))

        findViewById<Spinner>(R.id.spinner_class_daily_activity)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val classSelected = parent?.getItemAtPosition(position)

                // Position 0 is the "Please select class" entry that parseResponseClass inserts,
                // so no real class is chosen yet.
                if (position == 0)
                    findViewById<Spinner>(R.id.spinner_subject_daily_activity).adapter =
                        SubjectSpinnerAdapter(this@ActivityAddDailyTask, noneSubjectList)
                else {
                    val filteredList = subjectList
                        .filter {
                            // Case-insensitive match of each subject's className against the
                            // chosen class label, e.g. "VII" matches "vii".
                            it.className.equals(classSelected.toString(), true)
                        }
                        .toMutableList()
                    // The placeholder goes at index 0 so the spinner's first row prompts for a
                    // choice and positions line up with filteredList.
                    filteredList.add(0, SubjectModel("0", "", "Please select subject"))

                    if (filteredList.isNotEmpty())
                        findViewById<Spinner>(R.id.spinner_subject_daily_activity).adapter =
                            SubjectSpinnerAdapter(
                                this@ActivityAddDailyTask,
                                filteredList
                            )
                    else
                        findViewById<Spinner>(R.id.spinner_subject_daily_activity).adapter =
                            SubjectSpinnerAdapter(this@ActivityAddDailyTask, noneSubjectList)

                    if (isFirstSelection && isUpdatable) {
                        // Indexes come from filteredList, which includes the placeholder, so they
                        // match spinner positions. This relies on subjectList already being filled
                        // when the listener fires.
                        val index = filteredList.indexOfFirst {
                            it.subject == dailyTaskModel?.subject
                        }
                        findViewById<Spinner>(R.id.spinner_subject_daily_activity).
                            setSelection(index)
                        isFirstSelection = false
                    }

                }
            }

        }

        // One selector is built here and reused by the date label's click listener.
        val dateSelector = DateSelector(this)

        findViewById<TextView>(R.id.tv_date_daily_activity).setOnClickListener(
            ActivityAddDailyTaskDateClickListener(
                dateSelector
            )
        )

        findViewById<TextView>(R.id.tv_submit_daily_activity).setOnClickListener {

            // Nothing is shown or sent unless every check in submitValidation passes.
            if (submitValidation()) {

                progress?.show()

                // A subject that is not a SubjectModel, or has no selection, falls back to an
                // empty subject name.
                val subject = (findViewById<Spinner>(R.id.spinner_subject_daily_activity)
                    ?.selectedItem as? SubjectModel)
                    ?.subject ?: ""
                val period = findViewById<Spinner>(R.id.spinner_period_daily_activity)
                val className = findViewById<Spinner>(R.id.spinner_class_daily_activity)
                val classWork = findViewById<EditText>(R.id.et_classwork_daily_activity)
                val homeWork = findViewById<EditText>(R.id.et_homework_daily_activity)
                val comment = findViewById<EditText>(R.id.et_comment_daily_activity)
                val defaulterList = findViewById<EditText>(R.id.et_defaulter_daily_activity)


                // Period and class are sent as the spinner labels, while subject is the model's
                // subject name, not its id.
                val postParam = jsonObjectOf(
                    "teacher_id" to addedBy,
                    "date" to selectedDate,
                    "period" to period.selectedItem.toString(),
                    "class" to className.selectedItem.toString(),
                    "subject" to subject,
                    "classwork" to classWork.text,
                    "homework" to homeWork.text,
                    "comment" to comment.text,
                    "hw_defaulter" to defaulterList.text,
                    "session" to session,
                    "section" to selectedSection
                )


                // Update mode adds the stored row id (0 if it is null) and posts to the update
                // endpoint with code 5500. Otherwise the save endpoint is used with code 4500.
                // onLegitResponse reacts only to these two codes.
                if (isUpdatable && dailyTaskModel != null) {
                    postParam.put("row_id", dailyTaskModel?.id ?: 0)
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        POST_UPDATE_DAILY_ACTIVITY,
                        5500,
                       mutableMapOf("json" to postParam.toString())
                    )
                } else {
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        POST_SAVE_DAILY_ACTIVITY,
                        4500,
                        mutableMapOf("json" to postParam.toString())
                    )
                }


            }


        }

    }

    /**
     * Copies the edited record into the form. It runs after the class spinner gets its adapter, so
     * class positions exist. Any exception, such as an unparsable stored date, skips the remaining
     * steps and leaves those fields at their defaults.
     */
    private fun setDataIfUpdatable(classList: ArrayList<String>) {
        try {
            if (isUpdatable && dailyTaskModel != null) {
                findViewById<TextView>(R.id.tv_date_daily_activity).text =
                    GENERIC_DATE_FORMAT.format(
                        SERVER_DATE_FORMAT.parse(dailyTaskModel?.date)
                    )
                // Keeps the current date if the model date is null, so the server-format value is
                // never replaced with null.
                selectedDate = dailyTaskModel?.date ?: selectedDate
                val periodList = resources.getStringArray(R.array.period)

                findViewById<Spinner>(R.id.spinner_period_daily_activity)
                    .setSelection(periodList.indexOf(dailyTaskModel?.period))

                // classList already holds the placeholder at index 0, so indexOf gives the spinner
                // position directly. Selecting it fires the class listener, which fills subjects
                // and preselects the stored one.
                findViewById<Spinner>(R.id.spinner_class_daily_activity)
                    .setSelection(classList.indexOf(dailyTaskModel?.className))

                findViewById<EditText>(R.id.et_classwork_daily_activity)
                    .setText(dailyTaskModel?.classwork)

                findViewById<EditText>(R.id.et_homework_daily_activity)
                    .setText(dailyTaskModel?.homework)

                findViewById<EditText>(R.id.et_comment_daily_activity)
                    .setText(dailyTaskModel?.comment)

                findViewById<EditText>(R.id.et_defaulter_daily_activity)
                    .setText(dailyTaskModel?.hw_defaulter)
                // Set last so the later sectionAdapter.setSection call in parseResponseClass can
                // highlight it.
                selectedSection = dailyTaskModel?.section!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in screen order and stop at the first failure with a matching toast. If
     * hasInternetWithAlert returns false, false is returned with no toast here. The defaulter
     * field is not checked.
     */
    private fun submitValidation(): Boolean {

        if (hasInternetWithAlert(this)) {

            val period = findViewById<Spinner>(R.id.spinner_period_daily_activity)
            if (period.isSelectionNotEmpty()) {
                val className = findViewById<Spinner>(R.id.spinner_class_daily_activity)
                if (className.isSelectionNotEmpty()) {
                    val subject = findViewById<Spinner>(R.id.spinner_subject_daily_activity)
                    if (subject.isSelectionNotEmpty()) {
                        val classWork = findViewById<EditText>(R.id.et_classwork_daily_activity)
                        if (classWork.text.isLegitString()) {
                            val homeWork = findViewById<EditText>(R.id.et_homework_daily_activity)
                            if (homeWork.text.isLegitString()) {
                                val comment = findViewById<EditText>(R.id.et_comment_daily_activity)
                                if (comment.text.isLegitString()) {
                                    return true
                                } else
                                    showShortToast("Please enter comment")
                            } else
                                showShortToast("Please enter homework")
                        } else
                            showShortToast("Please enter classwork")
                    } else
                        showShortToast("Please select subject")
                } else
                    showShortToast("Please select class")
            } else
                showShortToast("Please select period")
        }
        return false
    }

    private fun launchRequest() {

        if (hasInternetWithAlert(this)) {

            // The task object built from this activity is the coroutine block, and it runs on the
            // IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityAddDailyTaskLoadSubjectsAndClassesTask(this)
            )
        }

    }

    /**
     * Rebuilds subjectList from the "data" array, with one SubjectModel per row from "id", "class"
     * and "subject". A missing key throws, which reaches the catch and shows a JSON error; rows
     * added before the failure stay in the list.
     */
    internal fun parseResponse(response: JSONObject) {

        showLog(this, "parseResponse->${response}")

        try {
            if (response.isRequestSuccessful()) {
                // Cleared first so a repeated response does not duplicate subjects.
                subjectList.clear()

                val data = response.getJSONArray("data")
                val dataSize = data.length()
                for (x in 0 until dataSize) {
                    val row = data.getJSONObject(x)
                    subjectList.add(
                        SubjectModel(
                            row.getString("id"),
                            row.getString("class"),
                            row.getString("subject")
                        )
                    )
                }
            } else {
                showShortToast("Data not available..!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    /**
     * Expects "data" to be an object holding "class" and "section" string arrays.
     */
    internal fun parseResponseClass(response: JSONObject) {

        showLog(this, "parseResponseClass->$response")

        try {
            if (response.isRequestSuccessful()) {

                val classList = ArrayList<String>()
                val sectionList = ArrayList<String>()

                val dataObject = response.getJSONObject("data")
                val classArray = dataObject.getJSONArray("class")
                val sectionArray = dataObject.getJSONArray("section")

                for (indexClass in 0 until classArray.length()) {
                    classList.add(classArray.getString(indexClass))
                }

                for (indexSection in 0 until sectionArray.length()) {
                    sectionList.add(sectionArray.getString(indexSection))
                }

                // The placeholder is inserted after parsing, so server class k sits at spinner
                // position k+1.
                classList.add(0,"Please select class")

                findViewById<Spinner>(R.id.spinner_class_daily_activity).adapter =
                    BookTypeSpinnerAdapter(this, classList.toTypedArray())

                var sectionAdapter: SectionAdapter? = null
                // With no sections, the label and grid are hidden, sectionAdapter stays null and
                // selectedSection is sent as it stands.
                if (sectionList.isEmpty()) {
                    findViewById<TextView>(R.id.section_text).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.grid_rec).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.grid_rec).visibility = View.VISIBLE
                    // The chip background is tinted with the app color and passed to the adapter
                    // for each section.
                    val drawablePill = resources.getDrawable(R.drawable.chip_blue_slim, null)
                        ?.apply {
                            setTint(this@ActivityAddDailyTask.getAppColor())
                        }
                    sectionAdapter = SectionAdapter(
                        sectionList,
                        drawablePill
                    ).apply {

                        setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                            override fun onTap(item: String) {
                                selectedSection = item
                            }
                        })

                    }


                    findViewById<RecyclerView>(R.id.grid_rec).adapter = sectionAdapter
                }

                // Prefill comes before setSection so that, in update mode, the stored section is
                // already in selectedSection when the grid is told which chip to mark.
                setDataIfUpdatable(classList)
                sectionAdapter?.setSection(selectedSection)
            } else {
                showShortToast("Data not available..!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    override fun onRawDateSet(year: Int, month: Int, day: Int, requestCode: Int) {


    }

    /**
     * Only request code 100 is handled. The picked date arrives in the display format and is
     * converted back to the server format. A parse failure is only printed, which leaves the label
     * showing the new date while selectedDate keeps the old value.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {

        if (requestCode == 100) {
            try {
                findViewById<TextView>(R.id.tv_date_daily_activity).text = date
                selectedDate = SERVER_DATE_FORMAT.format(GENERIC_DATE_FORMAT.parse(date!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Other request codes are ignored. For save and update, the server "msg" is shown even when it
     * is empty (optString returns "" if it is missing), and the screen closes only when
     * isRequestSuccessful is true. Invalid JSON is only printed.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            safeDebugLog("onLegitResponse->${response}")
            if (requestCode == 4500 || requestCode == 5500) {
                progress?.run {
                    if (isShowing) dismiss()
                }
                val res = JSONObject(response)
                val msg = res.optString("msg")

                showLongToast(
                    msg
                )
                if (res.isRequestSuccessful()) {
                    finish()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialog for any request code, so a failed submit leaves the form open for
     * another try.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {

        progress?.run {
            if (isShowing) dismiss()
        }
        showServerError(this)
        safeDebugLog(error)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button. Other menu items return false and
        // are not handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

}
