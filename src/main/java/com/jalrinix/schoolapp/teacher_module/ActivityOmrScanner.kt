/*
 * Runs the teacher's OMR scanning screen: the teacher picks a class, section, subject and exam
 * term, then taps a student to start scanning that student's answer sheet. onCreate asks the
 * server once for classes, sections, terms and subjects (request code 100). Choosing a class loads
 * its students (800) and narrows the subject list. Tapping a section filters both students and
 * subjects, and tapping a student asks for the paper's questions (2100) before launching
 * ActivityDocumentScanner. Every server reply comes back through the ResponseCallback methods
 * keyed by request code, and those callbacks read the shared omrSubjectList, studentList, section
 * and omrResultModel state.
 */
package com.jalrinix.schoolapp.teacher_module

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.toArrayList
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.model.OMRSubjectModel
import com.jalrinix.schoolapp.model.OMRTermModel
import com.jalrinix.schoolapp.model.PaperOMRModel
import com.jalrinix.schoolapp.model.PerformanceDialogModel
import com.jalrinix.schoolapp.model.StudentPerformanceModel
import com.jalrinix.schoolapp.omr.scanner.ActivityDocumentScanner
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterOmrStudentList
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceEditAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceSectionAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectOMRSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.TermOMRSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogPerformanceView
import com.jalrinix.schoolapp.test.OMRResultModel
import com.jalrinix.schoolapp.test.StudentClassModel
import com.jalrinix.schoolapp.utils.GET_OMR_QUESTION_ANSWER
import com.jalrinix.schoolapp.utils.GET_STUDENT_CLASSWISE
import com.jalrinix.schoolapp.utils.GET_STUDENT_CLASS_SUBJECT
import com.jalrinix.schoolapp.utils.POST_PERFORMANCE_INSERT
import com.jalrinix.schoolapp.utils.POST_UPDATE_STUDENT_HOUSE_COLOR
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_omr_scanner.*
import kotlinx.android.synthetic.main.dialog_sorting.view.*
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

class ActivityOmrScanner : AppCompatActivity(), ResponseCallback,
    DialogPerformanceView.OnHeavyRefresh {

    /**
     * Holds the section last tapped in section_grid; empty means no section filter. It is sent in
     * the OMR question URL and filters the performance list in the 200 branch.
     */
    private var section = ""
    private var adapterPerform: PerformanceEditAdapter? = null
    /**
     * Performance entries rebuilt from scratch on each 200 reply; the adapter only ever receives
     * filtered copies of it.
     */
    private val mainList = arrayListOf<StudentPerformanceModel>()
    private var adapterHouseColorStudentList: AdapterOmrStudentList? = null
    private var progress: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    /**
     * Passed to adapterPerform.sortAdapter and used to pre-check a radio button in the sort
     * dialog; 0 matches none of the dialog's cases, so no button starts checked.
     */
    private var performanceSortType = 0
    private var commentStr = ""
    private var session = ""
    private var idTeacher = ""
    private var ad: PerformanceSectionAdapter? = null
    /**
     * Full student list from the latest 800 reply. Section taps and the search box only derive
     * filtered lists from it and never modify it.
     */
    private val studentList = mutableListOf<StudentClassModel>()
    private var appColor = 0
    private var appColorDrawable: Drawable? = null
    private var sortDialog: AlertDialog? = null
    private val omrSubjectList = arrayListOf<OMRSubjectModel>()
    /**
     * Prompt row inserted at index 0 of every subject list built below, so a fresh subject spinner
     * opens on "Select subject".
     */
    private val emptyOMRModel = OMRSubjectModel(0, "", "", "Select subject", 0)
    private val emptyTermOMRModel = OMRTermModel(0, "Select term")
    /**
     * Built when a student is tapped, given the paper mark from the 2100 reply, then handed to the
     * scanner activity; a later tap overwrites it.
     */
    private var omrResultModel: OMRResultModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omr_scanner)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // The tinted chip drawable is only created on Lollipop and later; on older versions
        // appColorDrawable stays null and is passed to PerformanceSectionAdapter as null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        app_title.text = "OMR Scan"
        submit_house_color.setBackgroundColor(appColor)
        // Teacher id and session come from the "teacher_login" preferences; missing keys become
        // empty strings that still go into request URLs and bodies.
        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        idTeacher = sp?.getString("idno", "") ?: ""
        session = sp?.getString("session", "") ?: ""
        val mSchoolId = sp?.getString("school_id", "")
        createProgressDialog()
        sortDialog = createSortDialogInstance()
        // One-row placeholder adapter until the 100 reply replaces it with the real class list.
        class_spin.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        // Without internet no request is sent and no message is shown, so the spinners stay on
        // their placeholder rows.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(
                this, "$GET_STUDENT_CLASS_SUBJECT?session=$session", 100, 2
            )
        }
        section_grid.setHasFixedSize(true)
        rec_student_list_omr.setHasFixedSize(true)
        adapterPerform = PerformanceEditAdapter(supportFragmentManager, appColor)
        // A performance tap queues two requests at once: the insert (400) and a student push
        // notification (600). The push does not wait for the insert result, and the first reply of
        // either kind dismisses the shared progress dialog.
        adapterPerform?.setOnItemTapListener(object : PerformanceEditAdapter.OnItemTapListener {
            override fun onTap(id: String, comment: String, section: String) {
                if (hasInternet(this@ActivityOmrScanner)) {
                    progress?.show()
                    commentStr = comment
                    val json = JSONObject()
                    json.put("id", id)
                    json.put("session", session)
                    json.put("school_id", mSchoolId)
                    json.put("comment", comment)
                    json.put("class", class_spin.selectedItem.toString())
                    json.put("Added_by", idTeacher)
                    json.put("section", section)
                    showLog(this@ActivityOmrScanner, json)
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityOmrScanner, POST_PERFORMANCE_INSERT, 400,
                        mutableMapOf("json" to json.toString())
                    )
                    val pushBody = mutableMapOf(
                        "msg" to comment,
                        "session" to session,
                        "title" to "Performance",
                        "id" to id
                    )
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityOmrScanner, PUSH_NOTIFICATION_STUDENT_WISE,
                        600, pushBody
                    )
                } else {
                    showInternetUnavailable(this@ActivityOmrScanner)
                }
            }
        })
        ad = PerformanceSectionAdapter(appColorDrawable)
        // The section tap changes both the visible students and the subject choices. If any
        // subject of the selected class has a non-blank section, the class is treated as sectioned
        // and only subjects of the tapped section are offered; otherwise all of the class's
        // subjects are offered. For example, with subjects (Math, "") and (Science, "A") for class
        // 5, tapping "A" offers only Science; a class whose subjects all have blank sections
        // offers every one of them.
        ad?.setOnItemTapListener(object : PerformanceSectionAdapter.OnItemTapListener {
            override fun onTap(section: String) {
                this@ActivityOmrScanner.section = section
                if (isLegitString(section)) {
                    // Students are matched by exact, case-sensitive section equality, whereas the
                    // 200 branch compares sections ignoring case.
                    adapterHouseColorStudentList?.updateList(studentList.filter { it.section == section })
                    val classSpin = class_spin
                    if (isSelectionNotEmpty(classSpin)) {
                        val className = classSpin.selectedItem
                        // Section-specific subjects exist for this class: show only those of the tapped section
                        val subject = omrSubjectList.firstOrNull {
                            it.className == className &&
                                    it.section.isNotBlank()
                        }
                        if (subject == null) {
                            val filtered = omrSubjectList.filter { it.className == className }.toMutableList()
                            filtered.add(0, emptyOMRModel)
                            // Each branch installs a new subject adapter, so any subject chosen
                            // earlier is dropped and the spinner returns to the prompt row.
                            spinner_omr_subject.adapter =
                                SubjectOMRSpinnerAdapter(this@ActivityOmrScanner, filtered)
                        } else {
                            val filtered = omrSubjectList.filter {
                                it.className == className && it.section == section
                            }.toMutableList()
                            filtered.add(0, emptyOMRModel)
                            spinner_omr_subject.adapter =
                                SubjectOMRSpinnerAdapter(this@ActivityOmrScanner, filtered)
                        }
                    }
                } else {
                    // A blank section clears the section filter: all students are shown again, and
                    // only class-wide subjects (blank section) are offered.
                    adapterHouseColorStudentList?.updateList(studentList)
                    val classSpin = class_spin
                    if (isSelectionNotEmpty(classSpin)) {
                        val className = classSpin.selectedItem
                        val filtered = omrSubjectList.filter {
                            it.className == className &&
                                    it.section.isBlank()
                        }.toMutableList()
                        filtered.add(0, emptyOMRModel)
                        spinner_omr_subject.adapter =
                            SubjectOMRSpinnerAdapter(this@ActivityOmrScanner, filtered)
                    }
                }
            }
        })
        section_grid.adapter = ad
        // Position 0 is the "Please select class" prompt that the 100 branch inserts. Choosing it
        // detaches the student list; any other position resets the section selection, loads that
        // class's students and offers only class-wide subjects.
        class_spin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != 0) {
                    ad?.resetSelection()
                    view?.let {
                        // The class name is read from the selected row's TextView text; if the row
                        // view is null, nothing in this branch runs.
                        val className = (view as? TextView)?.text.toString()
                        if (hasInternetWithAlert(this@ActivityOmrScanner)) {
                            loadStudent(className)
                        }
                        // The subject spinner is rebuilt even when hasInternetWithAlert fails and
                        // no students were requested.
                        val filtered = omrSubjectList.filter {
                            it.className == className &&
                                    it.section.isBlank()
                        }.toMutableList()
                        filtered.add(0, emptyOMRModel)
                        spinner_omr_subject.adapter =
                            SubjectOMRSpinnerAdapter(this@ActivityOmrScanner, filtered)
                    }
                } else {
                    rec_student_list_omr?.adapter = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Posts a JSON array as the "json" field with code 900; the 900 branch of the text
        // callback shows the server's msg and closes the screen on success.
        submit_house_color.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                progress?.show()
                val array = JSONArray()
                VolleyHandler.addRequestWithPostParam(
                    this, POST_UPDATE_STUDENT_HOUSE_COLOR, 900,
                    mutableMapOf("json" to array.toString())
                )
            }
        }
        // Placeholder-only adapters so both spinners show a prompt before the 100 reply arrives;
        // the term spinner is replaced there and the subject spinner on class or section changes.
        spinner_omr_subject.adapter = SubjectOMRSpinnerAdapter(this, listOf(emptyOMRModel))
        spinner_omr_term.adapter = TermOMRSpinnerAdapter(this, listOf(emptyTermOMRModel))
    }

    /**
     * The reply comes back with code 800. Besides class selection, this is also called after a
     * successful performance insert and from onDataRefresh; none of these callers shows the
     * progress dialog for it.
     */
    private fun loadStudent(className: String) {
        VolleyHandler.addRequestWithoutPostParam(
            this, "$GET_STUDENT_CLASSWISE?class=$className&session=$session",
            800, 2
        )
    }

    /**
     * Handles replies delivered as raw text: 400 (performance insert) and 900 (house colour
     * update). The progress dialog is dismissed before parsing, so a parse failure still leaves
     * the screen usable.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        dismissProgressDialog()
        try {
            // A status of 1 reloads the selected class's students so the new comment shows up; any
            // other status, or a missing status, shows the failure toast.
            if (requestCode == 400) {
                if (JSONObject(response).optInt("status") == 1) {
                    showShortToast(this, "Performance added successfully")
                    if (hasInternet(this))
                        loadStudent(class_spin.selectedItem.toString())
                } else {
                    showShortToast(this, "Unable to add performance! Please try again later")
                }
            } else if (requestCode == 900) {
                val res = JSONObject(response)
                val msg = res.optString("msg")
                showShortToast(this, msg)
                if (res.isRequestSuccessful()) {
                    finish()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles replies parsed as JSON objects for codes 100, 200, 800 and 2100. Other codes only
     * log the reply and dismiss the progress dialog.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            when (requestCode) {
                100 -> {
                    // Cleared before the status check, so a failed or repeated 100 reply never
                    // leaves duplicate subjects; after a failure, subject spinners built later
                    // hold only the prompt row.
                    omrSubjectList.clear()
                    if (response.optInt("status") == 1) {
                        // A missing "data" object becomes an empty one. If "exams" or "subject" is
                        // absent, optString yields an empty string, Gson returns null, and the
                        // call on that result throws; the catch below turns this into the JSON
                        // error message.
                        val dataObj = response.optJSONObject("data") ?: JSONObject()
                        val classData = dataObj.optJSONArray("class").toMutableList()
                        val secData = dataObj.optJSONArray("section").toArrayList()
                        val termData = Gson().fromJson(
                            dataObj.optString("exams"), Array<OMRTermModel>::class.java
                        ).toMutableList()
                        val subjectData = Gson().fromJson(
                            dataObj.optString("subject"), Array<OMRSubjectModel>::class.java
                        ).toMutableList()
                        omrSubjectList.addAll(subjectData)
                        // The prompt at index 0 shifts every real class to position 1 and up,
                        // which the class listener relies on when it treats position 0 as nothing
                        // selected.
                        classData.add(0, "Please select class")
                        class_spin.adapter = BookTypeSpinnerAdapter(this, classData.toTypedArray())
                        // With no sections the grid is hidden, so section stays empty and students
                        // and subjects are never filtered by section.
                        if (secData.isEmpty()) {
                            section_grid.visibility = View.GONE
                        } else {
                            section_grid.visibility = View.VISIBLE
                            ad?.updateList(secData)
                        }
                        termData.add(0, emptyTermOMRModel)
                        spinner_omr_term.adapter = TermOMRSpinnerAdapter(this, termData)
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                // Rebuilds mainList from "data". Each element holds a "student" object and a
                // "perfrm_detail" array, whose entries become (id, details) pairs. Any missing key
                // makes a get call throw, and the catch shows the JSON error.
                200 -> {
                    if (response.optInt("status") == 1) {
                        mainList.clear()
                        val mainArray = response.getJSONArray("data")
                        for (i1 in 0 until mainArray.length()) {
                            val classObj = mainArray.getJSONObject(i1)
                            val student = classObj.getJSONObject("student")
                            val perfrmList =
                                ArrayList<PerformanceDialogModel>()
                            val perfrmArray = classObj.getJSONArray("perfrm_detail")
                            if (perfrmArray.length() > 0) {
                                for (i in 0 until perfrmArray.length()) {
                                    val perfrm = perfrmArray.getJSONObject(i)
                                    val id = perfrm.getString("id")
                                    val details = perfrm.getString("details")
                                    perfrmList.add(PerformanceDialogModel(id, details))
                                }
                            }
                            val idno = student.getString("idno")
                            val admission = student.getString("admission")
                            val name = student.getString("name")
                            val secName = student.getString("section")
                            mainList.add(
                                StudentPerformanceModel(
                                    idno,
                                    admission,
                                    name,
                                    secName,
                                    perfrmList
                                )
                            )
                            // Runs inside the loop after each student is added, so the adapter is
                            // refreshed once per student. It shows entries whose section matches
                            // the current one ignoring case, or all entries when no section is
                            // chosen, and then sorts them by performanceSortType.
                            adapterPerform?.updateList(mainList.filter { section.isEmpty() || it.section.equals(section, true) })
                            adapterPerform?.sortAdapter(performanceSortType)
                        }
                    } else {
                        // A non-success status empties the performance list before showing the
                        // server's msg.
                        adapterPerform?.updateList(ArrayList<StudentPerformanceModel>())
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                800 -> {
                    // Cleared up front, so a failed reply leaves no students and the recycler is
                    // detached below.
                    studentList.clear()
                    if (response.isRequestSuccessful()) {
                        val dataObj = response.optJSONObject("data") ?: JSONObject()
                        val list = dataObj.optString("students")
                        studentList.addAll(
                            Gson().fromJson(
                                list, Array<StudentClassModel>::class.java
                            )
                        )
                        // A new adapter is created on every 800 reply with its own copy of the
                        // list. Any search filter, section filter or sort applied to the previous
                        // adapter is lost, and the sort dialog now acts on this new adapter. The
                        // lambda receives the tapped student's id.
                        adapterHouseColorStudentList = AdapterOmrStudentList(
                            studentList.toMutableList(), appColor
                        ) { studentId ->
                            val subjectSpin = spinner_omr_subject
                            // Both spinners must be off their prompt rows. The subject is checked
                            // first, so with neither chosen the subject toast is the one shown.
                            if (isSelectionNotEmpty(subjectSpin)) {
                                val termSpin = spinner_omr_term
                                if (isSelectionNotEmpty(termSpin)) {
                                    progress?.show()
                                    val className = class_spin.selectedItem.toString()
                                    val subId = (spinner_omr_subject.selectedItem as? OMRSubjectModel)?.id
                                    val subject = (spinner_omr_subject.selectedItem as? OMRSubjectModel)?.subject ?: ""
                                    val termId = (spinner_omr_term.selectedItem as? OMRTermModel)?.id
                                    val term = (spinner_omr_term.selectedItem as? OMRTermModel)?.termName ?: ""
                                    // The result model is built before the request is sent. Each
                                    // tap replaces it, so a 2100 reply is paired with whichever
                                    // student was tapped last.
                                    omrResultModel = OMRResultModel(
                                        className,
                                        subject, term, studentId, "", session, idTeacher
                                    )
                                    // section is whatever was last tapped, empty when none. subId
                                    // and termId come from the selected models; a selection that
                                    // is not the expected model type leaves them null.
                                    val omrUrl = "$GET_OMR_QUESTION_ANSWER?class=$className" +
                                            "&section=$section&sub_id=$subId&term_id=$termId" +
                                            "&session=$session"
                                    VolleyHandler.addRequestWithoutPostParam(this, omrUrl, 2100, 2)
                                } else {
                                    Toast.makeText(this, "Please select exam term", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "Please select subject", Toast.LENGTH_SHORT).show()
                            }
                        }
                        rec_student_list_omr.adapter = adapterHouseColorStudentList
                    } else {
                        rec_student_list_omr.adapter = null
                    }
                }
                // Parses "data" into a PaperOMRModel. A paper with fewer than 80 questions shows
                // an alert and does not open the scanner. Otherwise paper_mark is copied into
                // omrResultModel, and both the question list and the model go to
                // ActivityDocumentScanner.
                2100 -> {
                    if (response.isRequestSuccessful()) {
                        val paperOMRModel = Gson().fromJson(
                            response.optString("data"),
                            PaperOMRModel::class.java
                        )
                        if (paperOMRModel.question_count < 80) {
                            alert {
                            }.show()
                        } else {
                            omrResultModel?.let {
                                val omrIntent = Intent(
                                    this, ActivityDocumentScanner::class.java
                                )
                                omrIntent.putParcelableArrayListExtra(
                                    "paper_list", paperOMRModel.questions
                                )
                                it.paperMark = paperOMRModel.paper_mark
                                omrIntent.putExtra("omr_result_model", it)
                                startActivity(omrIntent)
                            } ?: run {
                                Toast.makeText(this, "Unknown error occurred", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        alert {

                        }.show()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any parsing or key error in any branch ends here; the progress dialog was already
            // dismissed above.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Every request code fails the same way: the dialog is dismissed and a generic server error is
     * shown, so a failed insert (400) or push (600) looks the same as a failed class load.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        dismissProgressDialog()
        showServerError(this)
    }

    /**
     * The dialog cannot be cancelled by the user; only dismissProgressDialog closes it, so every
     * request made while it shows must reach one of the callbacks.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
    }

    /**
     * Guarded because the callbacks call it for every reply, including replies to requests such as
     * 800 that never showed the dialog.
     */
    private fun dismissProgressDialog() {
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
    }

    /**
     * Built once in onCreate, so the pre-checked button reflects performanceSortType at that
     * moment. Labels and ids differ: rb_name reads "Admission Number" and sends sort type 1,
     * rb_roll reads "Name" and sends 2, rb_adm reads "Roll Number" and sends 3. The choice sorts
     * the student list adapter, not the performance adapter, and leaves performanceSortType
     * unchanged.
     */
    @SuppressLint("InflateParams")
    private fun createSortDialogInstance(): AlertDialog {
        val proximaSemiBold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaRegular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_sorting, null)
        view.tv_header_sort.setBackgroundColor(appColor)
        view.radio_group.showDividers = 2
        view.radio_group.dividerDrawable = ContextCompat.getDrawable(
            this, android.R.drawable.divider_horizontal_textfield
        )
        view.rb_name.text = "Admission Number"
        view.rb_roll.text = "Name"
        view.rb_adm.text = "Roll Number"
        when (performanceSortType) {
            1 -> {
                view.rb_name.isChecked = true
                view.rb_name.typeface = proximaSemiBold
            }
            2 -> {
                view.rb_roll.isChecked = true
                view.rb_roll.typeface = proximaSemiBold
            }
            3 -> {
                view.rb_adm.isChecked = true
                view.rb_adm.typeface = proximaSemiBold
            }
        }
        // Each listener bolds its own button and resets the other two to regular. Before any
        // students load, the adapter is null, so only the typeface changes.
        view.rb_name.setOnCheckedChangeListener { b, isChecked ->
            if (isChecked) {
                adapterHouseColorStudentList?.sortAdapter(1)
                b.typeface = proximaSemiBold
                view.rb_roll.typeface = proximaRegular
                view.rb_adm.typeface = proximaRegular
            }
        }
        view.rb_roll.setOnCheckedChangeListener { b, isChecked ->
            if (isChecked) {
                adapterHouseColorStudentList?.sortAdapter(2)
                b.typeface = proximaSemiBold
                view.rb_name.typeface = proximaRegular
                view.rb_adm.typeface = proximaRegular
            }
        }
        view.rb_adm.setOnCheckedChangeListener { b, isChecked ->
            if (isChecked) {
                adapterHouseColorStudentList?.sortAdapter(3)
                b.typeface = proximaSemiBold
                view.rb_roll.typeface = proximaRegular
                view.rb_name.typeface = proximaRegular
            }
        }
        builder.setView(view)
        return builder.create()
    }

    /**
     * The search box filters the full studentList by admission number, name or fname, ignoring
     * case. Because it starts from the full list, typing or clearing the query also drops any
     * section filter applied by a section tap.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        menu?.let {
            val searchView = it.findItem(R.id.search).actionView as SearchView
            searchView.findViewById<TextView>(R.id.search_src_text).typeface =
                ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the SearchView itself; filtering
                    // happens on every text change instead.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        if (isLegitString(it)) {
                            adapterHouseColorStudentList?.updateList(
                                studentList.filter { model ->
                                    checkString(model.admNo, it)
                                            || checkString(model.name, it)
                                            || checkString(model.fname, it)
                                }
                            )
                        } else {
                            // A blank query restores the whole student list.
                            adapterHouseColorStudentList?.updateList(studentList)
                        }
                    }
                    return true
                }
            })
        }
        return true
    }

    /**
     * Null values, and values isLegitString rejects, never match, so a student with a missing
     * fname can still match through admNo or name.
     */
    private fun checkString(string: String?, searchString: String): Boolean {
        return string != null &&
                isLegitString(string) && string.contains(searchString, true)
    }

    /**
     * Home acts like Back and the sort item opens the prebuilt dialog; any other item returns
     * false so normal menu handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_sort -> {
                sortDialog?.show()
                return true
            }
        }
        return false
    }

    /**
     * Called through DialogPerformanceView.OnHeavyRefresh; it reloads the selected class's
     * students (code 800) without showing the progress dialog, and does nothing when offline.
     */
    override fun onDataRefresh() {
        if (hasInternet(this)) {
            loadStudent(class_spin.selectedItem.toString())
        }
    }

}
