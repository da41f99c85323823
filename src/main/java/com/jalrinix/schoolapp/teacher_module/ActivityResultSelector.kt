/*
 * Lets a teacher choose a class, an optional section and an exam term, then opens the mark-entry,
 * percentage-list or web-report screen for that choice. onCreate wires the buttons and, when
 * online, sends request 300 for the teacher's classes, sections and terms. onLegitResponse parses
 * that reply into the spinners, the section grid and the per-term maps and flags, which the button
 * handlers read later. A section tap only writes the `section` field, and every handler reads it
 * when building its Intent or URL. The response handler also parses replies for codes 100 and 600,
 * though onCreate sends only 300.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.student_module.ActivityResultPrint
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.GET_PERCENTAGE_LIST
import com.jalrinix.schoolapp.utils.GET_RESULT_CLASS_SECTION
import com.jalrinix.schoolapp.utils.WEB_EXAM_GLANCE
import com.jalrinix.schoolapp.utils.WEB_EXAM_WISE_REPORT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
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
import kotlinx.android.synthetic.main.activity_result_selector.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so VolleyHandler can return each reply, tagged with its request
 * code, to the onLegitResponse overloads or onErrorResponse.
 */
class ActivityResultSelector : AppCompatActivity(), ResponseCallback {

    /**
     * Built and tinted only on API 21 and above; it stays null on older devices.
     */
    private var appColorDrawable: Drawable? = null

    /**
     * Created once by createProgressDialog and dismissed by dismissProgressDialog when a response
     * arrives.
     */
    private var progress: ProgressDialog? = null

    /**
     * Taken from the top-level result_pattern of response 300 and passed to both mark-entry
     * screens; it stays 0 until then.
     */
    private var resultPattern = 0
    /**
     * Taken from subject_ctrl. 1 means flat class and section arrays; 2 means each class has its
     * own sections. The class spinner listener rebuilds the grid only when it is 2.
     */
    private var subjectControlFlag = 0
    /**
     * Stays empty until a section chip is tapped. Every button sends it unchanged, so with no tap
     * the screens and URLs get an empty section.
     */
    private var section = ""

    /**
     * Maps exam name to its max_mark string, filled from exam_term in responses 100 and 300; a
     * repeated exam name keeps its last value.
     */
    private val maxMarkMap = HashMap<String, String>()
    /**
     * Filled only when subject_ctrl is 2, keyed by the class name shown in the spinner.
     */
    private val classSectionMap = HashMap<String, ArrayList<String>>()

    /**
     * Maps term name to result_submission. A term opens the mark-entry screens only when its value
     * is exactly 0; a term absent from the map counts as locked.
     */
    private val submissionFlagMap = mutableMapOf<String, Int>()
    /**
     * Shown when a term is locked; response 300 replaces it with data.res_msg when isLegitString
     * accepts that text.
     */
    private var submissionMessage = "Selected term is not editable..!"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_selector)

        // Integrate toolbar and allow features such as "go to upper menu"
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Set toolbar color from the app color
        val color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(color)

        // Check for app version and alter status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(color)
        }


        // Tint the action buttons with the app color
        make_result.setBackgroundColor(color)
        percent_list.setBackgroundColor(color)
        tv_teacher_exam_report.setBackgroundColor(color)
        tv_teacher_exam_glance.setBackgroundColor(color)
        make_result_extra.setBackgroundColor(color)


        app_title.text = "Submit Result"

        // Teacher id and session come from the "teacher_login" preferences; if they are missing,
        // the request and report URLs carry empty values.
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val teacherId = sp.getString("idno", "")
        val session = sp.getString("session", "")

        // The dialog exists before any request is sent, so dismissProgressDialog can run from the
        // first response.
        createProgressDialog()

        // Checks run in order: connectivity, class, then term. Position 0 of each spinner is the
        // prompt row, so a non-zero position means a real choice.
        make_result.setOnClickListener {

            if (hasInternet(this)) {
                if (class_spinner.selectedItemPosition != 0) {
                    if (term_spinner.selectedItemPosition != 0) {

                        val termName = term_spinner.selectedItem.toString()
                        // For example, result_submission 0 opens ActivityMakeResult, while 1, or a
                        // term response 300 did not list, shows submissionMessage instead.
                        val flag = submissionFlagMap[termName]
                        if (flag == null || flag != 0) showLongToast(this, submissionMessage)
                        else {

                            val intent = Intent(this, ActivityMakeResult::class.java)
                            intent.putExtra("class", class_spinner.selectedItem.toString())
                            intent.putExtra("section", section)
                            intent.putExtra("term", termName)
                            // A max mark of 0 is sent here; only the code-600 branch sends a real
                            // total.
                            intent.putExtra("max_mark", 0)
                            intent.putExtra("result_pattern", resultPattern)
                            startActivity(intent)
                        }
                    } else showShortToast(this, "Please select term")
                } else showShortToast(this, "Please select class")
            } else showInternetUnavailable(this)
        }

        // Same checks and extras as make_result, but opens ActivityMakeResultExtra. This button is
        // visible only when response 300 had extra_mark 1.
        make_result_extra.setOnClickListener {
            if (hasInternet(this)) {
                if (class_spinner.selectedItemPosition != 0) {
                    if (term_spinner.selectedItemPosition != 0) {

                        val termName = term_spinner.selectedItem.toString()
                        val flag = submissionFlagMap[termName]
                        if (flag == null || flag != 0) showLongToast(this, submissionMessage)
                        else {
                            val intent = Intent(this, ActivityMakeResultExtra::class.java)
                            intent.putExtra("class", class_spinner.selectedItem.toString())
                            intent.putExtra("section", section)
                            intent.putExtra("term", termName)
                            intent.putExtra("max_mark", 0)
                            intent.putExtra("result_pattern", resultPattern)
                            startActivity(intent)
                        }
                    } else showShortToast(this, "Please select term")
                } else showShortToast(this, "Please select class")
            } else showInternetUnavailable(this)
        }

        grid.setHasFixedSize(true)
        // Section chips are laid out four to a row.
        grid.layoutManager = GridLayoutManager(this, 4)

        // Offline, no request is sent and the spinners are never filled by this screen. The 300
        // passed below is the request code that onLegitResponse matches.
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(
                this, "$GET_RESULT_CLASS_SECTION?teacher_id=$teacherId&session=$session",
                300, 2
            )

        // Reused by every grid the class spinner builds, so any chip tap just overwrites
        // `section`.
        val onSectionTapListener = object : SectionAdapter.OnItemTapListener {
            override fun onTap(secName: String) {
                section = secName
            }
        }

        class_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // In mode 1 the grid built from the response stays the same whatever class is
                // chosen, so this body runs only in mode 2.
                if (subjectControlFlag == 2) {
                    // reset section on every tap to class spinner
                    section = ""

                    if (position == 0) {
                        section_text.visibility = View.GONE
                        grid.visibility = View.GONE
                    } else {
                        val className = class_spinner.selectedItem.toString()

                        // A class with no entry in classSectionMap hides the grid, so `section`
                        // stays empty for it.
                        if (classSectionMap.containsKey(className)) {
                            section_text.visibility = View.VISIBLE
                            grid.visibility = View.VISIBLE

                            val sectionList = classSectionMap[className] ?: ArrayList()
                            val adapter = SectionAdapter(sectionList)
                            adapter.onItemTapListener = onSectionTapListener
                            grid.adapter = adapter
                        } else {
                            section_text.visibility = View.GONE
                            grid.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Unlike the mark-entry buttons, this one ignores submissionFlagMap, so any selected term
        // opens the list.
        percent_list.setOnClickListener {

            if (hasInternet(this)) {
                if (class_spinner.selectedItemPosition != 0) {
                    if (term_spinner.selectedItemPosition != 0) {

                        val intent = Intent(this, ActivityPercentageResult::class.java)
                        // The endpoint is passed as an extra, and ActivityPercentageResult
                        // receives the session and teacher id along with it.
                        intent.putExtra("web_api", GET_PERCENTAGE_LIST)
                        intent.putExtra("class", class_spinner.selectedItem.toString())
                        intent.putExtra("term", term_spinner.selectedItem.toString())
                        intent.putExtra("section", section)

                        intent.putExtra("session", session)
                        intent.putExtra("teacher_id", teacherId)

                        startActivity(intent)
                    } else showShortToast(this, "Please select term")
                } else showShortToast(this, "Please select class")
            } else showInternetUnavailable(this)
        }

        tv_teacher_exam_report.setOnClickListener {

            if (hasInternet(this)) {
                if (class_spinner.selectedItemPosition != 0) {
                    if (term_spinner.selectedItemPosition != 0) {

                        // Spinner text goes into the URL exactly as shown, with no encoding,
                        // together with the session and `section` values.
                        val className = class_spinner.selectedItem.toString()
                        val termName = term_spinner.selectedItem.toString()

                        val intent = Intent(this, ActivityResultPrint::class.java)
                        intent.putExtra("web_url", "$WEB_EXAM_WISE_REPORT?session=$session&class=$className&section=$section&term=$termName")
                        startActivity(intent)
                    } else showShortToast(this, "Please select term")
                } else showShortToast(this, "Please select class")
            } else showInternetUnavailable(this)
        }

        // Same checks and URL shape as the exam report above, but with the WEB_EXAM_GLANCE base.
        tv_teacher_exam_glance.setOnClickListener {

            if (hasInternet(this)) {
                if (class_spinner.selectedItemPosition != 0) {
                    if (term_spinner.selectedItemPosition != 0) {

                        val className = class_spinner.selectedItem.toString()
                        val termName = term_spinner.selectedItem.toString()

                        val intent = Intent(this, ActivityResultPrint::class.java)
                        intent.putExtra("web_url", "$WEB_EXAM_GLANCE?session=$session&class=$className&section=$section&term=$termName")
                        startActivity(intent)
                    } else showShortToast(this, "Please select term")
                } else showShortToast(this, "Please select class")
            } else showInternetUnavailable(this)
        }
    }

    /**
     * Logs the reply and dismisses the dialog before parsing, so the dialog closes even when
     * parsing then fails.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {

        showLog(this, response)
        dismissProgressDialog()

        when (requestCode) {

            // In all three branches, a missing key read with getJSONObject, getJSONArray or
            // getString throws into the single catch below.
            100, 300, 600 -> {

                try {
                    // Code 100 expects flat class and section arrays plus exam_term. Unlike 300,
                    // it leaves submissionFlagMap, resultPattern, subjectControlFlag and the
                    // extra-mark button unchanged.
                    if (requestCode == 100) {
                        val status = response.optInt("status")

                        if (status == 1) {
                            val classList = ArrayList<String>()
                            val sectionList = ArrayList<String>()
                            val termList = ArrayList<String>()

                            // The prompt rows at index 0 make the position checks in the click
                            // handlers mean that nothing has been chosen yet.
                            classList.add(0, "Please select class")
                            termList.add(0, "Please select term")

                            val data = response.getJSONObject("data")
                            val classArray = data.getJSONArray("class")
                            val sectionArray = data.getJSONArray("section")
                            val examTermArray = data.getJSONArray("exam_term")

                            for (iClass in 0 until classArray.length()) {
                                classList.add(classArray.getString(iClass))
                            }

                            for (iSection in 0 until sectionArray.length()) {
                                sectionList.add(sectionArray.getString(iSection))
                            }

                            for (iExam in 0 until examTermArray.length()) {

                                val ob = examTermArray.getJSONObject(iExam)
                                val examName = ob.getString("exam_name")
                                val maxMark = ob.getString("max_mark")

                                maxMarkMap[examName] = maxMark
                                termList.add(examName)
                            }

                            class_spinner.adapter =
                                BookTypeSpinnerAdapter(this, classList.toTypedArray())
                            term_spinner.adapter =
                                BookTypeSpinnerAdapter(this, termList.toTypedArray())

                            // An empty section array hides the grid, and `section` then stays
                            // empty.
                            if (sectionList.isNotEmpty()) {

                                section_text.visibility = View.VISIBLE
                                grid.visibility = View.VISIBLE

                                val adapter = SectionAdapter(sectionList)
                                adapter.onItemTapListener = object :
                                    SectionAdapter.OnItemTapListener {
                                    override fun onTap(secName: String) {
                                        section = secName
                                    }
                                }

                                grid.adapter = adapter

                            } else {
                                section_text.visibility = View.GONE
                                grid.visibility = View.GONE
                            }

                        } else {
                            // If msg is missing, getString throws, and the catch resets both
                            // spinners.
                            val msg = response.getString("msg")
                            showShortToast(this, msg)
                        }
                    }
                    else if (requestCode == 300){

                        val status = response.optInt("status")

                        if (status == 1) {

                            val data = response.getJSONObject("data")
                            // result_pattern and subject_ctrl are read from the top-level
                            // response, while the lists come from data.
                            resultPattern = response.optInt("result_pattern")
                            subjectControlFlag = response.optInt("subject_ctrl")

                            val classList = ArrayList<String>()
                            val sectionList = ArrayList<String>()
                            classList.add(0, "Please select class")

                            // For any subject_ctrl other than 1 or 2, the class spinner holds only
                            // the prompt row and the section grid is hidden.
                            when (subjectControlFlag) {
                                1 -> {
                                    val classArray = data.getJSONArray("class")
                                    val sectionArray = data.getJSONArray("section")

                                    for (iClass in 0 until classArray.length()) {
                                        classList.add(classArray.getString(iClass))
                                    }

                                    for (iSection in 0 until sectionArray.length()) {
                                        sectionList.add(sectionArray.getString(iSection))
                                    }
                                }
                                // Example: class_section [{"class":"V","sec":["A","B"]}] gives
                                // spinner rows [prompt, V] and maps V to [A, B]. The shared
                                // sectionList stays empty, so the grid stays hidden until V is
                                // picked.
                                2 -> {
                                    // each class carries its own list of sections
                                    val classSectionArray = data.getJSONArray("class_section")

                                    for (iClass in 0 until classSectionArray.length()) {
                                        val js = classSectionArray.getJSONObject(iClass)
                                        val secArray = js.getJSONArray("sec")
                                        val secList = ArrayList<String>()

                                        for (iSection in 0 until secArray.length()) {
                                            secList.add(secArray.getString(iSection))
                                        }

                                        classList.add(js.getString("class"))
                                        // A repeated class name adds a second spinner row, but the
                                        // map keeps only the last section list for it.
                                        classSectionMap[js.getString("class")] = secList
                                    }
                                }
                            }

                            class_spinner.adapter =
                                BookTypeSpinnerAdapter(this, classList.toTypedArray())

                            if (sectionList.isNotEmpty()) {

                                section_text.visibility = View.VISIBLE
                                grid.visibility = View.VISIBLE

                                val adapter = SectionAdapter(sectionList)
                                adapter.onItemTapListener = object :
                                    SectionAdapter.OnItemTapListener {
                                    override fun onTap(secName: String) {
                                        section = secName
                                    }
                                }

                                grid.adapter = adapter

                            } else {
                                section_text.visibility = View.GONE
                                grid.visibility = View.GONE
                            }

                            val termList = ArrayList<String>()
                            termList.add(0, "Please select term")

                            val examTermArray = data.getJSONArray("exam_term")

                            for (iExam in 0 until examTermArray.length()) {

                                val ob = examTermArray.getJSONObject(iExam)
                                val examName = ob.getString("exam_name")
                                val maxMark = ob.getString("max_mark")

                                maxMarkMap[examName] = maxMark
                                termList.add(examName)
                                // optInt returns 0 when result_submission is missing, so such a
                                // term counts as editable.
                                submissionFlagMap[examName] = ob.optInt("result_submission")
                            }

                            term_spinner.adapter =
                                BookTypeSpinnerAdapter(this, termList.toTypedArray())

                            // optString gives a fallback when res_msg is absent; the default
                            // message is kept unless isLegitString accepts the value.
                            data.optString("res_msg").takeIf { isLegitString(it) }?.let {
                                submissionMessage = it
                            }

                        } else showShortToast(this, response.getString("msg"))

                        // Runs whether status was 1 or not; a missing extra_mark reads as 0 and
                        // hides the extra-mark button.
                        make_result_extra.visibility = if (response.optInt("extra_mark") == 1) View.VISIBLE else View.GONE
                    }
                    else {

                        // Code 600 uses data.total as the max mark, defaulting to 0 if data is
                        // absent, and opens ActivityMakeResult with the selections current when
                        // the reply arrives.
                        if (isRequestSuccessful(response)) {
                            val data = response.optJSONObject("data")
                            val maxValue = data?.optInt("total") ?: 0
                            // The spinners are read at response time, so changing a selection
                            // while waiting changes what is sent.
                            val termName = term_spinner.selectedItem.toString()

                            val intent = Intent(this, ActivityMakeResult::class.java)
                            intent.putExtra("class", class_spinner.selectedItem.toString())
                            intent.putExtra("section", section)
                            intent.putExtra("term", termName)
                            intent.putExtra("max_mark", maxValue)
                            intent.putExtra("result_pattern", resultPattern)
                            startActivity(intent)
                        } else {
                            showShortToast(this, "Selected criteria does not have any data")
                        }

                    }
                } catch (e: Exception) {
                    // After a parse failure the spinners hold only their prompts, so every button
                    // stops at "Please select class". The maps keep whatever was stored before the
                    // failure.
                    e.printStackTrace()
                    showJSONError(this)
                    class_spinner.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
                    term_spinner.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select term"))
                }
            }
        }
    }



    /**
     * Array and string replies go to the interface's default handling; this screen parses only
     * JSON objects.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Only code-100 errors dismiss the dialog and show a server error; a failed 300 request is
     * only logged.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)

        when (requestCode) {
            100 -> {
                dismissProgressDialog()
                showServerError(this)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar up arrow acts as the back button; any other menu item is left unhandled.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }

    /**
     * The dialog is indeterminate and cannot be cancelled, so the user cannot close it by tapping
     * or pressing back.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    private fun dismissProgressDialog() {
        // Does nothing when the dialog was never created or is not showing.
        if (progress != null && progress!!.isShowing) progress!!.dismiss()
    }
}
