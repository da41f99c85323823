/*
 * Lets a user filter exam results by class, section, subject, sub-subject, chapter and paper, list
 * the matching attempts, open or delete one, and save the list as a PDF. Start-up requests classes
 * (code 100) and papers (600). Picking a class requests subjects (200), picking a subject requests
 * sub-subjects with their chapters (300), picking a sub-subject fills chapters from the map built
 * at 300, and picking a chapter filters the stored paper list. Tapping the paper bar sends the
 * chosen filters as a query (700), whose rows feed examViewAdapter; delete replies (800) act
 * through the same adapter. All replies come back through the two onLegitResponse overloads, keyed
 * by request code, and the PDF is rendered from the adapter's saved row views on a worker thread.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.model.ExamAssessmentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.online_study.contract.SpinnerPaperModel
import com.jalrinix.schoolapp.student_module.exam.ActivityExamResult
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ExamViewAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.PaperSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.DELETE_ATTEMPTED_EXAM_PAPER
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_ALL_PAPERS
import com.jalrinix.schoolapp.utils.GET_ATTEMPT_PAPER_SUBJECTIVE
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.printList
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.Date
import org.json.JSONObject

class ActivityViewExamResultTeacher : AppCompatActivity(), ResponseCallback{
    /**
     * Placeholder rows with id "-1" sit at position 0 of each spinner; every selection listener
     * treats position 0 as nothing chosen and skips its request.
     */
    private val zeroIndexSubject = SubjectModel("-1","", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1","", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1","", "Choose chapter")
    /**
     * Paper placeholder; its paperId -1 is what getAttemptedPaper sends if the paper spinner is
     * left at position 0.
     */
    private val zeroIndexPaper = SpinnerPaperModel(-1,"Please select Paper","-1")
    /**
     * Holds every objective paper from the GET_ALL_PAPERS reply (code 600), across all chapters.
     * The chapter listener numbers copies of these, so entries here keep their unprefixed display
     * text.
     */
    private val paperList = arrayListOf<SpinnerPaperModel>()
    /**
     * Rows from the latest result query (code 700); cleared and refilled on each successful reply
     * and handed to examViewAdapter.
     */
    private val allExamList = arrayListOf<ExamAssessmentModel>()
    internal val examViewAdapter = ExamViewAdapter()
    internal var sp: SharedPreferences? = null
    private var appColor = 0
    /**
     * Saved sort choice from "exam_sort_type": 0 means none, while 1, 2 and 3 match the rb_name,
     * rb_roll and rb_adm buttons and the argument passed to sortAdapter.
     */
    private var examSortType = 0

    /**
     * Shown when a report starts and dismissed only by writeFile, whichever path finishes the PDF.
     */
    internal var progressPDF: ProgressDialog? = null
    private var sortDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Set when a report is requested and cleared in writeFile; while true, the list's scroll
     * listener starts a PDF save each time scrolling stops.
     */
    var shouldMakeReport = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_exam_result_teacher)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // statusBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window?.statusBarColor = appColor
        }
        examViewAdapter.setAppColor(appColor)
        val title = findViewById<TextView>(R.id.app_title)
        title.text = "Exam Result"

        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        examSortType = sp?.getInt("exam_sort_type",0)?:0
        // The session is sent with the paper list request and with the result query, so both use
        // the same session. An admin (Exam Result tile) has it under "admin_login".
        val session = sp?.getString("session","")?.takeIf { it.isNotEmpty() }
            ?: getSharedPreferences("admin_login", Context.MODE_PRIVATE).getString("session", "") ?: ""

        // Each spinner starts with only its placeholder so selectedItem is not null before the
        // server replies arrive.
        findViewById<Spinner>(R.id.spinner_class_add_exam).adapter =
            BookTypeSpinnerAdapter(this, arrayOf("Please select class"))

        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter =
            SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))

        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))

        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))


        // Without a connection nothing is requested and no alert is shown, so the class spinner
        // keeps only its placeholder. Classes (100) and papers (600) are requested together and
        // either reply may arrive first.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_ALL_PAPERS + "?session=" + session,
                600,
                2
            )
        }

        // Bound to the chapter spinner once here; later code only swaps the spinner's adapter, so
        // this listener stays in force for every chapter list built from reply 300.
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = parent?.getItemAtPosition(position)
                val isFirstItemSelected = position == 0

                // Built fresh on each selection, so choosing the placeholder, or a chapter with no
                // papers, leaves the paper spinner with just zeroIndexPaper.
                val filteredPaperList = arrayListOf<SpinnerPaperModel>()
                if (!isFirstItemSelected) {
                    val selectedChapter = selectedItem as? SubjectModel
                    val chapterId = selectedChapter?.id ?: ""
                    safeDebugLog("chapter_id selected->$chapterId")
                    if (chapterId.isLegitString()) {
                        val list = paperList.filter { it.chapterId == chapterId }

                        // Copies are made so the prefix added next changes only this list and not
                        // paperList, and numbering restarts per chapter. Example: papers for
                        // chapters "7", "9", "7" with texts "(Total Que. 10)", "(Total Que. 4)",
                        // "(Total Que. 5)" and chapter "7" chosen give "Paper 1 (Total Que. 10)"
                        // and "Paper 2 (Total Que. 5)".
                        filteredPaperList.addAll(list.map { SpinnerPaperModel(it.paperId, it.displayText, it.chapterId) })
                        filteredPaperList.mapIndexed { idx, spinnerPaperModel ->
                            spinnerPaperModel.displayText = "Paper ${idx+1} ${spinnerPaperModel.displayText}"
                        }
                        filteredPaperList.printList("filter-list after selection")
                    }
                }


                // The placeholder is inserted after numbering so it does not shift the paper
                // numbers.
                filteredPaperList.add(0,zeroIndexPaper)
                findViewById<Spinner>(R.id.spinner_exam_paper).adapter =
                    PaperSpinnerAdapter(this@ActivityViewExamResultTeacher, filteredPaperList)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        val onItemTapListener = object : ExamViewAdapter.OnItemTapListener{
            // Opens ActivityExamResult for one student's attempt, passing both ids as strings
            // under "uid" and "paper_id".
            override fun onViewSolution(studentId:Int,paperId:Int) {
               startActivity(Intent(this@ActivityViewExamResultTeacher,
                   ActivityExamResult::class.java)
                   .apply { putExtra("uid",studentId.toString()) }
                   .apply { putExtra("paper_id",paperId.toString()) }
               )
            }

            // Only asks for confirmation here; the request goes out from the dialog's "Yes"
            // button.
            override fun onDelete(rowId: Int) {
                makeDeleteDialog(rowId).show()
            }

        }
        examViewAdapter.setOnItemTapListener(onItemTapListener)
        // Text that fails isLegitString clears the adapter's search instead of being searched for.
        findViewById<EditText>(R.id.search_box_exam_obj).addTextChangedListener(DelayedTextChangeListener {
            if (it.isLegitString()){
                examViewAdapter.search(it)
            }else{
                examViewAdapter.clearSearch()
            }
        })

        // Built once; the check mark it restores reflects examSortType as read at start-up.
        sortDialog = createSortDialogInstance()
        sp = getSharedPreferences("teacher_login",
            Context.MODE_PRIVATE
        )
        examSortType = sp?.getInt("exam_sort_type",0)?:0

        // Not cancelable, so it stays up while the worker thread writes the file.
        val progress = ProgressDialog(this)
        progress.isIndeterminate = true
        progress.setCancelable(false)
        progress.setMessage("Please wait...")
        progress.setTitle("Making Report")
        progressPDF = progress

        // This listener finishes a report when the list first had to be scrolled to its end.
        setScrollListener(findViewById(R.id.rec_student_list_exam))
        findViewById<TextView>(R.id.tv_teacher_exam_paper).let {
            it.setBackgroundColor(appColor)
            it.setOnClickListener {
               // Uses the session resolved at start-up, the same one sent with the paper list
               // request.
               getAttemptedPaper(session)
            }
        }

    }

    /**
     * Builds the sort dialog. The saved choice is checked and bolded before the listeners are
     * attached, so restoring it neither calls sortAdapter nor rewrites the preference. Each
     * listener acts only when its button becomes checked: it sorts the adapter, bolds itself, sets
     * the other two to regular and stores its number for the next start.
     */
    private fun createSortDialogInstance():androidx.appcompat.app.AlertDialog{
        val proxima_bold: Typeface? = ResourcesCompat.getFont(this,R.font.proxima_nova_semibold)
        val proxima_regular: Typeface? = ResourcesCompat.getFont(this,R.font.proxima_nova_regular)

        val dialogView = View.inflate(this, R.layout.dialog_sorting, null).also { view->
            view.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
            view.findViewById<RadioGroup>(R.id.radio_group).showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            view.findViewById<RadioGroup>(R.id.radio_group).setDividerDrawable(
                ContextCompat.getDrawable(this,android.R.drawable.divider_horizontal_textfield))
            // A value of 0, or any value outside 1 to 3, leaves all three buttons unchecked and
            // regular.
            when (examSortType) {
                1 -> {
                    view.findViewById<RadioButton>(R.id.rb_name).run {
                        isChecked = true
                        typeface = proxima_bold
                    }
                }
                2 -> {
                    view.findViewById<RadioButton>(R.id.rb_roll).run {
                        isChecked = true
                        typeface = proxima_bold
                    }
                }
                3 -> {
                    view.findViewById<RadioButton>(R.id.rb_adm).run {
                        isChecked = true
                        typeface = proxima_bold
                    }
                }
            }

            view.findViewById<RadioButton>(R.id.rb_name)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked){
                        examViewAdapter.sortAdapter(1)
                        buttonView.typeface = proxima_bold
                        view.findViewById<RadioButton>(R.id.rb_roll).typeface = proxima_regular
                        view.findViewById<RadioButton>(R.id.rb_adm).typeface = proxima_regular
                        sp?.edit()?.putInt("exam_sort_type",1)?.apply()
                    }
                }
            view.findViewById<RadioButton>(R.id.rb_roll)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked){
                        examViewAdapter.sortAdapter(2)
                        buttonView.typeface = proxima_bold
                        view.findViewById<RadioButton>(R.id.rb_name).typeface = proxima_regular
                        view.findViewById<RadioButton>(R.id.rb_adm).typeface = proxima_regular
                        sp?.edit()?.putInt("exam_sort_type",2)?.apply()
                    }
                }
            view.findViewById<RadioButton>(R.id.rb_adm)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked){
                        examViewAdapter.sortAdapter(3)
                        buttonView.typeface = proxima_bold
                        view.findViewById<RadioButton>(R.id.rb_roll).typeface = proxima_regular
                        view.findViewById<RadioButton>(R.id.rb_name).typeface = proxima_regular
                        sp?.edit()?.putInt("exam_sort_type",3)?.apply()
                    }
                }
        }

        return androidx.appcompat.app.AlertDialog.Builder(this).setView(dialogView).create()
    }

    /**
     * Home goes back, the download item starts a report, and the sort item shows the dialog built
     * in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.download_report) {
            isStorageAccessible()
            return true
        }
        if (item.itemId == R.id.action_sort) {
            sortDialog?.show()
        }
        return false
    }

    /**
     * Handles the text replies for codes 200 and 300, both sent as POST requests by spinner
     * listeners. Any parse failure, including a missing key, shows the JSON error and leaves the
     * spinners as they were; a status other than 1 does nothing.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, requestCode.toString() + "->" + response)
        when (requestCode) {
            200 -> try {
                val jsonObject = JSONObject(response)
                val status = jsonObject.optInt("status")
                if (status == 1) {
                    // Rows that are not JSON objects are skipped, but a row missing "id" or
                    // "subject" throws and drops the whole list.
                    val data = jsonObject.getJSONArray("data")
                    val listOfSubjects = arrayListOf<SubjectModel>()
                    listOfSubjects.add(zeroIndexSubject)
                    val length = data.length()
                    for (i in 0 until length) {
                        val subjectObject = data.optJSONObject(i)
                        if (subjectObject != null) {
                            val subjectId = subjectObject.getString("id")
                            val subject = subjectObject.getString("subject")
                            listOfSubjects.add(SubjectModel(subjectId,"" ,subject))
                        }
                    }
                    findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter =
                        SubjectSpinnerAdapter(this, listOfSubjects)

                    // Replaced with each subject reply. It sends the chosen subject id with the
                    // class spinner's current text, so the sub-subjects match the class selected
                    // when the subject was picked.
                    findViewById<Spinner>(R.id.spinner_subject_add_exam).onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val selectedItem = parent?.getItemAtPosition(position)
                            val isFirstItemSelected = position == 0
                            if (isFirstItemSelected) return

                            if (hasInternetWithAlert(this@ActivityViewExamResultTeacher)){
                                val selectedSubject = selectedItem as? SubjectModel
                                VolleyHandler.addRequestWithPostParam(this@ActivityViewExamResultTeacher,
                                    GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                    300,
                                    mutableMapOf("subject_id" to "${selectedSubject?.id}",
                                        "class" to findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString())
                                    )
                            }

                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }


            300 -> try {
                showLog(this,"res->300->$response")
                val jsonObject = JSONObject(response)
                val status = jsonObject.optInt("status")
                if (status == 1) {
                    val data = jsonObject.getJSONArray("data")
                    val listOfSubSubjects = arrayListOf<SubjectModel>()
                    listOfSubSubjects.add(zeroIndexSubSubject)
                    // Maps each sub-subject id to its chapters so the sub-subject listener can
                    // fill the chapter spinner without another request; a repeated id keeps the
                    // later entry's chapters.
                    val chapterMap = hashMapOf<String, MutableList<SubjectModel>>()
                    val length = data.length()
                    for (i in 0 until length) {
                        val subSubjectObject = data.getJSONObject(i)
                        val subSubjectId = subSubjectObject.getString("id")
                        val subSubject = subSubjectObject.getString("sub_subject")
                        listOfSubSubjects.add(SubjectModel(subSubjectId,"",subSubject))

                        //Handle chapters
                        val chapterList = arrayListOf<SubjectModel>()
                        // Every sub-subject must carry a "chapter" array; if one lacks it the
                        // whole reply is rejected.
                        val chapterArray = subSubjectObject.getJSONArray("chapter")
                        val length1 = chapterArray.length()
                        for (j in 0 until length1) {
                            val chapterObject = chapterArray.getJSONObject(j)
                            val id = chapterObject.getString("id")
                            val chapter = chapterObject.getString("chapter")
                            chapterList.add(SubjectModel(id,"",chapter))
                        }
                        val idSubSubject = subSubjectObject.getString("id")
                        chapterMap[idSubSubject] = chapterList

                    }

                    findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter =
                        SubjectSpinnerAdapter(this, listOfSubSubjects)

                    findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val selectedItem = parent?.getItemAtPosition(position)
                            val isFirstItemSelected = position == 0

                            // Choosing the placeholder resets the chapter spinner to its
                            // placeholder alone, so a chapter from an earlier sub-subject cannot
                            // stay selected.
                            if (isFirstItemSelected){
                                findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                    SubjectSpinnerAdapter(this@ActivityViewExamResultTeacher, listOf(zeroIndexChapter))
                                return
                            }
                            val selectedSubSubject = selectedItem as? SubjectModel
                            val idSubSubject = selectedSubSubject?.id?:""

                            // An id missing from chapterMap, or mapped to an empty list, leaves
                            // only the placeholder.
                            val listOfChapters = arrayListOf<SubjectModel>().apply {
                                add(zeroIndexChapter)
                                val chapterList = chapterMap[idSubSubject]
                                if (chapterList!=null && chapterList.isNotEmpty())
                                    addAll(chapterList)
                            }

                            findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                SubjectSpinnerAdapter(this@ActivityViewExamResultTeacher, listOfChapters)
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }


            else -> {
            }
        }
    }

    /**
     * Handles the JSON replies for codes 100, 600, 700 and 800, each sent without POST parameters;
     * other codes are ignored and any exception shows the JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            100 -> try {
                val status = response.optInt("status")
                if (status == 1) {
                    val data = response.getJSONArray("data")
                    val listOfClasses = arrayListOf<String>()
                    listOfClasses.add("Please select class")
                    for (i in 0 until data.length()) {
                        val classObj = data.getJSONObject(i)
                        val className = classObj.getString("class")
                        listOfClasses.add(className)
                    }
                    findViewById<Spinner>(R.id.spinner_class_add_exam).adapter =
                        BookTypeSpinnerAdapter(this, listOfClasses.toTypedArray())

                    // HANDLING SECTION

                    val listOfSections = arrayListOf<String>()
                    listOfSections.add("Please select section")
                    // Sections arrive in the same reply as the classes, under "sec", and are not
                    // tied to a particular class.
                    listOfSections.addAll(response.optJSONArray("sec").toMutableList())

                    findViewById<Spinner>(R.id.spinner_exam_obj_sec).adapter =
                        BookTypeSpinnerAdapter(this, listOfSections.toTypedArray())

                    // Attached only after classes load. Each real selection sends the class text
                    // with an empty "uid", answered as code 200; without a connection it shows an
                    // alert and sends nothing.
                    findViewById<Spinner>(R.id.spinner_class_add_exam).onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val itemSelected = parent?.getItemAtPosition(position)
                            val isFirstSelected = position == 0
                            if (isFirstSelected)return
                            if (!hasInternetWithAlert(this@ActivityViewExamResultTeacher)){
                                return
                            }
                            VolleyHandler.addRequestWithPostParam(this@ActivityViewExamResultTeacher,
                                GET_HOME_SUBJECT_BY_CLASS_OS,
                                200,
                                mutableMapOf("class" to itemSelected.toString(),
                                    "uid" to "")
                            )
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }


                    }


                }


            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            600 -> try {//GET_ALL_PAPERS
                if (response.optInt("status")==1) {
                    // Replaced wholesale on each successful reply; a status other than 1 keeps the
                    // previous list.
                    if (paperList.isNotEmpty()) paperList.clear()
                    val objectiveList = response.getJSONArray("objective")
                    val length = objectiveList.length()
                    for (i in 0 until length) {
                        val obj = objectiveList.getJSONObject(i)
                        val paperType = obj.optString("paper_type")
                        // Papers of any other type are dropped, so only objective papers can reach
                        // the paper spinner.
                        val isObjectivePaper = paperType=="Objective"

                        if (isObjectivePaper){
                            // Example: totalque "20" gives display text "(Total Que. 20)", which
                            // the chapter listener later prefixes with its number.
                            val totalQuestion = obj.optString("totalque")
                            val text = "(Total Que. $totalQuestion)"
                            val paperId = obj.optInt("pid")
                            val chapterId = obj.optString("chapter_id")
                            paperList.add(SpinnerPaperModel(paperId, text,chapterId))
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }

            700 -> try {
                if (response.optInt("status")==1){
                    // Gson reads "data" as a string holding a JSON array, and an empty array
                    // leaves an empty list. The adapter is attached to the recycler view only
                    // here, so the list stays blank until a first query succeeds.
                    if (allExamList.isNotEmpty()) allExamList.clear()
                    val dataList = Gson().fromJson(response.optString("data"),Array<ExamAssessmentModel>::class.java)
                    allExamList.addAll(dataList)
                    examViewAdapter.setData(allExamList)
                    findViewById<RecyclerView>(R.id.rec_student_list_exam).adapter = examViewAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }

            800 -> try {
                // The server's message is shown whatever the status, and only status 1 tells the
                // adapter to drop a row. onDeleteRow takes no id, so the rowId sent with the
                // request is not used here.
                val msg = response.optString("msg")
                showShortToast(this, msg)
                if (response.optInt("status")==1){
                    examViewAdapter.onDeleteRow()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }


            else -> {
            }
        }
    }

    /**
     * Every request code is handled alike: the error is logged and a generic server error shown,
     * with no spinner or list reset.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    /**
     * Reads every filter from the spinners' current selections and sends them as a GET query
     * answered as code 700. Subject, sub-subject and chapter fall back to "" when the selected
     * item is not a SubjectModel, and paper falls back to 0 when it is not a SpinnerPaperModel; a
     * placeholder sends "-1".
     */
    private fun getAttemptedPaper(session:String){
        val className = findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()
        // When isSelectionNotEmpty reports false the section is sent as an empty string.
        val section = if (findViewById<Spinner>(R.id.spinner_exam_obj_sec).isSelectionNotEmpty()){
            findViewById<Spinner>(R.id.spinner_exam_obj_sec).selectedItem.toString()
        }else{
            ""
        }
        val parentSubjectId = (findViewById<Spinner>(R.id.spinner_subject_add_exam).selectedItem
                as? SubjectModel)?.id ?: ""
        val subSubjectId = (findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).selectedItem
                as? SubjectModel)?.id ?: ""
        val chapterId = (findViewById<Spinner>(R.id.spinner_chapter_add_exam).selectedItem
                as? SubjectModel)?.id ?: ""
        val paperId = (findViewById<Spinner>(R.id.spinner_exam_paper).selectedItem
                as? SpinnerPaperModel)?.paperId ?: 0

        val classParam = "class=" + URLEncoder.encode(className, "UTF-8")
        val sectionParam = "&section=" + URLEncoder.encode(section, "UTF-8")
        val parentSubjectParam = "&parent_subject=$parentSubjectId"
        val subSubjectParam = "&sub_subject=$subSubjectId"
        val chapterParam = "&chapter=$chapterId"
        val paperParam = "&paper=$paperId"
        val sessionParam = "&session=$session"
        // Class and section are URL-encoded; the other values go in as they are. For example,
        // class "5" and session "x" give "...?class=5&section=&...&session=x".
        val finalUrl = GET_ATTEMPT_PAPER_SUBJECTIVE + "?" + classParam + sectionParam + parentSubjectParam + subSubjectParam + chapterParam + paperParam + sessionParam

        VolleyHandler.addRequestWithoutPostParam(this, finalUrl, 700, 2)
    }

    /**
     * Builds but does not show the dialog; only "Yes" sends the delete for this row id, answered
     * as code 800.
     */
    private fun makeDeleteDialog(rowId: Int):androidx.appcompat.app.AlertDialog{
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Delete Paper")
        alertDialogBuilder.setMessage("Are you sure you want to delete? This action is irreversible")
        alertDialogBuilder.setNegativeButton("Not now", ActivityViewExamResultTeacherDeleteDialogDismissListener)
        alertDialogBuilder.setPositiveButton("Yes", object : DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                VolleyHandler.addRequestWithoutPostParam(this@ActivityViewExamResultTeacher,
                    DELETE_ATTEMPTED_EXAM_PAPER+"?id=$rowId",
                    800,2)
            }

        })
        return alertDialogBuilder.create()
    }


    /*---------------------------Download Option-------------------------------*/

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }

    /**
     * Each time scrolling comes to rest while a report is pending, the adapter's saved views are
     * written out.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (shouldMakeReport && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    saveViewAsPdf(examViewAdapter.savedView)
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Starts a report. If examViewAdapter.isAllViewAdded is true, the PDF is written at once;
     * otherwise the list is scrolled to examViewAdapter.last() and the scroll listener writes it
     * when scrolling stops.
     */
    private fun isStorageAccessible() {
        progressPDF?.show()

        shouldMakeReport = true
        if (examViewAdapter.isAllViewAdded)
            saveViewAsPdf(examViewAdapter.savedView) else {
            scrollToEnd(rec = findViewById(R.id.rec_student_list_exam), pos = examViewAdapter.last())
        }
    }

    /**
     * Each view in the array adds its pages to one PdfDocument in ascending key order, since
     * SparseArray keeps its keys sorted.
     */
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // Rendering and the file write run on a background thread. The dialog dismissal and the
        // error toast go back to the UI thread.
        val thread = Thread(object : Runnable {
            override fun run() {
                val pd = PdfDocument()
                viewSparseArray.forEach { key, view ->
                    pd.run {
                        ViewDownloader.createPdfPages(view, this)
                    }
                }
                // The timestamp from GENERIC_DATE_TIME_FORMAT gives each report its own file name.
                val fileName = "exam_result_" + GENERIC_DATE_TIME_FORMAT.format(Date())+".pdf"
                writeFile(pd, fileName)
            }

        })
        thread.start()

    }

    /**
     * The outer finally runs whether or not the write fails. It ends the pending report so later
     * scrolling does not start another, dismisses the progress dialog on the UI thread and closes
     * the document.
     */
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            try {
                // The file goes in ViewDownloader.DOWNLOAD_DIRECTORY. If the write throws, for
                // example because the file cannot be created, a toast is shown on the UI thread.
                val file = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
                pd.writeTo(FileOutputStream(file))

            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread { showShortToast(this, "Some error occurred") }
            }
        } finally {
            shouldMakeReport = false
            runOnUiThread(Runnable { progressPDF?.dismiss() })
            pd.close()
        }
    }


}
