/*
 * Lets a teacher browse subjective exam attempts through a chain of spinners: class, subject,
 * sub-subject, chapter, paper and section. Each level is filled from a server reply, and each
 * selection requests or filters the next level. Replies come back through the ResponseCallback
 * methods and are told apart by request code. Choosing a chapter builds the paper spinner from
 * cached papers and loads that chapter's attempts. Choosing a paper filters those attempts into
 * examAttemptAdapter, and the section spinner narrows them further. A sort dialog, a
 * "mark_submitted" broadcast and a PDF report built on a worker thread complete the screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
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
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.model.ExamAssessmentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.online_study.contract.SpinnerPaperModel
import com.jalrinix.schoolapp.student_module.exam.ActivityExamResult
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ExamAssessStudentAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ExamViewAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.PaperSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.DELETE_ATTEMPTED_EXAM_PAPER
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_ALL_PAPERS
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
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
import java.util.Date
import kotlinx.android.synthetic.main.activity_view_subjective_exam_result_teacher.*
import kotlinx.android.synthetic.main.dialog_sorting.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Activity that is also the ResponseCallback for every Volley request it queues, so all replies
 * return here and are distinguished only by the integer request code given when the request was
 * added.
 */
class ActivityViewSubjectiveExamResult : AppCompatActivity() , ResponseCallback{
    /**
     * Theme colour read once in onCreate; the sort dialog header uses it too, so
     * createSortDialogInstance has to run after it is set.
     */
    private var appColor: Int = 0
    /**
     * Opened in onCreate on the "teacher_login" preferences; supplies the session for the paper
     * request and stores the chosen sort type under "exam_sort_type_sub".
     */
    internal var sp: SharedPreferences? = null
    /**
     * Placeholder rows kept at index 0 of each spinner; the listeners treat position 0 as nothing
     * chosen rather than checking the "-1" id.
     */
    private val zeroIndexSubject =  SubjectModel("-1","","Please select subject")
    private val zeroIndexSubSubject =  SubjectModel("-1","","Choose sub-subject")
    private val zeroIndexChapter =  SubjectModel("-1","","Choose chapter")
    /**
     * paperId -1 here is the same sentinel the paper listener and parseResponse test before
     * filtering attempts.
     */
    private val zeroIndexPaper = SpinnerPaperModel(-1,"Please select Paper","-1")
    /**
     * Every subjective paper for the session from reply 600, across all chapters; the chapter
     * listener filters it by chapterId instead of asking the server again.
     */
    private val paperList: MutableList<SpinnerPaperModel> = ArrayList()
    /**
     * Filled from reply 700 with the parsed exam list, replaced whole on each successful reply.
     */
    private val allExamList: MutableList<ExamAssessmentModel> = ArrayList()
    /**
     * Supplies the row views rendered into the PDF report and is told to drop a row after a delete
     * succeeds.
     */
    val examViewAdapter = ExamViewAdapter()
    /**
     * Adapter of rec_student_list_exam; shows the chosen paper's attempts and performs the section
     * filtering and sorting.
     */
    internal var examAttemptAdapter = ExamAssessStudentAdapter()
    /**
     * Set when a report is requested and cleared in writeFile's finally block; while true, the
     * list settling into an idle scroll state triggers saveViewAsPdf.
     */
    internal var shouldMakeReport = false
    /**
     * One dialog shared by the report and the data load; launchRequest changes its title to
     * "Loading data".
     */
    internal var progressPDF: ProgressDialog? = null
    /**
     * Attempts of the current chapter as last stored by parseResponse; the paper listener filters
     * it by paperId, so switching papers needs no new request.
     */
    private val examListLocal: MutableList<ExamAssessmentModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_subjective_exam_result_teacher)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // window.statusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) window?.statusBarColor = appColor
        examViewAdapter.setAppColor(appColor)
        app_title.text = "Exam Result Subjective"
        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // The saved sort type must be read before createSortDialogInstance runs further down,
        // because that method checks the radio button matching examSortType.
        val examType = sp?.getInt("exam_sort_type_sub",0)
        examSortType = examType ?: 0
        val sessionStr = sp?.getString("session","") ?: ""
        // Each spinner starts with only its placeholder so the screen works before any reply
        // arrives; the replies replace these adapters.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))
        spinner_subjective_paper_name.adapter = PaperSpinnerAdapter(this, listOf(zeroIndexPaper))
        // The first loads use the silent internet check, so with no connection the spinners simply
        // stay at their placeholders and nothing is retried here.
        if(hasInternet(this)){
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
            // Request 600 fetches all papers of the stored session once; chapters are later
            // matched against this cached list.
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_ALL_PAPERS?session=$sessionStr", 600, 2)
            getAttemptedPaper()
        }
        // A chapter choice drives two things: the paper spinner is rebuilt from paperList, and
        // that chapter's attempts are loaded in the background.
        spinner_chapter_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val chapterModel = parent?.getItemAtPosition(position) as? SubjectModel
                val paperListSelected = ArrayList<SpinnerPaperModel>()
                var chapterId = ""
                // Position 0 skips the load and leaves the paper spinner with only its
                // placeholder.
                if (position != 0) {
                    chapterId = chapterModel?.id ?: ""
                    //make list of papers for that chapter
                    if (isLegitString(chapterId)) {
                        val tempList = paperList.filter { it.chapterId == chapterId }
                        // copies, so the numbering prefix is not added again on each selection
                        paperListSelected.addAll(tempList.map { SpinnerPaperModel(it.paperId, it.displayText, it.chapterId) })
                        // Example: two cached papers for the chosen chapter, "(Total Que. 10)
                        // Algebra" and "(Total Que. 5) Sets", become "Paper 1 (Total Que. 10)
                        // Algebra" and "Paper 2 (Total Que. 5) Sets".
                        paperListSelected.forEachIndexed { idx, paperModel ->
                            paperModel.displayText = "Paper ${idx + 1} ${paperModel.displayText}"
                        }
                    }
                    launchRequest(chapterId)
                    // The section filter is reset because the new chapter's attempts will replace
                    // the list it was applied to.
                    spinner_section_res.setSelection(0)
                }
                //reset and populate paper list
                paperListSelected.add(0, zeroIndexPaper)
                spinner_subjective_paper_name.adapter =
                    PaperSpinnerAdapter(this@ActivityViewSubjectiveExamResult, paperListSelected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        // Row actions from examViewAdapter: viewing a solution opens ActivityExamResult with the
        // student and paper ids as strings under "uid" and "paper_id", while delete first asks for
        // confirmation.
        val listener = object : ExamViewAdapter.OnItemTapListener {
            override fun onViewSolution(studentId: Int,paperId: Int) {
                val intent =
                    Intent(this@ActivityViewSubjectiveExamResult, ActivityExamResult::class.java)
                intent.putExtra("uid", studentId.toString())
                intent.putExtra("paper_id", paperId.toString())
                startActivity(intent)
            }

            override fun onDelete(rowId: Int) {
                val dialog = makeDeleteDialog(rowId)
                dialog.show()
            }

        }
        examViewAdapter.setOnItemTapListener(listener)
        // Position 0 clears the section filter; any other position filters the current attempts by
        // the section text shown in the spinner.
        spinner_section_res.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val section = parent?.getItemAtPosition(position)
                if (position == 0){
                    examAttemptAdapter.clearFilter()
                }else examAttemptAdapter.filterSectionOnly(section.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Placeholder until reply 100 supplies the sections from its "sec" array.
        spinner_section_res.adapter = BookTypeSpinnerAdapter(this,arrayOf("Please select section"))
        // Built once here, after examSortType and sp are set above.
        sortDialog = createSortDialogInstance()
        spinner_subjective_paper_name.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val model = parent?.getItemAtPosition(position) as? SpinnerPaperModel
                // Every paper change resets the section spinner first so an old section filter is
                // not carried onto the new list.
                spinner_section_res.setSelection(0)
                //clear ui when no paper is selected
                if (position == 0) {
                    // Placeholder selected: the attempt list is emptied.
                    examAttemptAdapter.emptyRec()
                } else {
                    val paperId = model?.paperId ?: -1
                    //get exam list and check paper id
                    if (paperId != -1) {
                        // Filters whatever examListLocal holds at this moment; nothing is
                        // requested here.
                        val tempList = examListLocal.filter { it.paperId == paperId }
                        examAttemptAdapter.updateAdapter(tempList.toMutableList())
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        progressPDF = ProgressDialog(this)
        progressPDF?.isIndeterminate = true
        // Not cancelable, so it stays up until code dismisses it, as writeFile does in its finally
        // block.
        progressPDF?.setCancelable(false)
        progressPDF?.setMessage("Please wait...")
        progressPDF?.setTitle("Making Report")
        // This scroll listener finishes a report when the list first had to be scrolled so that
        // all rows were created.
        setScrollListener(rec_student_list_exam)
        // Tapping an attempt opens ActivitySubjectiveExamine with the student and paper ids as
        // strings and "is_internal" set to true.
        examAttemptAdapter.setOnItemTapListener(object : ExamAssessStudentAdapter.OnItemTapListener{
            override fun onTap(examModel: ExamAssessmentModel) {
                val intent = Intent(this@ActivityViewSubjectiveExamResult,ActivitySubjectiveExamine::class.java)
                intent.putExtra("uid",examModel.studentId.toString())
                intent.putExtra("paper_id",examModel.paperId.toString())
                intent.putExtra("is_internal",true)
                startActivity(intent)
            }

        })
        rec_student_list_exam.adapter = examAttemptAdapter

        // On a "mark_submitted" local broadcast, the selected chapter's attempts are loaded again
        // with shouldRefresh true, so the shown paper's list is rebuilt from fresh data; with no
        // chapter chosen, the placeholder's id "-1" is sent.
        LocalBroadcastManager.getInstance(this).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val chapterId = (spinner_chapter_add_exam.selectedItem as? SubjectModel)?.id ?: ""
                launchRequest(chapterId,true)
            }
        }.also { markReceiver = it }, IntentFilter("mark_submitted"))
    }
    override fun onDestroy() {
        // Pairs with the registration in onCreate; without it LocalBroadcastManager would keep
        // holding a receiver that refers to this destroyed activity.
        markReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }
    /**
     * Only Up and the download item return true; the sort item shows the dialog and then reaches
     * return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == R.id.download_report -> {
                isStorageAccessible()
                return true
            }
            item.itemId == R.id.action_sort -> {
                sortDialog?.show()
            }
        }
        return false
    }
    /**
     * Builds a new confirmation each time; only "Yes" sends request 800 with the row id as the id
     * query parameter, and the JSONObject callback handles the outcome.
     */
    private fun makeDeleteDialog(rowId : Int) : AlertDialog{
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Delete Paper")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now", ActivityViewSubjectiveExamResultDeleteDialogDismissListener)
        builder.setPositiveButton("Yes", object : DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                VolleyHandler.addRequestWithoutPostParam(this@ActivityViewSubjectiveExamResult,"$DELETE_ATTEMPTED_EXAM_PAPER?id=$rowId", 800, 2)
            }
        })
        return builder.create()
    }

    /**
     * Builds the sort dialog once. The button matching the saved examSortType (1 rb_name, 2
     * rb_roll, 3 rb_adm) is checked and bolded before any listener is attached, so restoring the
     * choice neither re-sorts nor rewrites preferences; a saved 0 leaves all three unchecked.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val typefaceSemiBold: Typeface? = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val typefaceRegular: Typeface? = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        @SuppressLint("InflateParams") val view: View = View.inflate(this, R.layout.dialog_sorting, null)
        view.tv_header_sort.setBackgroundColor(appColor)
        view.radio_group.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        view.radio_group.dividerDrawable = ContextCompat.getDrawable(this, android.R.drawable.divider_horizontal_textfield)
        when (examSortType) {
            1 -> {
                view.rb_name.isChecked = true
                view.rb_name.typeface = typefaceSemiBold
            }
            2 ->{
                view.rb_roll.isChecked = true
                view.rb_roll.typeface = typefaceSemiBold
            }
            3 ->{
                view.rb_adm.isChecked = true
                view.rb_adm.typeface = typefaceSemiBold
            }
        }
        // Each listener sorts with its own type code, bolds its button, sets the other two to
        // regular, and saves the code with apply(), which writes in the background.
        view.rb_name.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                examAttemptAdapter.sortAdapter(1)
                buttonView.typeface = typefaceSemiBold
                view.rb_roll.typeface = typefaceRegular
                view.rb_adm.typeface = typefaceRegular
                sp?.edit()?.putInt("exam_sort_type_sub", 1)?.apply()
            }
        }
        view.rb_roll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                examAttemptAdapter.sortAdapter(2)
                buttonView.typeface = typefaceSemiBold
                view.rb_name.typeface = typefaceRegular
                view.rb_adm.typeface = typefaceRegular
                sp?.edit()?.putInt("exam_sort_type_sub", 2)?.apply()
            }
        }
        view.rb_adm.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                examAttemptAdapter.sortAdapter(3)
                buttonView.typeface = typefaceSemiBold
                view.rb_roll.typeface = typefaceRegular
                view.rb_name.typeface = typefaceRegular
                sp?.edit()?.putInt("exam_sort_type_sub", 3)?.apply()
            }
        }
        builder.setView(view)
        return builder.create()
    }
    /**
     * These fields are still initialised at construction, before onCreate assigns sortDialog and
     * markReceiver.
     */
    private var sortDialog:AlertDialog? = null
    private var examSortType = 0
    private var markReceiver: BroadcastReceiver? = null
    /**
     * The inflated items are the ones handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }
    /**
     * Acts only on the change to the idle state and only while a report is pending, so ordinary
     * scrolling does nothing.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE) saveViewAsPdf(examViewAdapter.getSavedView())
            }
        })
    }

    /**
     * Starts a report: if examViewAdapter already holds every row view, it saves at once;
     * otherwise it scrolls to the adapter's last position, and the idle callback from
     * setScrollListener saves when scrolling stops.
     */
    private fun isStorageAccessible() {
        progressPDF?.show()
        shouldMakeReport = true
        if (examViewAdapter.isAllViewAdded()) {
            saveViewAsPdf(examViewAdapter.getSavedView())
        }else{
            scrollToEnd(rec_student_list_exam, examViewAdapter.last())
        }
    }
    /**
     * Each saved view becomes PDF pages in ascending SparseArray key order, all in one PdfDocument
     * that writeFile then saves.
     */
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // PDF drawing and file writing run off the main thread; the dialog dismiss and the error
        // toast go back to the UI thread.
        Thread(object : Runnable {
            override fun run() {
                val pd = PdfDocument()
                viewSparseArray.run { for (idx in 0 until size())  ViewDownloader.createPdfPages(valueAt(idx),pd) }
                // The file name embeds the current time formatted by GENERIC_DATE_TIME_FORMAT.
                writeFile(pd,"exam_result_${GENERIC_DATE_TIME_FORMAT.format(
                    Date()
                )}.pdf")
            }
        }).start()
    }
    /**
     * Runs on the worker thread started by saveViewAsPdf, so UI work is posted with runOnUiThread.
     * use closes the stream even if writeTo throws. The finally block clears shouldMakeReport and
     * dismisses the dialog on success and failure alike, and the document is closed last to
     * release its pages.
     */
    private fun writeFile(pd: PdfDocument, fileName : String) {
        try {
            val file =
                File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
            FileOutputStream(file).use { pd.writeTo(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread { showShortToast(this, "Some error occurred") }
        } finally {
            shouldMakeReport = false
            runOnUiThread(object : Runnable {
                override fun run() {
                    progressPDF?.dismiss()
                }
            })
        }
        pd.close()
    }

    /**
     * Handles only the form-post replies 200 (subjects for a class) and 300 (sub-subjects with
     * chapters); other codes are just logged. A malformed body or a missing key throws into the
     * catch, which shows the JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this,"$requestCode->$response")
        if (requestCode == 200 || requestCode == 300){
            try {
                if (requestCode == 300){
                    //SUB-SUBJECT (WITH CHAPTERS)
                    showLog(this,"res->300->$response")
                    val json = JSONObject(response)
                    if (json.optInt("status") == 1){
                        val jsonArray = json.getJSONArray("data")
                        val list = ArrayList<SubjectModel>()
                        list.add(zeroIndexSubSubject)
                        // Keyed by sub-subject id, so the sub-subject listener fills the chapter
                        // spinner without another request. Example: data [{id:"4",
                        // sub_subject:"A", chapter:[{id:"9", chapter:"C"}]}] gives the sub-subject
                        // items [placeholder, A] and chapterMap {"4" -> [C]}.
                        val chapterMap = HashMap<String, List<SubjectModel>>()
                        val length = jsonArray.length()
                        for (i in 0 until length){
                            val obj = jsonArray.getJSONObject(i)
                            val id = obj.getString("id")
                            val sub_subject = obj.getString("sub_subject")
                            val subModel = SubjectModel(id, "", sub_subject)
                            list.add(subModel)
                            val chapterList = ArrayList<SubjectModel>()
                            val chapterArray = obj.getJSONArray("chapter")
                            val chapterLen = chapterArray.length()
                            for (j in 0 until chapterLen){
                                val jsonObject = chapterArray.getJSONObject(j)
                                val chapterId = jsonObject.getString("id")
                                val chapter = jsonObject.getString("chapter")
                                chapterList.add(SubjectModel(chapterId,"",chapter))
                            }
                            chapterMap[obj.getString("id")] = chapterList
                        }
                        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, list)
                        // Replaced on every reply 300, so the listener always reads the newest
                        // chapterMap.
                        spinner_sub_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val selectedItem = parent?.getItemAtPosition(position)
                                if (position != 0){
                                    val model = selectedItem as? SubjectModel
                                    val idTemp = model?.id ?: ""
                                    val chapterSpinnerList = ArrayList<SubjectModel>()
                                    chapterSpinnerList.add(zeroIndexChapter)
                                    val listTemp = chapterMap[idTemp]
                                    // A sub-subject with no chapters still gets a chapter spinner
                                    // holding just the placeholder.
                                    if (!listTemp.isNullOrEmpty()) chapterSpinnerList.addAll(listTemp)
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityViewSubjectiveExamResult, chapterSpinnerList)
                                }else{
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityViewSubjectiveExamResult, listOf(zeroIndexChapter))
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }

                        }
                    }
                }else{
                    //SUBJECT  SPINNER
                    val json = JSONObject(response)
                    if (json.optInt("status") == 1){
                        val jsonArray = json.getJSONArray("data")
                        val list = ArrayList<SubjectModel>()
                        list.add(zeroIndexSubject)
                        val length = jsonArray.length()
                        for (i in 0 until length){
                            // optJSONObject skips entries that are not objects, but getString
                            // still throws if id or subject is missing.
                            jsonArray.optJSONObject(i)?.apply {
                                val id = getString("id")
                                val subject = getString("subject")
                                list.add(SubjectModel(id,"",subject))
                            }
                        }
                        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, list)
                        spinner_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val objModel = parent?.getItemAtPosition(position)
                                //request sub-subjects with their chapters
                                if (position != 0 && hasInternetWithAlert(this@ActivityViewSubjectiveExamResult)){
                                    val subModel = objModel as? SubjectModel
                                    VolleyHandler.addRequestWithPostParam(this@ActivityViewSubjectiveExamResult, GET_SUB_SUBJECT_WITH_CHAPTER_OS, 300, mutableMapOf("subject_id" to subModel?.id.toString(),"class" to spinner_class_add_exam.selectedItem.toString()))
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }

                        }
                    }
                }

            }catch (e : java.lang.Exception){
                e.printStackTrace()
                showJSONError(this)
            }
        }

    }

    /**
     * Every failed request, whatever its code, gets the same log and generic server-error message;
     * spinners keep their current contents.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this,error)
        showServerError(this)
    }

    /**
     * Handles the JSON replies by request code: 100 classes and sections, 600 papers, 700 exam
     * list, 800 delete result. A status other than 1 leaves existing data untouched, though 800
     * still shows its msg.
     */
    override fun onLegitResponse(response: JSONObject,requestCode: Int) {
        appDebug("res_JSON->$response")
        try {
            when (requestCode) {
                100 -> {
                    if (response.optInt("status") == 1){
                        val jsonArray = response.getJSONArray("data")
                        val spinnerClassList: ArrayList<String> = ArrayList()
                        spinnerClassList.add("Please select class")
                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            val obj: JSONObject = jsonArray.getJSONObject(i)
                            spinnerClassList.add(obj.getString("class"))
                        }
                        spinner_class_add_exam.adapter =
                            BookTypeSpinnerAdapter(
                                this, spinnerClassList.toTypedArray()
                            )
                        // Picking a class other than the placeholder posts request 200 with the
                        // class text and an empty uid.
                        spinner_class_add_exam.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {

                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    val sclass = parent?.getItemAtPosition(position)
                                    if (position != 0 && hasInternetWithAlert(this@ActivityViewSubjectiveExamResult)) {
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityViewSubjectiveExamResult,
                                            GET_HOME_SUBJECT_BY_CLASS_OS,
                                            200,
                                            mutableMapOf(
                                                "class" to "${sclass}",
                                                "uid" to ""
                                            )
                                        )
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}

                            }
                        // Sections come from the same reply's "sec" array, with the placeholder
                        // put at index 0 to match the section listener's position-0 check.
                        val sectionList = response.getJSONArray("sec").toMutableList()
                        sectionList.add(0,"Please select section")
                        spinner_section_res.adapter = BookTypeSpinnerAdapter(this,sectionList.toTypedArray())
                    }
                }
                600 ->{
                    if (response.optInt("status") == 1){
                        // Rebuilt from scratch on each reply, so a repeated request does not
                        // duplicate papers.
                        if (paperList.isNotEmpty()) paperList.clear()
                        val allPapersArray = response.getJSONArray("objective")
                        val length = allPapersArray.length()
                        for (i in 0 until length){
                            val jsonObject = allPapersArray.getJSONObject(i)
                            val paperType = jsonObject.optString("paper_type")
                            // Only entries whose paper_type equals "Subjective" exactly are kept.
                            // Example: totalque "10" and description "Unit test" give the display
                            // text "(Total Que. 10) Unit test".
                            if (paperType == "Subjective"){
                                val displayText = "(Total Que. ${jsonObject.optString("totalque")}) ${jsonObject.optString("description")}"
                                val paperId = jsonObject.optInt("pid")
                                val chapterId = jsonObject.optString("chapter_id")
                                paperList.add(SpinnerPaperModel(paperId,displayText,chapterId))
                            }
                        }
                    }
                }
                700 -> {
                    if (response.optInt("status") == 1){
                        if (allExamList.isNotEmpty()) allExamList.clear()
                        // The "data" field is read as a string and parsed by Gson into
                        // ExamAssessmentModel objects; a parse failure ends in the catch below.
                        val dataArray = Gson().fromJson(
                            "${response.optString("data")}",
                            Array<ExamAssessmentModel>::class.java
                        )
                        allExamList.addAll(dataArray)
                    }
                }
                800 -> {
                    val msg = response.optString("msg")
                    showShortToast(this,msg)
                    // On success examViewAdapter drops the row itself and getAttemptedPaper is
                    // called.
                    if (response.optInt("status") == 1){
                        examViewAdapter.onDeleteRow()
                        getAttemptedPaper()
                    }

                }
            }
        }catch (e : Exception){
            e.printStackTrace()
            showJSONError(this)
        }

    }

    private fun getAttemptedPaper() {
    }

    /**
     * Shows the shared dialog retitled "Loading data" and launches
     * ActivityViewSubjectiveExamResultLoadAttemptPaperTask on the IO dispatcher with the chapter
     * id and refresh flag. Chapter selection uses the default false; the mark broadcast passes
     * true.
     */
    private fun launchRequest(chapterId: String,shouldRefresh : Boolean = false) {
        if (hasInternetWithAlert(this)) {
            progressPDF?.setTitle("Loading data")
            progressPDF?.show()
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityViewSubjectiveExamResultLoadAttemptPaperTask(this, chapterId, shouldRefresh)
            )
        }
    }

    /**
     * On success examListLocal is replaced with the parsed "data" array. Only with shouldRefresh
     * is the visible list rebuilt for the paper now selected: a real paper is filtered by paperId,
     * the placeholder empties the list. Otherwise rows show when a paper is next picked. On
     * failure examListLocal keeps its old contents and a toast appears.
     */
    internal fun parseResponse(result : JSONObject,shouldRefresh : Boolean) {
        showLog(this,"parseResponse->$result")
        try {
            if (isRequestSuccessful(result)){
                examListLocal.clear()
                val dataArray = Gson().fromJson(
                    "${result.optString("data")}",
                    Array<ExamAssessmentModel>::class.java
                )
                examListLocal.addAll(dataArray)
                if (shouldRefresh){
                    if (spinner_subjective_paper_name.selectedItemPosition != 0){
                        val paperId = (spinner_subjective_paper_name.selectedItem as? SpinnerPaperModel)?.paperId ?: -1
                        if (paperId != -1) {
                            val tempList = examListLocal.filter { it.paperId == paperId }
                            examAttemptAdapter.updateAdapter(tempList.toMutableList())
                        }
                    }else{
                        examAttemptAdapter.emptyRec()
                    }
                }
            }else{
                showShortToast(this,"Data not found...!")
            }
        }catch (e : Exception){
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Plain JSONArray replies are not handled by this screen; the call goes to the interface's own
     * implementation.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }
}
