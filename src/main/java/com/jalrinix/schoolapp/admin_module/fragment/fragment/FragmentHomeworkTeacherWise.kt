/*
 * Lets an admin pick a date range and, optionally, one teacher, then fetches and lists homework
 * reports from the server and can export the rendered rows to a PDF file. onActivityCreated sets
 * default dates and requests the teacher list with request code 100. The detail button requests
 * the report with code 200, and onLegitResponse(JSONObject) routes each reply by that code to fill
 * either the spinner or the list. The export sets shouldMakeReport, renders the adapter's saved
 * views at once or after scrolling to the end, and then builds the PDF on a worker thread.
 * writeFile clears the flag and dismisses the dialog once the work ends.
 */
package com.jalrinix.schoolapp.admin_module.fragment.fragment

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherHomeworkReportView
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttTeacherSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.student_module.ActivityViewTimeTable
import com.jalrinix.schoolapp.test.HomeworkReportModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_HW_TEACHER_WISE
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.setDrawableColor
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.fragment_hw_teacher_wise.*
import java.io.File
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class FragmentHomeworkTeacherWise: Fragment(), OnDateSelectedListener, ResponseCallback {

    /**
     * Set to today by dateSetup and replaced on each from-date pick. The request URL formats this
     * value, not the text shown on screen.
     */
    private var fromDateObj: Date? = null
    var progressPDF: ProgressDialog? = null
    /**
     * Set true when an export starts. The scroll listener builds a PDF only while it is true, and
     * it is reset in saveViewAsPdf's empty branch and in writeFile's finally block.
     */
    var shouldMakeReport = false
    private var toDateObj: Date? = null
    /**
     * Day, 1-based month and year kept as strings, written by dateSetup and onRawDateSet.
     */
    private var fromDate: String = ""
    private var fromMonth: String = ""
    private var fromYear: String = ""
    private var toDate: String = ""
    private var toMonth: String = ""
    private var toYear: String = ""
    /**
     * Placeholder kept at spinner position 0. The detail request adds teacher_id only when a
     * position other than 0 is selected.
     */
    private val indexZeroModel = TeacherModel("",
            "Select Teacher", "", "", "")
    /**
     * Held as a field so the export code can read its savedView, isAllViewAdded and last.
     */
    val homeworkReportAdapter = AdapterTeacherHomeworkReportView()
    /**
     * Only JSONObject responses get handling of their own here; string and array responses go to
     * the interface defaults.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hw_teacher_wise, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val appColor = getAppColor()
        tv_hw_detail_teacher_wise.setBackgroundColor(appColor)
        tv_no_data_hw_teacher_wise.setDrawableColor(appColor)

        // Must run before the detail button can be used, because the URL formats fromDateObj and
        // toDateObj, which start as null.
        dateSetup()

        activity?.let {
            // The spinner starts with only the placeholder so it can be shown before the teacher
            // list arrives; the code-100 response replaces this adapter.
            spinner_class_hw_teacher_wise.adapter =
                    AttTeacherSpinnerAdapter(it, arrayListOf(indexZeroModel))
            rec_teacher_hw_teacher_wise.setHasFixedSize(true)
            rec_teacher_hw_teacher_wise.layoutManager = LinearLayoutManager(it)
        }

        if (hasInternet()) {
            val sp = activity!!.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            val session = sp.getString("session", "")
            // Request code 100 marks the reply as the teacher list in onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, activity!!, "$TEACHER_LIST_ADMIN?session=$session", 100, 2)
        }

        tv_hw_detail_teacher_wise.setOnClickListener {
            if (hasInternet()) {

                tv_no_data_hw_teacher_wise.visibility = View.GONE
                progressBar_teacher_hw_teacher_wise.visibility = View.VISIBLE

                val session = activity?.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
                        ?.getString("session", "")
                var url = "$GET_HW_TEACHER_WISE" +
                        "?session=$session&" +
                        "fromdate=${SERVER_DATE_FORMAT.format(fromDateObj)}" +
                        "&todate=${SERVER_DATE_FORMAT.format(toDateObj)}"
                // Position 0 is the placeholder, so the query carries no teacher_id. Otherwise it
                // sends the selected teacher's id, or 0 if the item is not a TeacherModel.
                if (spinner_class_hw_teacher_wise.selectedItemPosition != 0) {
                    spinner_class_hw_teacher_wise.selectedItem.let {
                        if (it is TeacherModel) {
                            url += "&teacher_id=${it.id}"
                        } else url += "&teacher_id=0"
                    }
                }

                // Request code 200 marks the reply as the homework report.
                VolleyHandler.addRequestWithoutPostParam(this, activity!!, url, 200, 2)
            } else {
                showInternetUnavailable()
            }
        }

        search_box_teacher_hw_teacher_wise.addTextChangedListener(
                FragmentHomeworkTeacherWiseSearchWatcher(this))

        homeworkReportAdapter.setOnItemTapListener(object : AdapterTeacherHomeworkReportView.OnItemTapListener {
            override fun onImageTap(imgURL: String) {
                val intent = Intent(activity, ActivityViewTimeTable::class.java)
                intent.putExtra("img", imgURL)
                startActivity(intent)
            }
        })

        // The dialog cannot be cancelled, so only saveViewAsPdf's empty branch or writeFile's
        // finally block closes it.
        progressPDF = ProgressDialog(activity)
        progressPDF?.run {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Making Report")
        }

        setScrollListener(rec_teacher_hw_teacher_wise)

        MFAB_homework_teacher_wise_pdf_report.setOnClickListener {
            isStorageAccessible()
        }
    }

    /**
     * Here 100 means the from-date picker and 200 the to-date picker; these numbers belong to the
     * date callback, not to the network codes.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                from_date_hw_teacher_wise.text = date
                // Parsed with the same format used to display it, so the shown text and the stored
                // Date stay in step.
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }

            200 -> {
                to_date_hw_teacher_wise.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        when (requestCode) {
            100 -> {
                fromDate = "$dayOfMonth"
                // Calendar months start at 0, so January (0) is stored as "1".
                fromMonth = "${month + 1}"
                fromYear = "$year"
            }

            200 -> {
                toDate = "$dayOfMonth"
                toMonth = "${month + 1}"
                toYear = "$year"
            }
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)

        // Hidden for both request codes before parsing, so the bar also goes away when the status
        // is not 1.
        progressBar_teacher_hw_teacher_wise.visibility = View.GONE
        try {
            when (requestCode) {
                100 -> {

                    if (response.optInt("status") == 1) {
                        val teacherList = ArrayList<TeacherModel>()
                        // The placeholder is put back at index 0 so the position-0 check in the
                        // detail button still means "no teacher".
                        teacherList.add(0, indexZeroModel)

                        val data = response.getJSONArray("data")
                        for (i in 0 until data.length()) {
                            val json = data.getJSONObject(i)

                            val id = json.getString("id")
                            val name = json.getString("name")
                            val fname = json.getString("fname")
                            val subject = json.getString("subject")
                            val mobile = json.getString("mobile")

                            // getString throws when a field is missing, so one bad entry drops the
                            // whole list and ends up in showJSONError below.
                            teacherList.add(TeacherModel(id, name, fname, subject, mobile))
                        }

                        activity?.let {
                            spinner_class_hw_teacher_wise.adapter =
                                    AttTeacherSpinnerAdapter(it, teacherList)
                        }

                    } else {
                        val msg = response.getString("msg")
                        showShortToast(msg)
                    }
                }

                200 -> {
                    if (response.optInt("status") == 1) {

                        val homeworkList = ArrayList<HomeworkReportModel>()

                        val teacherList = response.getJSONArray("teacherlist")
                        for (i in 0 until teacherList.length()) {
                            val json = teacherList.getJSONObject(i)
                            val name = json.getString("name")
                            val designation = json.getString("designation")
                            val className = json.getString("class")
                            val homeworkDetail = json.getString("homework_detail")
                            val link = json.getString("download")
                            val imgURL = json.getString("image")
                            homeworkList.add(HomeworkReportModel(name, designation, className, homeworkDetail, link, imgURL))
                        }
                        // An empty but successful reply is shown the same way as a failed status:
                        // the no-data view is shown and the list adapter is removed.
                        if (homeworkList.isNotEmpty()) {
                            tv_no_data_hw_teacher_wise.visibility = View.GONE
                            homeworkReportAdapter.setData(homeworkList)
                            rec_teacher_hw_teacher_wise.adapter = homeworkReportAdapter
                        } else {
                            tv_no_data_hw_teacher_wise.visibility = View.VISIBLE
                            rec_teacher_hw_teacher_wise.adapter = null
                        }

                    } else {
                        tv_no_data_hw_teacher_wise.visibility = View.VISIBLE
                        rec_teacher_hw_teacher_wise.adapter = null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }

    }

    /**
     * Only the progress bar is reset; the list and the no-data view keep their current state.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
        showLog(error.toString() + "/-----" + requestCode)
        progressBar_teacher_hw_teacher_wise.visibility = View.GONE
    }

    /**
     * Defaults the range to today through tomorrow. Calendar.add rolls the month and year, so
     * December 31 gives January 1 of the next year as the to-date.
     */
    private fun dateSetup() {
        // setting today's date
        val date = Calendar.getInstance()
        date.time = Date()
        fromDate = "${date.get(Calendar.DAY_OF_MONTH)}"
        fromMonth = "${date.get(Calendar.MONTH) + 1}"
        fromYear = "${date.get(Calendar.YEAR)}"
        fromDateObj = date.time

        // setting tomorrow's date
        date.add(Calendar.DAY_OF_MONTH, 1)
        toDate = "${date.get(Calendar.DAY_OF_MONTH)}"
        toMonth = "${date.get(Calendar.MONTH) + 1}"
        toYear = "${date.get(Calendar.YEAR)}"
        toDateObj = date.time

        from_date_hw_teacher_wise.text = GENERIC_DATE_FORMAT.format(Date())
        to_date_hw_teacher_wise.text = GENERIC_DATE_FORMAT.format(date.time)

        // One selector serves both fields; the listeners pass it the request code the picker
        // reports back.
        val dateSelector = DateSelector(this)
        from_date_hw_teacher_wise.setOnClickListener(FragmentHomeworkTeacherWiseFromDateClickListener(dateSelector))
        to_date_hw_teacher_wise.setOnClickListener(FragmentHomeworkTeacherWiseToDateClickListener(dateSelector))
    }

    /**
     * While an export is pending, each time scrolling stops the adapter's saved views are
     * rendered. This works with scrollToEnd in isStorageAccessible, so rows bound during the
     * scroll are included.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveViewAsPdf(homeworkReportAdapter.savedView)
                }
            }
        })
    }

    /**
     * Starts the export. If the adapter reports that every row view has been added, the PDF is
     * made at once. If not, the list scrolls to the last position and the scroll listener finishes
     * the job once scrolling stops.
     */
    private fun isStorageAccessible() {
        progressPDF?.show()
        shouldMakeReport = true
        if (homeworkReportAdapter.isAllViewAdded()) {
            saveViewAsPdf(homeworkReportAdapter.savedView)
        } else {
            rec_teacher_hw_teacher_wise.scrollToEnd(homeworkReportAdapter.last())
        }
    }

    /**
     * With no saved views it resets the flag, closes the dialog and shows a toast. Otherwise a
     * worker thread adds pages for each view in SparseArray key order and then writes the file.
     */
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        if (viewSparseArray.size() != 0) {
            Thread {
                val pd = PdfDocument()
                viewSparseArray.forEach { _, view ->
                    ViewDownloader.createPdfPages(view, pd)
                }

                // A timestamp in the name keeps exports made at different times from sharing a
                // file name.
                writeFile(pd, "homework_teacher_wise_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf")

            }.start()
        } else {
            shouldMakeReport = false
            progressPDF?.dismiss()
            showShortToast("Data is not availble to make report")
        }
    }

    /**
     * Runs on the worker thread, so dialog and toast calls go through runOnUiThread. The finally
     * block clears the flag and closes the dialog on both success and failure.
     */
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            val file = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
            pd.writeTo(file.outputStream())
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.runOnUiThread { showShortToast("Some error occurred") }
        } finally {
            shouldMakeReport = false
            activity?.runOnUiThread { progressPDF?.dismiss() }
        }
        // Frees the document after the write attempt, whether or not writing succeeded.
        pd.close()
    }
}
