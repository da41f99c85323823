/*
 * Shows an admin screen that lists teachers by role across six tabs and can export the visible
 * list to PDF. onCreate sends request 100 for the full role report and request 200 for the class
 * and section spinner lists, and onLegitResponse dispatches each reply by its request code. Tab
 * clicks restyle the tabs through changeTextViewAppearance, then hand one of the six lists to
 * setupGenericRecycler or setupExamRecycler, which records which adapter is current in
 * isExamSelected. On the class and subject teacher tabs, the spinners drive hitAPI, whose request
 * 300 replaces the shown list with a class-filtered one. Export arms shouldMakeReport and saves
 * once the current adapter holds every row view, either at once or after a scroll to the end;
 * writeFile then clears the flag and dismisses the dialog.
 */
package com.jalrinix.schoolapp.admin_module

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherExamReportView
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherGenericReportView
import com.jalrinix.schoolapp.test.TeacherReportExamModel
import com.jalrinix.schoolapp.test.TeacherReportExamSubModel
import com.jalrinix.schoolapp.test.TeacherReportModel
import com.jalrinix.schoolapp.utils.GET_SUBJECT_REPORT_CLASS_WISE
import com.jalrinix.schoolapp.utils.GET_TEACHER_REPORT
import com.jalrinix.schoolapp.utils.GET_TEACHER_REPORT_CLASS_WISE
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.setDrawableColor
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.vvrs.R
import kotlinx.android.synthetic.main.activity_teacher_report.*
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class ActivityTeacherRoleReport : AppCompatActivity(), ResponseCallback {

    /**
     * Ids of the six tabs; changeTextViewAppearance restyles every id here as unselected before
     * highlighting the clicked view, so a tab left out of this array would keep its selected look.
     */
    private val textViewArray = arrayOf(
        R.id.tv_att_report,
        R.id.tv_homework_report,
        R.id.tv_cls_teacher,
        R.id.tv_sub_teacher,
        R.id.cbse_exam,
        R.id.board_exam
    )
    private val lightBlueColor: Int = Color.parseColor("#48b3ff")
    /**
     * These six lists are filled only by response 100; fillGenericList and fillExamList clear each
     * one first, so a repeated response replaces the data rather than appending to it.
     */
    private val attendanceRoleList: MutableList<TeacherReportModel> = ArrayList()
    private val homeworkRoleList: MutableList<TeacherReportModel> = ArrayList()
    private val classTeacherList: MutableList<TeacherReportModel> = ArrayList()
    private val subjectTeacherList: MutableList<TeacherReportModel> = ArrayList()
    private val cbseExamList: MutableList<TeacherReportExamModel> = ArrayList()
    private val boardExamList: MutableList<TeacherReportExamModel> = ArrayList()
    /**
     * Created at the end of onCreate, shown by isStorageAccessible and dismissed on the UI thread
     * by writeFile once the file attempt ends.
     */
    internal var progress: ProgressDialog? = null
    /**
     * The scroll listener saves a PDF only while this is true; writeFile resets it in its finally
     * block, so a failed write also ends the export.
     */
    var shouldMakeReport = false
    /**
     * Skip flag for the section spinner: while false, the next selection callback sends no request
     * and only sets it to true.
     */
    private var isUserSelectedSpinner = false


    //appColor to change Appearance according to theme
    private var appColor: Int = 0
    /**
     * Tinted solid background for the selected tab; it stays null below API 21, and
     * changeTextViewAppearance then falls back to the untinted drawable resource.
     */
    private var appColorFilled: Drawable? = null
    /**
     * Set by changeTextViewAppearance: 1 for the class teacher tab, 2 for the subject teacher tab,
     * 0 otherwise; hitAPI picks the teacher URL only for 1.
     */
    private var teacherSelectionFlag = 0

    //need recycler to make pdf at the end of scrolling
    internal var adapterTeacherGenericReportView = AdapterTeacherGenericReportView()
    internal var adapterTeacherExamReportView = AdapterTeacherExamReportView()

    //drawable to make textView selected
    private val gradientDrawable = GradientDrawable()
    /**
     * Tells export which adapter's saved views to read; only setupExamRecycler sets it true, and
     * setupGenericRecycler sets it false.
     */
    internal var isExamSelected = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_report)
        appColor = this.getAppColor()
        // Both statusBarColor and Drawable.setTint need API 21, so on older devices the status bar
        // keeps its default color and appColorFilled stays null.
        if (Build.VERSION.SDK_INT >= 21) {
            this.window?.statusBarColor = appColor
            appColorFilled =
                    this.resources.getDrawable(
                        R.drawable.support_purple_solid,
                        null
                    )
            appColorFilled?.setTint(appColor)
        }
        tv_no_data_report.setDrawableColor(appColor)
        // One shared outline drawable used as the unselected background for every tab: a 1 px
        // stroke in the app color with a 2 px corner radius.
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setStroke(1, appColor)
        gradientDrawable.cornerRadius = 2F

        // Styles the attendance tab as selected at start, matching response 100, which shows the
        // attendance list.
        val firstTV = tv_att_report
        changeTextViewAppearance(firstTV)

        rec_teacher_role_report.setHasFixedSize(true)
        rec_teacher_role_report.layoutManager = LinearLayoutManager(this)

        val prefs = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        // The session defaults to an empty string when absent and goes into the query without
        // encoding.
        val session = prefs?.getString("session", "")
        // Without internet no request is sent, so the role lists stay empty and selector_host
        // stays as the layout declares it.
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$GET_TEACHER_REPORT?session=$session",
                100,
                2
            )

        tv_att_report.setOnClickListener { view ->
            changeTextViewAppearance(view)
            setupGenericRecycler(attendanceRoleList)
        }

        tv_homework_report.setOnClickListener { view ->
            changeTextViewAppearance(view)
            setupGenericRecycler(homeworkRoleList)
        }

        // Both teacher tabs use adapter type 1 so the rows show subject and class; the other two
        // generic tabs use type 0.
        tv_cls_teacher.setOnClickListener { view ->
            changeTextViewAppearance(view)
            setupGenericRecycler(classTeacherList, 1)
        }

        tv_sub_teacher.setOnClickListener { view ->
            changeTextViewAppearance(view)
            setupGenericRecycler(subjectTeacherList, 1)
        }

        cbse_exam.setOnClickListener { view ->
            changeTextViewAppearance(view)
            setupExamRecycler(cbseExamList)
        }

        board_exam.setOnClickListener { view ->
            changeTextViewAppearance(view)
            setupExamRecycler(boardExamList)
        }

        search_box_teacher_role.addTextChangedListener(ActivityTeacherRoleReportSearchWatcher(this))

        if (hasInternet(this))
            // Request 200 supplies the class and section names for the two spinners.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 200, 2)

        spinner_class_teacher_role.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Position 0 is the "Select Class" placeholder added in response 200, so only a
                // real class sends a request.
                if (position != 0)
                    hitAPI(session)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        spinner_section_teacher_role.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Once armed, a section pick needs a class first: with the class spinner on its
                // placeholder, the user only gets a toast.
                if (isUserSelectedSpinner) {
                    if (spinner_class_teacher_role.selectedItemPosition != 0)
                        hitAPI(session)
                    else
                        this@ActivityTeacherRoleReport.showShortToast("Please select class")
                } else
                    isUserSelectedSpinner = true
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        //progress dialog set
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Making Report")

        val rec = rec_teacher_role_report
        setScrollListener(rec)
        MFAB_report.setOnClickListener { isStorageAccessible() }
    }

    /**
     * The class and section go into the query unencoded, as the spinner text. Example: class "5",
     * section "A" gives "?session=S&class=5&section=A".
     */
    private fun hitAPI(session: String?) {
        if (hasInternet(this)) {
            // Flag 1 chooses the class-wise teacher URL; flag 2, and also 0, choose the subject
            // URL.
            val requestUrl = if (teacherSelectionFlag == 1) {
                GET_TEACHER_REPORT_CLASS_WISE
            } else GET_SUBJECT_REPORT_CLASS_WISE

            // Position 0 is the "Select Section" placeholder, so the section parameter is dropped
            // and the result is filtered by class alone.
            val sec = if (spinner_section_teacher_role.selectedItemPosition == 0) ""
            else "&section=${spinner_section_teacher_role.selectedItem}"
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$requestUrl?session=$session&class=${spinner_class_teacher_role.selectedItem}$sec",
                300,
                2
            )
        } else showInternetUnavailable()
    }

    private fun changeTextViewAppearance(view: View) {
        for (i in textViewArray) {
            // Each id is looked up again on every call; all unselected tabs share the one
            // gradientDrawable instance.
            val tv = findViewById<TextView>(i)
            tv.setTextColor(appColor)
            tv.background = gradientDrawable
        }

        if (view is TextView) {
            view.setTextColor(Color.WHITE)
            if (appColorFilled == null) {
                view.setBackgroundResource(R.drawable.support_purple_solid)
            } else
                view.background = appColorFilled
        }
        // Going back to a teacher tab resets both spinners to their placeholders and, when the
        // section reset will fire a selection, rearms the skip flag, so the reset sends no request.
        if (view.id == R.id.tv_cls_teacher || view.id == R.id.tv_sub_teacher) {
            layout_cls_sec.visibility = View.VISIBLE
            if (spinner_section_teacher_role.selectedItemPosition != 0)
                isUserSelectedSpinner = false
            // Resetting the class spinner to 0 reaches its listener with position 0, which sends
            // nothing.
            spinner_class_teacher_role.setSelection(0)
            spinner_section_teacher_role.setSelection(0)
        } else layout_cls_sec.visibility = View.GONE

        // Set after the spinner resets so that any later spinner callback's hitAPI uses the URL
        // for the tab just chosen.
        teacherSelectionFlag = when (view.id) {
            R.id.tv_cls_teacher -> 1
            R.id.tv_sub_teacher -> 2
            else -> 0
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        // The progress bar is hidden for every request code, including 200 and 300.
        progressBar_teacher_report.visibility = View.GONE
        when (requestCode) {
            100 -> {
                try {
                    // Any status other than 1 leaves the lists as they were and selector_host
                    // unchanged.
                    if (response.optInt("status") == 1) {
                        // All six arrays are read before any list is filled, so a missing key
                        // throws into the catch and leaves every list untouched.
                        val attendanceRole = response.getJSONArray("attendance_role")
                        val homeworkRole = response.getJSONArray("homework_role")
                        val classTeacher = response.getJSONArray("class_teacher")
                        val subjectTeacher = response.getJSONArray("subject_teacher")
                        val cbseExam = response.getJSONArray("cbse_exam")
                        val boardExam = response.getJSONArray("board_exam")
                        fillGenericList(attendanceRoleList, attendanceRole)
                        fillGenericList(homeworkRoleList, homeworkRole)
                        fillGenericList(classTeacherList, classTeacher)
                        fillGenericList(subjectTeacherList, subjectTeacher)
                        fillExamList(cbseExamList, cbseExam)
                        fillExamList(boardExamList, boardExam)
                        // The tab row appears only after all six lists parsed without error.
                        selector_host.visibility = View.VISIBLE
                        setupGenericRecycler(attendanceRoleList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            200 -> {
                try {
                    val classList: MutableList<String> = mutableListOf()
                    val sectionList: MutableList<String> = mutableListOf()
                    // The placeholders at index 0 shift real entries by one: with classes ["5",
                    // "6"], spinner position 1 is "5", and hitAPI sends that text.
                    classList.add(0, "Select Class")
                    sectionList.add(0, "Select Section")
                    val data = response.getJSONObject("data")
                    val classArray = data.getJSONArray("class")
                    val sectionArray = data.getJSONArray("section")
                    for (i in 0 until classArray.length()) {
                        classList.add(classArray.getString(i))
                    }

                    for (i in 0 until sectionArray.length()) {
                        sectionList.add(sectionArray.getString(i))
                    }
                    // Each reply builds new adapters, which resets both spinners to position 0,
                    // their placeholders.
                    spinner_class_teacher_role.adapter =
                            BookTypeSpinnerAdapter(
                                this,
                                classList.toTypedArray()
                            )

                    spinner_section_teacher_role.adapter =
                            BookTypeSpinnerAdapter(
                                this,
                                sectionList.toTypedArray()
                            )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            300 -> {
                try {
                    // Both class-wise URLs are read under the "class_teacher" key. The result goes
                    // into a temporary list shown with adapter type 1, so classTeacherList keeps
                    // the unfiltered data that a tab click shows again.
                    val ass = response.getJSONArray("class_teacher")
                    val tempList: MutableList<TeacherReportModel> = ArrayList()
                    val size = ass.length()
                    for (i in 0 until size) {
                        val item = ass.getJSONObject(i)
                        val name = item.getString("name")
                        val img = item.getString("image")
                        val mob = item.getString("mobile")
                        val designation = item.getString("designation")
                        val className = item.getString("class")
                        // Only subject uses optString, which yields an empty string when the key
                        // is absent; any other missing field throws, and the filtered list is then
                        // not shown.
                        val subject = item.optString("subject")
                        val teacherReportModel =
                                TeacherReportModel(
                                    name,
                                    img,
                                    mob,
                                    designation,
                                    className,
                                    subject
                                )
                        tempList.add(teacherReportModel)
                    }
                    setupGenericRecycler(tempList, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Any failed request, whatever its code, hides the progress bar and shows the generic
        // server error.
        progressBar_teacher_report.visibility = View.GONE
        showServerError()
        showLog(error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button is handled, and it behaves like the back key; other items
        // return false.
        return if (item.itemId == android.R.id.home) {
            this.onBackPressed()
            true
        } else false

    }

    /**
     * Converts a JSON array into TeacherReportModel rows after clearing the target. If item 3
     * lacks "mobile", getString throws and items 0 to 2 stay in the list while the exception
     * reaches the caller's catch.
     */
    private fun fillGenericList(nativeList: MutableList<TeacherReportModel>, jr: JSONArray) {

        nativeList.clear()
        val size = jr.length()
        for (i in 0 until size) {
            val item = jr.getJSONObject(i)
            val name = item.getString("name")
            val img = item.getString("image")
            val mob = item.getString("mobile")
            val designation = item.getString("designation")
            val className = item.getString("class")
            // Subject is optional and becomes an empty string when absent, unlike the five
            // required fields.
            val subject = item.optString("subject")
            val teacherReportModel =
                    TeacherReportModel(
                        name,
                        img,
                        mob,
                        designation,
                        className,
                        subject
                    )
            nativeList.add(teacherReportModel)
        }
    }

    /**
     * Builds one TeacherReportExamModel per teacher. Each entry of its "class_subject" array
     * becomes a TeacherReportExamSubModel holding class, section and subject, and all of these
     * fields are required.
     */
    private fun fillExamList(nativeList: MutableList<TeacherReportExamModel>, jr: JSONArray) {

        nativeList.clear()
        val size = jr.length()
        for (i in 0 until size) {
            val item = jr.getJSONObject(i)
            val subjectArray = item.getJSONArray("class_subject")
            val subjectList = ArrayList<TeacherReportExamSubModel>()
            val subjectSb = StringBuilder()
            for (j in 0 until subjectArray.length()) {
                val subItem = subjectArray.getJSONObject(j)
                val sClass = subItem.getString("class")
                val sSec = subItem.getString("section")
                val subName = subItem.getString("subject")
                val tempSub = TeacherReportExamSubModel(
                    sClass,
                    sSec,
                    subName
                )
                subjectList.add(tempSub)
                val cls = subItem.getString("class")
                var sec = subItem.getString("section")
                val sub = subItem.getString("subject")

                if (isLegitString(sec))
                    sec = " - $sec"

                if (j == 0)
                    subjectSb.append("$sub in class $cls$sec")
                else
                    subjectSb.append("\n$sub in class $cls$sec")
            }

            // The teacher's own fields are read only after the nested subject loop, so a bad
            // subject entry throws before this teacher is added.
            val name = item.getString("name")
            val img = item.getString("image")
            val mob = item.getString("mobile")
            val designation = item.getString("designation")
            val teacherReportModel =
                    TeacherReportExamModel(
                        name,
                        img,
                        mob,
                        designation,
                        subjectList
                    )
            nativeList.add(teacherReportModel)
        }
    }

    //type 1 is subject-class , 0 is simple name role
    private fun setupGenericRecycler(
        dataList: MutableList<TeacherReportModel>,
        adapterType: Int = 0
    ) {
        // An empty list shows the no-data view and detaches the adapter; isExamSelected still
        // updates, so export afterwards reads this adapter's state.
        if (dataList.isNotEmpty()) {
            tv_no_data_report.visibility = View.GONE
            rec_teacher_role_report.visibility = View.VISIBLE
            adapterTeacherGenericReportView.setData(dataList, adapterType)
            rec_teacher_role_report.adapter = adapterTeacherGenericReportView
        } else {
            tv_no_data_report.visibility = View.VISIBLE
            rec_teacher_role_report.visibility = View.GONE
            rec_teacher_role_report.adapter = null
        }
        isExamSelected = false
    }

    private fun setupExamRecycler(dataList: MutableList<TeacherReportExamModel>) {
        // Same empty handling as setupGenericRecycler, but it marks the exam adapter as current
        // for export.
        if (dataList.isNotEmpty()) {
            tv_no_data_report.visibility = View.GONE
            rec_teacher_role_report.visibility = View.VISIBLE
            adapterTeacherExamReportView.setData(dataList)
            rec_teacher_role_report.adapter = adapterTeacherExamReportView
        } else {
            tv_no_data_report.visibility = View.VISIBLE
            rec_teacher_role_report.visibility = View.GONE
            rec_teacher_role_report.adapter = null
        }
        isExamSelected = true
    }

    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This fires when the scroll started by isStorageAccessible comes to rest. By then
                // the adapter has bound the remaining rows and its savedView holds them, so the
                // PDF can be built.
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isExamSelected) {
                        val sampleViewList = adapterTeacherExamReportView.savedView
                        saveViewAsPdf(sampleViewList)
                    } else {
                        val sampleViewList = adapterTeacherGenericReportView.savedView
                        saveViewAsPdf(sampleViewList)
                    }
                }
            }
        })
    }

    /**
     * Shows the dialog and arms shouldMakeReport. If the current adapter reports that every row
     * view is already stored, it saves at once; otherwise it scrolls to the adapter's last
     * position, and the idle scroll listener does the save.
     */
    private fun isStorageAccessible() {
        progress?.show()
        shouldMakeReport = true
        if (isExamSelected) {
            if (adapterTeacherExamReportView.isAllViewAdded) {
                val sampleViewList = adapterTeacherExamReportView.savedView
                saveViewAsPdf(sampleViewList)
            } else {
                rec_teacher_role_report.scrollToEnd(adapterTeacherExamReportView.last())
            }
        } else {
            if (adapterTeacherGenericReportView.isAllViewAdded) {
                val sampleViewList = adapterTeacherGenericReportView.savedView
                saveViewAsPdf(sampleViewList)
            } else {
                rec_teacher_role_report.scrollToEnd(adapterTeacherGenericReportView.last())
            }
        }

    }

    @SuppressLint("NewApi")
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        val bgThread = Thread(Runnable {
            val pd = PdfDocument()
            viewSparseArray.let {
                for (i in 0 until it.size()) {
                    val K = it.keyAt(i)
                    val V = it.valueAt(i)
                    ViewDownloader.createPdfPages(V, pd)
                }
            }
            // The timestamp from GENERIC_DATE_TIME_FORMAT gives each export its own file name.
            writeFile(pd, "teacher_role_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf")
        })
        bgThread.start()
    }

    /**
     * Writes the document into ViewDownloader.DOWNLOAD_DIRECTORY under the given name. The finally
     * block runs on success and failure alike, so the dialog is always dismissed and export
     * disarmed.
     */
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            val targetPdf = "${ViewDownloader.DOWNLOAD_DIRECTORY}${File.separator}$fileName"
            val filePath = File(targetPdf)
            val outputStream = FileOutputStream(filePath)
            pd.writeTo(outputStream)

        } catch (ignored: Exception) {
            ignored.printStackTrace()
            // This runs on the worker thread, so the toast goes through the UI thread.
            runOnUiThread { this@ActivityTeacherRoleReport.showShortToast("Some error occurred") }
        } finally {
            shouldMakeReport = false
            // ProgressDialog must be touched on the UI thread, and this method runs on the export
            // thread.
            runOnUiThread {
                progress?.dismiss()
            }
        }
        // The document is closed after the finally block, once the write attempt has finished.
        pd.close()
    }

    // builds the pdf pages by inflating a fresh view for every item of the generic list
    @SuppressLint("InflateParams")
    private fun getNewREC(adapterTypeFlag: Int) {

        // Photo URLs are formed as server path plus "media/photo/" plus the model's image name; a
        // failed load shows teacher_logo.
        val serverPath = getServerPath()
        val pd = PdfDocument()
        // Walks the generic adapter's current list, so it renders whichever generic tab was last
        // set up.
        adapterTeacherGenericReportView.curList.forEach { teacherReportModel ->
            val view = View.inflate(this, R.layout.adapter_teacher_genric_report_2, null)
            // Explicit layout params are given because the view is inflated without a parent and
            // is never attached to a window.
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            view.findViewById<TextView>(R.id.tv_teacher_name).text = teacherReportModel.name
            view.findViewById<TextView>(R.id.tv_teacher_mob).text = teacherReportModel.mob
            view.findViewById<TextView>(R.id.tv_teacher_designation).text =
                    teacherReportModel.designation.isDisplayableString()
            view.findViewById<TextView>(R.id.tv_assigned_class_sec).text =
                    teacherReportModel.className.isDisplayableString()

            // Flag 1 shows the subject row like adapter type 1 does; any other value hides it.
            if (adapterTypeFlag == 1) {
                view.findViewById<LinearLayout>(R.id.lay_sub).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_report_subject).text =
                        teacherReportModel.subject.isDisplayableString()
            } else {
                view.findViewById<LinearLayout>(R.id.lay_sub).visibility = View.GONE
            }
            Glide.with(this)?.load(serverPath + "media/photo/" + teacherReportModel.image)
                ?.error(R.drawable.teacher_logo)
                ?.into(view.findViewById<CircularImageView>(R.id.civ_teacher_img))

            ViewDownloader.createPdfPages(view, pd)
        }
        // Uses the same writeFile path, so this export also clears shouldMakeReport and dismisses
        // the progress dialog when it finishes.
        this@ActivityTeacherRoleReport.writeFile(
            pd,
            "newx_teacher_role_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf"
        )
    }

}
