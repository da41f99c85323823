/*
 * Lets an admin pick a date range and an optional class and section, fetch a homework report from
 * the server, list it, and export the listed rows as a PDF. At startup it fills the date labels
 * with today and tomorrow, loads the class and section lists (network request code 100), and wires
 * the date pickers, filters, search box and report buttons. Tapping the detail button builds a
 * query URL from fromDateObj, toDateObj and the spinners and sends request 200, whose rows go into
 * homeworkReportAdapter. PDF export is a two-step handshake: the button sets shouldMakeReport, and
 * the export runs either at once or when the list stops scrolling; a background thread then writes
 * the file.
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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherHomeworkReportView
import com.jalrinix.schoolapp.student_module.ActivityViewTimeTable
import com.jalrinix.schoolapp.test.HomeworkReportModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_HW_CLASS_WISE
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.setDrawableColor
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.fragment_homework_class_wise.*
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class FragmentHomeworkClassWise : Fragment(), OnDateSelectedListener,
    ResponseCallback {

    /**
     * Parsed range bounds; these, not the string fields below, are what the report URL is built
     * from, formatted with SERVER_DATE_FORMAT.
     */
    internal var fromDateObj: Date? = null
    internal var toDateObj: Date? = null

    /**
     * Day, one-based month and year as text, set during startup and by onRawDateSet.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""

    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    /**
     * One adapter per fragment, reused for every fetched report and read back by the PDF export.
     */
    val homeworkReportAdapter = AdapterTeacherHomeworkReportView()
    internal var progressPDF: ProgressDialog? = null
    /**
     * Marks a pending PDF export so the scroll listener knows to build it once scrolling settles;
     * cleared when the export finishes or finds no data.
     */
    var shouldMakeReport = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homework_class_wise, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val color = getAppColor()
        this.tv_hw_detail_teacher.setBackgroundColor(color)
        this.tv_no_data_hw_report.setDrawableColor(color)


        // Default range is today to tomorrow. MONTH is zero-based, hence the +1, and add() rolls
        // over boundaries: on 31 December the "to" fields become 1, 1 and the next year.
        val cal = Calendar.getInstance().apply {
            time = Date()
            fromDate = get(Calendar.DAY_OF_MONTH).toString()
            fromMonth = (get(Calendar.MONTH) + 1).toString()
            fromYear = get(Calendar.YEAR).toString()
            fromDateObj = this.time
            add(Calendar.DAY_OF_MONTH, 1)
            toDate = get(Calendar.DAY_OF_MONTH).toString()
            toMonth = (get(Calendar.MONTH) + 1).toString()
            toYear = get(Calendar.YEAR).toString()
            toDateObj = this.time
        }
        // The from label formats a fresh Date(), while cal.time already holds tomorrow because of
        // the add above.
        this.from_date_hw_classwise.text = GENERIC_DATE_FORMAT.format(Date())
        this.to_date_hw_classwise.text = GENERIC_DATE_FORMAT.format(cal.time)
        val dateSelector = DateSelector(this)
        from_date_hw_classwise.setOnClickListener(FragmentHomeworkClassWiseFromDateClickListener(dateSelector))
        to_date_hw_classwise.setOnClickListener(FragmentHomeworkClassWiseToDateClickListener(dateSelector))


        // Placeholder-only spinners until the class and section response replaces them; position 0
        // is always the placeholder.
        activity?.let {
            this.spinner_class_hw.adapter = BookTypeSpinnerAdapter(it, arrayOf("Select Class"))
            this.spinner_section_hw.adapter = BookTypeSpinnerAdapter(it, arrayOf("Select Section"))
            this.rec_teacher_hw_classwise.setHasFixedSize(true)
            this.rec_teacher_hw_classwise.layoutManager = LinearLayoutManager(it)
        }
        if (hasInternet()) {
            // Request code 100 routes the reply to the class and section branch of
            // onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, activity!!, CLASS_SECTION, 100, 2)
        }



        this.tv_hw_detail_teacher.setOnClickListener {
            if (hasInternet()) {
                requireView().findViewById<TextView>(R.id.tv_no_data_hw_report).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progressBar_teacher_hw_report).visibility = View.VISIBLE
                // The session comes from the "admin_login" preferences and is sent as is in the
                // query.
                val sharedPreferences = activity?.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
                val session = sharedPreferences?.getString("session", "")

                // Class and section are appended only when a real item is chosen; for example,
                // class "5" at position 3 adds "&class=5", while position 0 leaves the filter off.
                var url = GET_HW_CLASS_WISE + "?session=${session}&fromdate=${SERVER_DATE_FORMAT.format(fromDateObj)}&todate=${SERVER_DATE_FORMAT.format(toDateObj)}"
                if (spinner_class_hw.selectedItemPosition != 0) url += "&class=${spinner_class_hw.selectedItem}"
                if (spinner_section_hw.selectedItemPosition != 0) url += "&section=${spinner_section_hw.selectedItem}"
                VolleyHandler.addRequestWithoutPostParam(this, activity!!, url, 200, 2)
            }else showInternetUnavailable()

        }
        // Tapping a row's image opens the image viewer with its URL in the "img" extra.
        homeworkReportAdapter.setOnItemTapListener(object : AdapterTeacherHomeworkReportView.OnItemTapListener{
            override fun onImageTap(imgURL: String) {
                Intent(activity, ActivityViewTimeTable::class.java).apply {
                    putExtra("img", imgURL)
                    startActivity(this)
                }
            }

        })
        this.search_box_teacher_hw.addTextChangedListener(FragmentHomeworkClassWiseSearchWatcher(this))


        // Non-cancelable, so it stays up until saveViewAsPdf's empty branch or writeFile's finally
        // block dismisses it.
        progressPDF = ProgressDialog(activity).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Making Report")
        }
        setScrollListener(this.rec_teacher_hw_classwise)
        this.MFAB_homework_class_wise_pdf_report.setOnClickListener {
            isStorageAccessible()
        }
    }

    /**
     * The picker's request code picks the bound: 100 sets the from date, 200 the to date. The
     * display string is parsed back with the same GENERIC_DATE_FORMAT, so the Date used in the URL
     * matches the label.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                requireView().findViewById<TextView>(R.id.from_date_hw_classwise).text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                this.to_date_hw_classwise.text = date
                this.toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * Stores the raw picker values for the same request codes; month arrives zero-based and is
     * stored one-based.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        when (requestCode) {
            100 -> {
                fromDate = dayOfMonth.toString()
                fromMonth = (month + 1).toString()
                fromYear = year.toString()
            }
            200 -> {
                toDate = dayOfMonth.toString()
                toMonth = (month + 1).toString()
                toYear = year.toString()
            }
        }
    }

    /**
     * Both request codes share this callback; the progress bar is hidden first whatever the
     * result.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)

        requireView().findViewById<ProgressBar>(R.id.progressBar_teacher_hw_report).visibility = View.GONE
        when (requestCode) {
            100 -> {
                try {
                    if (response.optInt("status") == 1) {

                        val classes = ArrayList<String>()
                        val sections = ArrayList<String>()
                        // The placeholder goes at index 0 so server entries start at position 1,
                        // matching the != 0 checks in the click handler.
                        classes.add(0, "Select Class")
                        sections.add(0, "Select Section")
                        response.getJSONObject("data").apply {
                            val classArray = getJSONArray("class")
                            val sectionArray = getJSONArray("section")
                            for (i in 0 until classArray.length()) {
                                classes.add(classArray.getString(i))
                            }
                            for (i in 0 until sectionArray.length()) {
                                sections.add(sectionArray.getString(i))
                            }
                        }
                        activity?.let {
                            this.spinner_class_hw.adapter = BookTypeSpinnerAdapter(it, classes.toTypedArray())
                            this.spinner_section_hw.adapter = BookTypeSpinnerAdapter(it, sections.toTypedArray())
                        }
                    } else {
                        // getString throws if "msg" is absent; the catch below turns that into a
                        // JSON error message.
                        val msg = response.getString("msg")
                        showShortToast(msg)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            200 -> {

                try {
                    if (response.optInt("status") == 1) {
                        val homeworkTeacherList = ArrayList<HomeworkReportModel>()
                        val jsonArray = response.getJSONArray("teacherlist")
                        // Every field is read with getString, so one row missing any key aborts
                        // the whole list through the catch, and the list is left unchanged.
                        for (i in 0 until jsonArray.length()) {
                            jsonArray.getJSONObject(i).let {
                                val teacher_name = it.getString("name")
                                val designation = it.getString("designation")
                                val classValue = it.getString("class")
                                val homeworkDetail = it.getString("homework_detail")
                                val downloadURL = it.getString("download")
                                val imgURL = it.getString("image")
                                val homeworkReport = HomeworkReportModel(teacher_name, designation, classValue, homeworkDetail, downloadURL, imgURL)
                                homeworkTeacherList.add(homeworkReport)
                            }

                        }
                        // An empty list and a non-1 status are handled the same way: the adapter
                        // is detached and the no-data text is shown.
                        if (homeworkTeacherList.isNotEmpty()) {
                            requireView().findViewById<TextView>(R.id.tv_no_data_hw_report).visibility = View.GONE
                            homeworkReportAdapter.setData(homeworkTeacherList)
                            requireView().findViewById<RecyclerView>(R.id.rec_teacher_hw_classwise).adapter = homeworkReportAdapter
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_no_data_hw_report).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rec_teacher_hw_classwise).adapter = null
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_no_data_hw_report).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rec_teacher_hw_classwise).adapter = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    /**
     * Any failed request, class list or report, ends here; the progress bar is hidden so the
     * screen is not left loading.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
        requireView().findViewById<ProgressBar>(R.id.progressBar_teacher_hw_report).visibility = View.GONE
    }

    /**
     * Second half of the export handshake: when a report is pending and the list comes to rest,
     * the adapter's saved views are exported.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveViewAsPdf(homeworkReportAdapter.getSavedView())
                }
            }
        })
    }

    /**
     * Shows the progress dialog and flags the export. If the adapter reports all views added, the
     * export runs now. Otherwise the list scrolls to the adapter's last() position and the scroll
     * listener finishes the job once scrolling reaches idle.
     */
    private fun isStorageAccessible() {
        progressPDF?.show()
        shouldMakeReport = true
        if (homeworkReportAdapter.isAllViewAdded()) saveViewAsPdf(homeworkReportAdapter.getSavedView())
        else requireView().findViewById<RecyclerView>(R.id.rec_teacher_hw_classwise).scrollToEnd(homeworkReportAdapter.last())
    }

    /**
     * Views are walked in SparseArray key order, which is ascending, and each is turned into pages
     * of one PdfDocument. This runs on a new thread, so the UI thread stays free. An empty array
     * instead resets the flag and dialog on the caller's thread.
     */
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        if (viewSparseArray.size() != 0) {
            Thread(Runnable {
                val document = PdfDocument()
                for (i in 0 until viewSparseArray.size()) {
                    val key = viewSparseArray.keyAt(i)
                    val view = viewSparseArray.valueAt(i)
                    ViewDownloader.createPdfPages(view, document)
                }
                // The file name carries a GENERIC_DATE_TIME_FORMAT timestamp, so each export gets
                // its own name as long as that format has fine enough resolution.
                writeFile(document, "homework_class_wise_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf")
            }).start()
        } else {
            shouldMakeReport = false
            progressPDF?.dismiss()
            showShortToast("Data is not availble to make report")
        }
    }

    /**
     * Called from the export thread. The file goes into ViewDownloader.DOWNLOAD_DIRECTORY, and any
     * failure only shows a toast. The finally block always clears shouldMakeReport and posts the
     * dialog dismissal to the UI thread, because the dialog cannot be touched from this thread.
     */
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            val outputFile = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
            pd.writeTo(FileOutputStream(outputFile))
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.runOnUiThread { showShortToast("Some error occurred") }
        } finally {
            shouldMakeReport = false
            activity?.runOnUiThread(object : Runnable {
                override fun run() {
                    progressPDF?.dismiss()
                }

            })
        }
        // Closes the document after the write, whether or not the write succeeded.
        pd.close()
    }


}
