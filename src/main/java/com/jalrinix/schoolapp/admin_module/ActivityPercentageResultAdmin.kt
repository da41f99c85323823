/*
 * Shows one class's student results as a scrolling list and can save the rows as a PDF report.
 * When res_pattern is 1 or 2, onCreate reads the intent extras, sets the toolbar title and queues
 * one POST request. onLegitResponse parses the JSON reply by request code: 600 gives per-student
 * subject marks for AdapterPercentResult, and 400 gives per-subject, per-exam-type marks with term
 * totals and percentages for AdapterResult. isCBSE records which adapter the report should read
 * from. The download menu item sets shouldMakeReport and may scroll the list; then the scroll
 * listener or a direct call reaches saveViewAsPdf, and writeFile clears the flag and dismisses the
 * dialog.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.result.AdapterResult
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_percent.AdapterPercentResult
import com.jalrinix.schoolapp.test.MarkModelPercent
import com.jalrinix.schoolapp.test.StudentMarkPercent
import com.jalrinix.schoolapp.test.StudentMarkPercentUpdated
import com.jalrinix.schoolapp.test.SubjectMarkModel
import com.jalrinix.schoolapp.test.TermTotalMarkAndPercentage
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_STUDENT_RESULT_CBSE
import com.jalrinix.schoolapp.utils.GET_STUDENT_RESULT_MP
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showErrorLog
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.File
import java.util.Date
import kotlinx.android.synthetic.main.activity_percentage_result.*
import org.apache.commons.lang3.math.NumberUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback, so both request codes it queues (400 and 600) come back to
 * onLegitResponse or onErrorResponse on this activity.
 */
class ActivityPercentageResultAdmin : AppCompatActivity(), ResponseCallback {

    /**
     * Set in onCreate to 1 when the isTerm_1 extra is true and to 2 otherwise.
     */
    private var termFlag = 0
    /**
     * Read once in onCreate from getAppColor; it tints the toolbar and status bar and is passed to
     * both adapters.
     */
    private var appColor=0

    /**
     * Starts false and is set to true only after a successful 400 response, so until then report
     * building reads from percentageResultAdapterMP.
     */
    var isCBSE = false
    /**
     * Indeterminate, non-cancelable dialog shown when a report starts and dismissed from writeFile
     * on the UI thread.
     */
    var progress: ProgressDialog? = null
    /**
     * Gates the scroll listener. isStorageAccessible sets it to true and writeFile resets it, so
     * idle scroll states save a PDF only while a report is pending.
     */
    var shouldMakeReport = false

    /**
     * Stays null until a 400 response parses successfully; every use goes through ?. or let.
     */
    var percentageResultAdapter: AdapterResult? = null

    /**
     * Created in onCreate before any request is queued, so the 600 branch and the report path can
     * use it without a null check.
     */
    lateinit var percentageResultAdapterMP: AdapterPercentResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_percentage_result)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor= getAppColor(this)

        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        // Built with the server path from getServerPath before the request is sent; the 600 branch
        // later only calls setData on it.
        percentageResultAdapterMP = AdapterPercentResult(getServerPath(applicationContext))
        percentageResultAdapterMP.setAppColor(appColor)
        // Read from the term_name extra, defaulting to empty, and sent as the term parameter of
        // the request.
        var term = intent.getStringExtra("term_name") ?: ""
        val final = ""
        // title of the app
        app_title.text = "Percentage List"
        intent?.apply {
            // get data from intent
            val className = getStringExtra("class") ?: ""
            val sectionName = getStringExtra("section") ?: ""

            val session = getStringExtra("session") ?: ""
            val pattern = getIntExtra("res_pattern", 0)
            val isFirstTerm = getBooleanExtra("isTerm_1", false)
            // For example, isTerm_1 = true gives termFlag 1; a missing extra defaults to false and
            // gives 2.
            termFlag = if (isFirstTerm) 1 else 2
            var termValue = getStringExtra("term")
            if (pattern != 1) {
                getStringExtra("term") ?: final
            }

            // show the data on the toolbar title
            app_title.text = buildString {
                // With class 10, section A and term T1 the title becomes 10(A)-T1; when
                // isLegitString rejects the section, the section part is dropped and the title is
                // 10-T1.
                isLegitString(sectionName).let {
                    if (it) append("$className($sectionName)-")
                    else append("$className-")
                }
                append(termValue)
            }

            // prepare the params map
            val getStudentMark = mutableMapOf(
                "class" to className,
                "session" to session,
                "term" to term,
                "section" to sectionName
            )

            // call the api to get the data
            if (hasInternet(this@ActivityPercentageResultAdmin)) {
                // Pattern 1 posts to the CBSE endpoint with request code 400 and pattern 2 posts
                // to the MP endpoint with code 600; the code later picks the parse branch. Any
                // other pattern queues nothing and leaves the progress bar as it is.
                when {
                    pattern == 1 -> {
                        progressBar_result_admin.visibility = View.VISIBLE
                        VolleyHandler.addRequestWithPostParam(
                            this@ActivityPercentageResultAdmin,
                            GET_STUDENT_RESULT_CBSE, 400, getStudentMark
                        )
                    }
                    pattern == 2 -> {
                        progressBar_result_admin.visibility = View.VISIBLE
                        VolleyHandler.addRequestWithPostParam(
                            this@ActivityPercentageResultAdmin,
                            GET_STUDENT_RESULT_MP, 600, getStudentMark
                        )
                    }
                }
            } else showInternetUnavailable(this@ActivityPercentageResultAdmin)
        }

        // attach the adapter
        rec_percent.setHasFixedSize(true)
        // A vertical LinearLayoutManager is set here, but the adapter is attached only once a
        // response has been parsed.
        rec_percent.layoutManager = LinearLayoutManager(this@ActivityPercentageResultAdmin)

        // setCancelable(false) keeps a back press from closing the dialog while pages are built;
        // only writeFile dismisses it.
        progress = ProgressDialog(this@ActivityPercentageResultAdmin).apply { isIndeterminate = true }
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Making Report")

         // The listener is added once per onCreate and does nothing until a report is requested.
         setScrollListener(rec_percent)
    }

    /**
     * override the options item selected to handle up button
     * and other option items
     * @param item MenuItem
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The up button behaves like the back button and finishes the screen the usual way.
            android.R.id.home == item.itemId -> {
                onBackPressed()
                return true
            }
            // Starts the PDF report flow and consumes the click.
            R.id.download_report == item.itemId -> {
                isStorageAccessible()
                return true
            }
            else -> return false
        }
    }

    /**
     * Any exception while parsing, such as a missing key, is caught below and reported with
     * showJSONError. Each adapter is filled only after its loops finish, so a bad record means no
     * list is shown rather than a partial one.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        progressBar_result_admin.visibility = View.GONE
        showLog(this@ActivityPercentageResultAdmin, response)
        try {
            val respObj = JSONObject(response)
            when (requestCode) {
                // MP reply: each student carries a flat marks array of name, obtained and total
                // strings, with no exam type.
                600 -> {
                    if (respObj.optInt("status") == 1) {
                        // getJSONArray throws when data is missing, which ends in the JSON error
                        // path.
                        val studentArray = respObj.getJSONArray("data")
                        // create a student list
                        val studentList = mutableListOf<StudentMarkPercent>()
                        // start iterating the student array
                        for (i in 0 until studentArray.length()) {
                            val studentObj = studentArray.getJSONObject(i)
                            // get marks array
                            val markArray = studentObj.getJSONArray("marks")
                            // Marks are collected per student in array order and handed to
                            // StudentMarkPercent as they are.
                            val temp = mutableListOf<MarkModelPercent>()
                            for (m in 0 until markArray.length()) {
                                val markObj = markArray.getJSONObject(m)
                                if (markObj != null) {
                                    val obtain = markObj.getString("obtain")
                                    val name = markObj.getString("name")
                                    val total = markObj.getString("total")
                                    val data = MarkModelPercent(
                                        name,
                                        obtain,
                                        total
                                    )
                                    temp.add(data)
                                }
                            }
                            // get the student data
                            if (studentObj != null) {
                                val idno = studentObj.getString("idno")
                                val sname = studentObj.getString("name")
                                val rollno = studentObj.getString("rollno")
                                val admissionno = studentObj.getString("admissionno")
                                val fname = studentObj.getString("fname")
                                val url = studentObj.getString("photo")
                                val subTotal_Mark = studentObj.getString("sub_total_obt")
                                val grandTotal_mark = studentObj.getString("grand_total")

                                // All eight student fields are read with getString, so a missing
                                // key on any student aborts the whole list.
                                val studentModel = StudentMarkPercent(
                                    idno,
                                    sname,
                                    rollno,
                                    admissionno,
                                    fname,
                                    url,
                                    subTotal_Mark,
                                    grandTotal_mark,
                                    temp
                                )
                                studentList.add(studentModel)
                            }
                        }
                        // Data is set before the adapter is attached, so the list's first layout
                        // already has every student.
                        percentageResultAdapterMP.setData(studentList)
                        // attach the adapter
                        rec_percent.adapter = percentageResultAdapterMP
                    } else {
                        // When status is not 1 the server message is shown as a toast; if msg is
                        // missing, getString throws and the JSON error toast is shown instead.
                        val msg = respObj.getString("msg")
                        showShortToast(this@ActivityPercentageResultAdmin, msg)
                    }
                }
                // CBSE reply: each mark also has a type (the exam or term key), and term totals
                // and percentages are computed per student.
                400 -> {
                    if (respObj.optInt("status") == 1) {
                        val studentArray = respObj.getJSONArray("data")
                        // A missing term_mark object becomes an empty object, which gives an empty
                        // termList.
                        val termArray = respObj.optJSONObject("term_mark") ?: JSONObject()
                        val termList = mutableListOf<Pair<String, String>>()
                        // Each key of term_mark becomes a (key, value) pair in the order keys()
                        // returns them; the list goes to AdapterResult unchanged.
                        for (key in termArray.keys()) {
                            val type = key
                            val max = termArray.getString(key)
                            val pair = Pair(type, max)
                            termList.add(pair)
                        }
                        // create a student list
                        val studentList = mutableListOf<StudentMarkPercentUpdated>()
                        // start iterating the student array
                        for (i in 0 until studentArray.length()) {
                            val studentObj = studentArray.getJSONObject(i)
                            // get marks array
                            val markArray = studentObj.getJSONArray("marks")
                            // This typed copy of the marks is used later to sum each term's
                            // maximum marks.
                            val temp = mutableListOf<MarkModelPercent>()
                            for (m in 0 until markArray.length()) {
                                val markObj = markArray.getJSONObject(m)
                                if (markObj != null) {
                                    val obtain = markObj.getString("obtain")
                                    val name = markObj.getString("name")
                                    val total = markObj.getString("total")
                                    val examType = markObj.getString("type")
                                    val data = MarkModelPercent(
                                        name,
                                        obtain,
                                        total,
                                        examType
                                    )
                                    temp.add(data)
                                }
                            }

                            // calculate the term total marks
                            val termMaps = mutableMapOf<String, TermTotalMarkAndPercentage>()

                            // subject name to (exam type to obtained mark)
                            val finalMap = mutableMapOf<String, HashMap<String, String>>()
                            // create the result list
                            val resultList = mutableListOf<SubjectMarkModel>()
                            // iterate the marks array
                            for (j in 0 until markArray.length()) {
                                // Second pass over the same marks array, this time grouping by
                                // subject and summing obtained marks by type.
                                val markObj = markArray.getJSONObject(j)
                                if (markObj != null) {
                                    val subjectName = markObj.getString("name")
                                    // For Math Theory 40 followed by Math Practical 18, finalMap
                                    // holds Math -> {Theory=40, Practical=18}. If a subject and
                                    // type pair repeats, the later obtain value replaces the
                                    // earlier one.
                                    val subjectMarkMap = finalMap.getOrPut(subjectName) {
                                        hashMapOf(markObj.getString("type") to markObj.getString("obtain"))
                                    }
                                    subjectMarkMap[markObj.getString("type")] = markObj.getString("obtain")
                                    // calculate total mark
                                    showLog(this@ActivityPercentageResultAdmin,"term-maps==>$markObj")
                                    // NumberUtils.isDigits accepts only a non-empty string of
                                    // digits, so values such as AB, 12.5, -3 or an empty string
                                    // stay in finalMap but are left out of term totals.
                                    if (NumberUtils.isDigits(markObj.getString("obtain"))) {
                                        // The first digit mark of a type creates the entry and
                                        // later ones add to it. For example, Theory marks 40 and
                                        // 35 leave marks = 75 for Theory.
                                        if (termMaps.containsKey(markObj.getString("type"))) {
                                            val termTotal =
                                                termMaps[markObj.getString("type")]?.marks
                                                    ?: 0
                                            termMaps[markObj.getString("type")]?.marks =
                                                termTotal + markObj.getInt("obtain")
                                        } else {
                                            termMaps[markObj.getString("type")] =
                                                TermTotalMarkAndPercentage(markObj.getInt("obtain"))
                                        }
                                    }
                                }
                            }
                            // fetch the data from map
                            for ((key, value) in finalMap) {
                                // mutableMapOf keeps insertion order, so subjects appear in the
                                // order they first occur in the marks array.
                                val subjectMarkModel = SubjectMarkModel(key, value)
                                resultList.add(subjectMarkModel)
                            }
                            // calculate the percentage of term
                            for ((key, value) in termMaps) {
                                // Restarts at 0 for each term type and sums only the max values
                                // that are all digits.
                                var finalTotal = 0
                                // Filters the typed marks, not termMaps, so a mark whose obtain
                                // was skipped above still adds its max to the denominator.
                                val selectedMarkList =
                                    temp.filter { remainingMarks -> remainingMarks.type == key }
                                for (mModel in selectedMarkList) {
                                    if (NumberUtils.isDigits(mModel.max)) {
                                        finalTotal += mModel.max.toInt()
                                    }
                                }
                                // For a type with obtained 40 and AB out of maxima 50 and 50,
                                // marks is 40 and finalTotal is 100, so percent is 40.0 before
                                // formatting.
                                val percent = (value.marks.toDouble() / finalTotal.toDouble()) * 100
                                // The percentage is stored on the same TermTotalMarkAndPercentage
                                // object held in termMaps, so the student model below sees it.
                                value.percent = DECIMAL_FORMAT.format(percent) + " %"
                            }

                            // get the student data
                            if (studentObj != null) {
                                val idno = studentObj.getString("idno")
                                val sname = studentObj.getString("name")
                                val rollno = studentObj.getString("rollno")
                                val admissionno = studentObj.getString("admissionno")
                                val fname = studentObj.getString("fname")
                                val url = studentObj.getString("photo")
                                val subTotal_Mark = studentObj.getString("sub_total_obt")
                                val grandTotal_mark = studentObj.getString("grand_total")

                                // termMaps is passed as is, with each value's marks and percent
                                // filled in the loops above.
                                val studentModel = StudentMarkPercentUpdated(
                                    idno,
                                    sname,
                                    rollno,
                                    admissionno,
                                    fname,
                                    url,
                                    subTotal_Mark,
                                    grandTotal_mark,
                                    resultList,
                                    termMaps
                                )
                                studentList.add(studentModel)
                            }
                        }
                        // The adapter is rebuilt from scratch on each successful 400 response,
                        // using the termList from this reply.
                        percentageResultAdapter = AdapterResult(
                            termList,
                            appColor, getServerPath(
                                applicationContext
                            )
                        )
                        percentageResultAdapter?.setData(studentList)
                        // attach the adapter
                        rec_percent.adapter = percentageResultAdapter
                        // From this point on, the report path reads saved views from
                        // percentageResultAdapter instead of the MP adapter.
                        isCBSE=true
                    } else {
                        val msg = respObj.getString("msg")
                        showShortToast(this@ActivityPercentageResultAdmin, msg)
                    }
                }
            }
        } catch (je: Exception) {
            je.printStackTrace()
            showJSONError(this@ActivityPercentageResultAdmin)
        }
    }

    /**
     * The progress bar is hidden and the error is logged for either code; only a failed 400
     * request also shows the server-error message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progressBar_result_admin.visibility = View.GONE
        showErrorLog(this@ActivityPercentageResultAdmin, error)
        when (requestCode) {
            400 -> showServerError(this@ActivityPercentageResultAdmin)
        }
    }

    /**
     * The report is finished from here when isStorageAccessible had to scroll first.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // when a report is pending and scrolling has stopped,
                // save the views collected by the adapter as pdf
                if (shouldMakeReport) {
                    // Waiting for SCROLL_STATE_IDLE means the PDF is built after scrollToEnd
                    // settles, once the adapter has had the chance to collect the later rows'
                    // views.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isCBSE) {
                            percentageResultAdapter?.let {
                                saveViewAsPdf(it.getSavedView())
                            }
                        } else {
                            saveViewAsPdf(percentageResultAdapterMP.getSavedView())
                        }
                    }
                }
            }
        })
    }

    /**
     * this function checks whether all the views have been added to the adapter.
     * if so, the views are saved as pdf, otherwise the list scrolls to the end
     * and the pdf is saved from the scroll listener once scrolling stops.
     */
    private fun isStorageAccessible() {
        // The dialog is shown and the flag set before the check, so both the direct save and the
        // scroll-then-save path end in writeFile, which undoes them.
        progress?.show()
        shouldMakeReport = true
        // isCBSE picks the adapter; if it is true, percentageResultAdapter was assigned in the
        // same 400 branch.
        if (isCBSE) {
            percentageResultAdapter?.let {
                // last() is passed as the scroll target; if views are still missing, the scroll
                // listener completes the report instead.
                if (it.isAllViewAdded()) saveViewAsPdf(it.getSavedView())
                else scrollToEnd(rec_percent, it.last())
            }
        } else {
            if (percentageResultAdapterMP.isAllViewAdded()) {
                saveViewAsPdf(percentageResultAdapterMP.getSavedView())
            } else scrollToEnd(rec_percent, percentageResultAdapterMP.last())
        }
    }

    /**
     * creates the pdf pages from the given views on a background thread and
     * writes them to a file whose name contains the current timestamp
     * @param viewSparseArray SparseArray<View>
     */
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // Building and writing the pages runs off the main thread. The dialog dismissal and the
        // error toast in writeFile are therefore posted back with runOnUiThread.
        Thread {
            // A new document is created for each call, so every report holds only the views passed
            // in.
            val pd = PdfDocument()
            // SparseArray positions run in ascending key order, so pages are appended in key
            // order.
            for (position in 0 until viewSparseArray.size()) {
                viewSparseArray.keyAt(position)
                viewSparseArray.valueAt(position).apply {
                    ViewDownloader.createPdfPages(this, pd)
                }
            }
            // write the pdf file
            val fileName = "result_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf"
            writeFile(pd, fileName)
        }.start()
    }

    /**
     * this function writes the pdf into the download directory, then clears
     * the report flag so the scroll listener stops saving, dismisses the
     * progress dialog and closes the document
     * @param pd PdfDocument
     * @param fileName String
     */
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            // The file is placed directly under ViewDownloader.DOWNLOAD_DIRECTORY, joined with the
            // platform separator.
            val finalPath = "${ViewDownloader.DOWNLOAD_DIRECTORY}${File.separator}$fileName"
            val f = File(finalPath)
            // writeTo writes every page added so far to the stream; a failure is caught below
            // instead of crashing the worker thread.
            pd.writeTo(f.outputStream())
        } catch (e: Exception) {
            e.printStackTrace()
            // This code runs on the worker thread from saveViewAsPdf, so the toast has to be
            // posted to the UI thread.
            runOnUiThread { showShortToast(this@ActivityPercentageResultAdmin, "Some error occurred") }
        } finally {
            // Runs on success and on failure, so a later idle scroll state cannot start a second
            // report by mistake.
            shouldMakeReport = false
            runOnUiThread {
                progress?.dismiss()
            }
        }
        // Runs after the finally block whether or not writing succeeded, releasing the document's
        // pages once they have been written.
        pd.close()
    }

}
