/*
 * Lets a teacher add a daily class activity record, or edit one passed in through the intent, and
 * posts it to the server. On create it reads the teacher id and session from preferences, then
 * asks the server for the teacher's classes and sections (request code 300). Picking a class or
 * tapping a section asks for that class's subjects (code 600). Submitting validates the form and
 * posts either a save (code 4500) or an update (code 5500). All replies come back through the
 * ResponseCallback overrides, which tell requests apart by these codes.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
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
import com.jalrinix.schoolapp.utils.EXAM_SUBJECT_CBSE
import com.jalrinix.schoolapp.utils.GET_RESULT_CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.POST_SAVE_DAILY_ACTIVITY
import com.jalrinix.schoolapp.utils.POST_UPDATE_DAILY_ACTIVITY
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Network results arrive on the ResponseCallback overloads and date picks arrive on the
 * OnDateSelectedListener methods, so this class handles both.
 */
class ActivityAddDailyTaskTPS : AppCompatActivity(),OnDateSelectedListener,ResponseCallback {

    /**
     * True only when the intent extra "action_update" is set; it makes submit post the update
     * request with a row_id and makes setDataIfUpdatable prefill the form.
     */
    internal var isUpdatable = false
    /**
     * Record being edited, read from the intent only in update mode; it supplies the prefill
     * values and the row_id sent on update.
     */
    internal var dailyTaskModel: DailyTaskModel? = null
    /**
     * Subject options, shared by parseResponse and the code 600 handler; each clears it before
     * refilling.
     */
    private val subjectList = arrayListOf<SubjectModel>()
    /**
     * Teacher id from the "teacher_login" preferences; it is sent as teacher_id in every request
     * and in the class/section query string.
     */
    internal var addedBy = ""
    internal var session = ""
    internal var progress: ProgressDialog? = null
    /**
     * Always held in SERVER_DATE_FORMAT for the payload, while the date TextView shows the same
     * day in GENERIC_DATE_FORMAT.
     */
    internal var selectedDate = ""
    private var isFirstSelection = true
    /**
     * Section sent with submit and subject requests; set by a tap on a section chip or by the
     * record in update mode, and empty until then.
     */
    var selectedSection = ""
    private var resultPattern = 0
    /**
     * Mirrors "subject_ctrl" from the code 300 reply: 1 means flat class and section arrays, 2
     * means each class carries its own section list.
     */
    internal var subjectControlFlag = 0
    /**
     * Filled only when subjectControlFlag is 2; it maps each class name to its sections.
     */
    val classSectionMap = HashMap<String,ArrayList<String>>()

    /**
     * The JSONArray form of the callback is not used here and only passes through to the interface
     * default.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {

        super.onLegitResponse(response, requestCode)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_task)

        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled (false)

        val appColor = getAppColor(this)
        toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        // The model is read only when the update flag is set, so in add mode dailyTaskModel stays
        // null and submit always takes the save path.
        intent?.run {
            isUpdatable = getBooleanExtra("action_update", false)
            if (isUpdatable) dailyTaskModel = getParcelableExtra("data_model")
        }

        findViewById<TextView>(R.id.app_title).text =
            if (isUpdatable) "Update Activity" else "Add Activity"

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        findViewById<TextView>(R.id.tv_submit_daily_activity).setBackgroundColor(appColor)

        // These must be read before launchRequest runs below, because the class/section URL is
        // built from addedBy and session.
        getSharedPreferences("teacher_login", 0)?.run {
            session = getString("session", "").orEmpty()
            addedBy = getString("idno", "").orEmpty()
        }

        findViewById<Spinner>(R.id.spinner_period_daily_activity).adapter =
            BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.period))

        // Both the display and the payload default to today, in their two formats; onDateSelected
        // or setDataIfUpdatable may replace them later.
        findViewById<TextView>(R.id.tv_date_daily_activity).text = GENERIC_DATE_FORMAT.format(Date())
        selectedDate = SERVER_DATE_FORMAT.format(Date())



        findViewById<RecyclerView>(R.id.grid_rec).setHasFixedSize(true)

        // Starts the class/section load; the class spinner stays without an adapter until the code
        // 300 reply builds one.
        launchRequest()

        val subjectList = arrayListOf(SubjectModel("0", "", "Please select subject"))

        findViewById<Spinner>(R.id.spinner_class_daily_activity).apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedItem = parent?.getItemAtPosition(position)
                    if (position!=0) {
                        getSubject()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        val dateSelector = DateSelector(this)
        findViewById<TextView>(R.id.tv_date_daily_activity).setOnClickListener(
            ActivityAddDailyTaskTPSDateClickListener(dateSelector)
        )


        findViewById<TextView>(R.id.tv_submit_daily_activity).setOnClickListener {
            if (submitValidation()) {
                progress?.show()
                // A safe cast, so an unexpected item type sends an empty subject instead of
                // throwing.
                val subject = (findViewById<Spinner>(R.id.spinner_subject_daily_activity).selectedItem as? SubjectModel?)?.subject.orEmpty()
                jsonObjectOf(
                    "teacher_id" to addedBy,
                    "date" to selectedDate,
                    "period" to findViewById<Spinner>(R.id.spinner_period_daily_activity).selectedItem.toString(),
                    "class" to findViewById<Spinner>(R.id.spinner_class_daily_activity).selectedItem.toString(),
                    "subject" to subject,
                    "classwork" to findViewById<EditText>(R.id.et_classwork_daily_activity).text,
                    "homework" to findViewById<EditText>(R.id.et_homework_daily_activity).text,
                    "comment" to findViewById<EditText>(R.id.et_comment_daily_activity).text,
                    "hw_defaulter" to findViewById<EditText>(R.id.et_defaulter_daily_activity).text,
                    "session" to session,
                    "section" to selectedSection
                ).let {
                    // The update path needs both the flag and a model; with no model id, row_id is
                    // sent as 0.
                    if (isUpdatable&&dailyTaskModel!=null) {
                        it.put("row_id",dailyTaskModel?.id?:0)
                        // Code 5500 marks an update and 4500 a new save; onLegitResponse treats
                        // both alike, dismissing the dialog and finishing on success.
                        VolleyHandler.addRequestWithPostParam(this, POST_UPDATE_DAILY_ACTIVITY, 5500, mutableMapOf(
                            "json" to it.toString()
                        ))
                    }else {
                        VolleyHandler.addRequestWithPostParam(this, POST_SAVE_DAILY_ACTIVITY, 4500, mutableMapOf(
                            "json" to it.toString()
                        ))
                    }

                }

            }
        }


        val spinner_class_daily_activity = findViewById<Spinner>(R.id.spinner_class_daily_activity)

        spinner_class_daily_activity.onItemSelectedListener =
            ActivityAddDailyTaskTPSClassSelectedListener(this)


    }

    /**
     * Fills the form from dailyTaskModel in update mode. classList must be the same list,
     * placeholder included, that backs the class spinner, so that indexOf gives the matching
     * adapter position. Any failure, such as a date that will not parse, is only printed and
     * leaves the rest of the form as it was.
     */
    private fun setDataIfUpdatable(classList: ArrayList<String>) {
        try {
            if (isUpdatable && dailyTaskModel != null) {
                dailyTaskModel?.run {
                    findViewById<TextView>(R.id.tv_date_daily_activity).text =
                        GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(date))
                    // Parsing and then formatting again normalises the stored date into the exact
                    // server pattern used by the payload.
                    selectedDate = SERVER_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(date))
                    val periodList = resources.getStringArray(R.array.period)
                    findViewById<Spinner>(R.id.spinner_period_daily_activity).setSelection(
                        periodList.indexOf(period)
                    )
                    findViewById<Spinner>(R.id.spinner_class_daily_activity).setSelection(
                        classList.indexOf(className)
                    )
                    findViewById<EditText>(R.id.et_classwork_daily_activity).setText(classwork)
                    findViewById<EditText>(R.id.et_homework_daily_activity).setText(homework)
                    findViewById<EditText>(R.id.et_comment_daily_activity).setText(comment)
                    findViewById<EditText>(R.id.et_defaulter_daily_activity).setText(hw_defaulter)
                    // Callers apply this to the section adapter only after this method returns, so
                    // the edited record's section shows as selected.
                    selectedSection = section
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, which gets its own toast.
     * Example: when period and class are chosen but no subject is, only "Please select subject"
     * appears and false is returned. The defaulter field is not checked.
     */
    private fun submitValidation(): Boolean {
        if (hasInternetWithAlert(this)) {
            if (findViewById<Spinner>(R.id.spinner_period_daily_activity).isSelectionNotEmpty()) {
                if (findViewById<Spinner>(R.id.spinner_class_daily_activity).isSelectionNotEmpty()) {
                    if (findViewById<Spinner>(R.id.spinner_subject_daily_activity).isSelectionNotEmpty()) {
                        if (findViewById<EditText>(R.id.et_classwork_daily_activity).getText().isLegitString()) {
                            if (findViewById<EditText>(R.id.et_homework_daily_activity).getText().isLegitString()) {
                                if (findViewById<EditText>(R.id.et_comment_daily_activity).getText().isLegitString()) {
                                    return true
                                } else showShortToast(this, "Please enter comment")
                            } else showShortToast(this, "Please enter homework")
                        } else showShortToast(this, "Please enter classwork")
                    } else showShortToast(this, "Please select subject")
                } else showShortToast(this, "Please select class")
            } else showShortToast(this, "Please select period")
        }
        return false
    }

    /**
     * Starts two loads: a coroutine task on the IO dispatcher, and the class/section GET whose
     * reply arrives with request code 300.
     */
    private fun launchRequest() {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityAddDailyTaskTPSLoadSubjectsTask(this))
        }
        if (hasInternet(this)) VolleyHandler.addRequestWithoutPostParam(
            this, GET_RESULT_CLASS_SECTION+"?teacher_id="+addedBy+"&session="+session, 300, 2
        )
    }

    /**
     * Rebuilds subjectList from a "data" array of objects with id, class and subject. A missing
     * key throws inside the try, which shows the JSON error; the list may then be partly filled.
     */
    fun parseResponse(response: JSONObject?) {
        showLog(this, "parseResponse->$response")
        try {
            if (response.isRequestSuccessful()) {
                subjectList.clear()
                response?.getJSONArray("data")?.run {
                    for (i in 0 until length()) {
                        getJSONObject(i).run { subjectList.add(SubjectModel(getString("id"),getString("class"),getString("subject"))) }
                    }
                }
            } else showShortToast(this, "Data not available..!")
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Builds the class spinner and section chips from a reply whose "data" holds plain "class" and
     * "section" arrays. This is the same layout that subject_ctrl 1 uses in the code 300 handler.
     */
    private fun parseResponseClass(response: JSONObject?) {
        showLog(this, "parseResponseClass->$response")
        try {
            if (response.isRequestSuccessful()) {
                val classList = ArrayList<String>()
                val sectionList = ArrayList<String>()
                response?.getJSONObject("data")?.run {
                    getJSONArray("class").let {
                        for (i in 0 until it.length()) classList.add(it.getString(i))
                    }
                    getJSONArray("section").let {
                        for (i in 0 until it.length()) sectionList.add(it.getString(i))
                    }
                }
                // The placeholder goes in after filling, so every class shifts up one place and
                // position 0 always means no class chosen.
                classList.add(0,"Please select class")
                findViewById<Spinner>(R.id.spinner_class_daily_activity).adapter =
                    BookTypeSpinnerAdapter(this, classList.toTypedArray())

                var adapter: SectionAdapter? = null
                // With no sections, the label and grid are hidden, and selectedSection keeps
                // whatever value it had.
                if (sectionList.isEmpty()) {
                    findViewById<TextView>(R.id.section_text).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.grid_rec).visibility = View.GONE
                } else {

                    findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.grid_rec).visibility = View.VISIBLE

                    // The chip background is tinted with the app colour before the adapter gets
                    // it, so the chips match the toolbar.
                    val chip = resources.getDrawable(R.drawable.chip_blue_slim, null)
                    chip?.setTint(getAppColor(this))
                    adapter = SectionAdapter(sectionList, chip).apply {
                        setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                            override fun onTap(it: String) {
                                // Handle section selection
                                selectedSection = it
                                getSubject()
                            }

                        })
                    }

                    findViewById<RecyclerView>(R.id.grid_rec).adapter = adapter
                }


                // Prefill must run before setSection so that, in update mode, selectedSection
                // already holds the record's section.
                setDataIfUpdatable(classList)
                adapter?.setSection(selectedSection)
            } else showShortToast(this, "Data not available..!")
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Only request code 100 is handled. The picked date comes in display format and is turned into
     * server format. Example: a display string parsed with GENERIC_DATE_FORMAT is formatted again
     * with SERVER_DATE_FORMAT into selectedDate. On a parse failure the TextView has already
     * changed but selectedDate keeps its old value.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        if (requestCode == 100) {
            try {
                findViewById<TextView>(R.id.tv_date_daily_activity).text = date
                selectedDate = SERVER_DATE_FORMAT.format(GENERIC_DATE_FORMAT.parse(date))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            safeDebugLog("onLegitResponse->$response")
            // Save and update replies share handling: the dialog closes, the server's "msg" is
            // shown, and the screen closes only when the reply counts as successful.
            if (requestCode == 4500 || requestCode == 5500) {
                if (progress?.isShowing==true) progress?.dismiss()
                JSONObject(response).run {
                    showLongToast(this@ActivityAddDailyTaskTPS, optString("msg"))
                    if (isRequestSuccessful()) {

                        finish()
                    }
                }
            }
            // Subject list reply. Example: with class "V" selected and data
            // [{"subject":"Maths"},{"subject":"Science"}], the list becomes the placeholder, then
            // (0, V, Maths) and (1, V, Science). The ids are loop indexes, and the class is read
            // from the current spinner selection rather than from the reply.
            if (requestCode== 600) {
                JSONObject(response).run {
                    if (optInt("status")==1) {
                        subjectList.clear()

                        // The placeholder is put back first so that the subject spinner's position
                        // 0 stays the empty choice that submitValidation rejects.
                        subjectList.add(SubjectModel("0", "", "Please select subject"))
                        getJSONArray("data").let {
                            for (i in 0 until it.length()) {
                                it.optJSONObject(i).optString("subject").let {
                                    subjectList.add(SubjectModel(""+i, findViewById<Spinner>(R.id.spinner_class_daily_activity).selectedItem.toString(),it))
                                }

                            }

                            findViewById<Spinner>(R.id.spinner_subject_daily_activity).adapter = SubjectSpinnerAdapter(this@ActivityAddDailyTaskTPS, subjectList)
                        }
                    }else {
                        showShortToast(this@ActivityAddDailyTaskTPS,"Subject not found for selected class")
                        // Removing the adapter leaves no subject selected, so submit stops at the
                        // subject check until a new list loads.
                        findViewById<Spinner>(R.id.spinner_subject_daily_activity).adapter =null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any failed request closes the saving dialog if it is open, so a failed submit does not leave
     * the screen blocked.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing==true) progress?.dismiss()
        showServerError(this)
        safeDebugLog(error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }

    /**
     * Raw date parts are not used; only the formatted string from onDateSelected updates the
     * screen.
     */
    override fun onRawDateSet(year: Int, month: Int, day: Int, requestCode: Int) {

    }

    /**
     * Handles only the code 300 class/section reply. The class list always starts with the
     * placeholder and is then filled according to subject_ctrl. Any other subject_ctrl value
     * leaves only the placeholder.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {


        safeDebugLog(response)
        if (requestCode == 300) {

            try {
                if (response.optInt("status") == 1) {
                    val data = response.getJSONObject("data")
                    resultPattern = response.optInt("result_pattern")
                    subjectControlFlag = response.optInt("subject_ctrl")
                    val classList = java.util.ArrayList<String>()
                    val sectionList = java.util.ArrayList<String>()
                    classList.add(0, "Please select class")
                     when (subjectControlFlag) {

                        // Flat layout: every section applies to every class, so the section chips
                        // are shown below.
                        1 -> {
                            val classArray = data.getJSONArray("class")
                            val secArray = data.getJSONArray("section")
                            for (i in 0 until classArray.length()) {
                                classList.add(classArray.getString(i))
                            }
                            for (i in 0 until secArray.length()) {
                                sectionList.add(secArray.getString(i))
                            }

                        }

                        // Per-class layout: each entry's "sec" array is stored under its class
                        // name in classSectionMap. sectionList stays empty here, so the section
                        // grid is hidden.
                        2 -> {
                            val data2 = data.getJSONArray("class_section")
                            for (i in 0 until data2.length())
                            {
                                val classObj = data2.getJSONObject(i)
                                val secArray = classObj.getJSONArray("sec")
                                val secList = ArrayList<String>()
                                for (j in 0 until secArray.length()) {
                                    secList.add(secArray.getString(j))
                                }
                                classList.add(classObj.getString("class"))
                                classSectionMap.put(classObj.getString("class"),secList)
                            }



                        }
                    }

                    // The adapter is replaced before prefill runs, so setDataIfUpdatable's indexOf
                    // lines up with the new positions.
                    findViewById<Spinner>(R.id.spinner_class_daily_activity).adapter =
                        BookTypeSpinnerAdapter(this, classList.toTypedArray())
                    setDataIfUpdatable(classList)


                    if(sectionList.isNotEmpty())
                    {
                        findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.grid_rec).visibility = View.VISIBLE
                        val secAdapter = SectionAdapter(sectionList)
                        // setDataIfUpdatable has just run, so in update mode the chip for the
                        // record's section is marked.
                        secAdapter.setSection(selectedSection)
                        secAdapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener{
                            override fun onTap(it: String) {
                                // Handle section selection
                                selectedSection = it
                                getSubject()
                            }

                        })
                        findViewById<RecyclerView>(R.id.grid_rec).adapter = secAdapter
                    }else{
                        findViewById<TextView>(R.id.section_text).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.grid_rec).visibility = View.GONE
                    }

                    val termNameList = java.util.ArrayList<String>()
                    termNameList.add(0, "Please select term")
                    // "exam_term" is required. If it is missing, a JSONException reaches the catch
                    // below, which shows the JSON error and swaps the class spinner back to the
                    // placeholder alone, even though classes were already set above.
                    val termArray = data.getJSONArray("exam_term")
                    for (i in 0 until termArray.length()) {
                        termNameList.add(termArray.getJSONObject(i).getString("exam_name"))
                    }
                } else {
                    showShortToast(this,response.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
                // After any parse error the class spinner still gets an adapter, with only the
                // placeholder, so its selected item is never null.
                findViewById<Spinner>(R.id.spinner_class_daily_activity).adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
            }
        }



    }

    /**
     * Posts the subject query for the current class and section; the reply arrives as code 600.
     * The class is the spinner's selected text, and the section may still be empty when no chip
     * has been tapped. The LinkedHashMap keeps the fields in insertion order, and "type" is always
     * sent empty.
     */
    internal fun getSubject() {
        if (hasInternet(this)) {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["teacher_id"] = addedBy
            map["class"] = findViewById<Spinner>(R.id.spinner_class_daily_activity).selectedItem.toString()
            map["session"] = session
            map["section"] = selectedSection
            map["type"] = ""

            VolleyHandler.addRequestWithPostParam(
                this,
                EXAM_SUBJECT_CBSE,
                600,
                map
            )
        }
    }
}
