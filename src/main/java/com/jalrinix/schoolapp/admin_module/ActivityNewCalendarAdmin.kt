/*
 * Shows an admin screen for editing one month of a school calendar. The session stored in shared
 * preferences is split on "-" to fill the year spinner, and once both a year and a month are
 * chosen, a GET request loads the stored day states, which getCalendarOfMonth merges into one
 * entry per day for the recycler adapter. Edits reported by the adapter collect in postMap, keyed
 * by full date, and the save button posts them all as one JSON string. Request code 100 marks the
 * month load and 200 the save, and the report button renders the adapter's saved item views into a
 * PDF on a worker thread.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.CalendarAdapterNew
import com.jalrinix.schoolapp.model.CalendarModelNew
import com.jalrinix.schoolapp.model.CalendarStateModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_NEW_CALENDAR_ADMIN
import com.jalrinix.schoolapp.utils.POST_NEW_CALENDAR
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_new_calendar.*
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class ActivityNewCalendarAdmin : AppCompatActivity(), ResponseCallback {

    /**
     * Used by getCalendarOfMonth only to find how many days the selected month has; its fields are
     * set again on every load.
     */
    private val calendarAndroid = Calendar.getInstance()
    var adapter: CalendarAdapterNew? = null
    /**
     * Holds only the days the user has edited, keyed by fullDate, so repeated edits of one day
     * replace each other instead of adding entries; nothing here clears it, so edits made after
     * loading an earlier month stay in it and go out with the next save.
     */
    private val postMap = HashMap<String, CalendarModelNew>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_calendar)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val color = this.getAppColor()
        dashboard_toolbar?.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }
        tv_admin_cal_save.setBackgroundColor(color)

        app_title.text = "Calendar"

        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }

        val session = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            .getString("session", "")

        // A stored value "A-B" becomes the entries prompt, A, B; the prompt sits at position 0,
        // which both listeners ignore.
        session?.split("-")?.toMutableList()?.apply {
            add(0, "Please select year")
            spinner_session_year.adapter = BookTypeSpinnerAdapter(
                    this@ActivityNewCalendarAdmin,
                    this.toTypedArray()
            )
        }

        spinner_month_admin.adapter = BookTypeSpinnerAdapter(
                this,
                resources.getStringArray(R.array.month_name)
        )

        // Data is requested only when both spinners are past position 0, so whichever spinner is
        // set second triggers the load; only the month listener warns about a missing year.
        spinner_session_year.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) return
                if (spinner_month_admin.selectedItemPosition == 0) return
                getRemoteData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        spinner_month_admin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) return
                if (spinner_session_year.selectedItemPosition == 0) {
                    showShortToast(this@ActivityNewCalendarAdmin, "Please select year")
                    return
                }
                getRemoteData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Sends the session plus one object per edited day, turning the radio index back into
        // "holiday" or "working" through getCalType, as a single form parameter under request code
        // 200.
        tv_admin_cal_save.setOnClickListener {

            if(!hasInternetWithAlert(this)) return@setOnClickListener



            JSONObject().apply {
                put("session", session)

                val arrayList = postMap.values

                val jsonArray = JSONArray().apply {
                    for (cmn in arrayList) {
                        put(JSONObject().apply {
                            put("date", cmn.fullDate)
                            put("month", cmn.monthIndex)
                            put("year", cmn.year)
                            put("type", cmn.type.getCalType())
                            put("remark", cmn.remark)
                        })
                    }
                }

                put("data", jsonArray)

                // Inside apply, toString() belongs to the JSONObject, so this is the serialized
                // payload.
                val params = mutableMapOf("json" to toString())

                progress?.show()

                VolleyHandler.addRequestWithPostParam(
                        this@ActivityNewCalendarAdmin,
                        POST_NEW_CALENDAR,
                        200,
                        params
                )
            }
        }

        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Making Report")
        }

        setScrollListener(
                rv_calendar_admin
        )

        MFAB_cal_report.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isStorageAccessible()
            }

        })
    }


    /**
     * Home acts as back, and the extra menu item opens ActivityCalendarAdmin.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_view_old_format -> {
                val intent = Intent(this, ActivityCalendarAdmin::class.java)
                startActivity(intent)
                return true
            }
            else -> return false

        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.view_old_calendar, menu)
        return true
    }

    /**
     * The month goes out as the spinner position, which is the 1-based month number because
     * position 0 is not a month; picking position 3 sends month=3. The list is hidden until the
     * response arrives.
     */
    private fun getRemoteData() {
        if (!hasInternetWithAlert(this)) return

        val year = spinner_session_year.selectedItem.toString()
        val month = spinner_month_admin.selectedItemPosition
        rv_calendar_admin.visibility = View.GONE
        progressBar_cal_admin.visibility = View.VISIBLE
        VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_NEW_CALENDAR_ADMIN + "?month=$month&year=$year",
                100,
                2
        )
    }

    /**
     * Builds one model for each day from 1 to the month's last day, using the stored state when
     * nativeDataMap has that date and defaults otherwise. It then replaces the adapter with a new
     * one whose callbacks feed postMap.
     */
    private fun getCalendarOfMonth(nativeDataMap: HashMap<String, CalendarStateModel>) {


        val year = spinner_session_year.selectedItem.toString()
        // Calendar months count from 0, so the position is reduced by one here, while monthIndex
        // stays 1-based for the date text. Position 2 gives Calendar month 1, and getActualMaximum
        // then returns 28 or 29 depending on the year.
        val month = spinner_month_admin.selectedItemPosition - 1
        val monthIndex = spinner_month_admin.selectedItemPosition

        // The year text must parse as an Int; the prompt entry cannot reach this point, because
        // loading starts only past position 0.
        calendarAndroid.set(year.toInt(), month, 1)

        val maxDate = calendarAndroid.getActualMaximum(Calendar.DAY_OF_MONTH)
        val monthName = spinner_month_admin.selectedItem.toString()

        val list = mutableListOf<CalendarModelNew>()

        for (d in 1..maxDate) {

            // Parsing and re-formatting turns the unpadded "$year-$monthIndex-$d" text into
            // SERVER_DATE_FORMAT's form, which serves both as the lookup key in nativeDataMap and
            // as fullDate.
            val date = SERVER_DATE_FORMAT.parse("$year-$monthIndex-$d")
            val fullDate = SERVER_DATE_FORMAT.format(date!!)

            if (nativeDataMap.containsKey(fullDate)) {
                val obj = nativeDataMap[fullDate]
                // The label uses the first three letters of the month name in upper case, so each
                // name in the array needs at least three characters.
                list.add(
                        CalendarModelNew(
                                d.toString(),
                                monthName.substring(0, 3).toUpperCase(Locale.ROOT),
                                year,
                                fullDate,
                                monthIndex,
                                obj!!.radioIndex,
                                obj.remark
                        )
                )
            } else {
                list.add(
                        CalendarModelNew(
                                d.toString(),
                                monthName.substring(0, 3).toUpperCase(Locale.ROOT),
                                year,
                                fullDate,
                                monthIndex
                        )
                )
            }


        }


        adapter = CalendarAdapterNew(supportFragmentManager).apply {
            setOnItemTapListener(object : CalendarAdapterNew.OnItemTapListener {
                // If the day is already in postMap, the stored object is updated instead of the
                // tapped one. After a reload the adapter holds new model objects, so the edit has
                // to land on the entry that will actually be posted.
                override fun onRemarkChanged(calModel: CalendarModelNew, remarkText: String) {
                    if (postMap.containsKey(calModel.fullDate)) {
                        postMap[calModel.fullDate]?.remark = remarkText
                    } else {
                        calModel.remark = remarkText
                        postMap.put(calModel.fullDate, calModel)
                    }
                }

                // Same rule as the remark callback: one entry per fullDate, updated in place once
                // it exists.
                override fun onRadioChanged(calModel: CalendarModelNew, type: Int) {
                    if (postMap.containsKey(calModel.fullDate)) {
                        postMap[calModel.fullDate]?.type = type
                    } else {
                        calModel.type = type
                        postMap.put(calModel.fullDate, calModel)
                    }
                }

            })
        }.apply {

            // The adapter receives a copy as an ArrayList rather than the local mutable list.
            updateAdapter(ArrayList(list))

        }

        rv_calendar_admin.apply {
            visibility = View.VISIBLE
            adapter = this@ActivityNewCalendarAdmin.adapter
        }


    }

    /**
     * Only code 100 is handled here. A status of 1 fills a map of date to state; any other status
     * still draws the month with default days. Exceptions from getJSONArray, or from building the
     * month, show a JSON error instead.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        progressBar_cal_admin.visibility = View.GONE

        if (requestCode == 100) {

            try {

                val list = mutableMapOf<String, CalendarStateModel>()

                if (response.optInt("status") == 1) {
                    val data = response.getJSONArray("data")
                    for (i in 0 until data.length()) {
                        val obj = data.getJSONObject(i)
                        val date = obj.optString("date")
                        val type = obj.optString("type").getRadioIndex()
                        val remark = obj.optString("remark")

                        list[date] = CalendarStateModel(type, remark)
                    }
                }

                getCalendarOfMonth(HashMap(list))

            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }

        }
    }

    /**
     * Dismisses the saving dialog and shows the server's msg, or the fallback text when the field
     * is absent.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(response)
        if(progress?.isShowing == true) progress?.dismiss()

        try {
            val msg = JSONObject(response).optString("msg", "Unknown error occurred!")
            showShortToast(this, msg)
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }


    }

    /**
     * Hides both the list spinner and the dialog, so neither stays up after a failed load or save.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(error)
        progressBar_cal_admin.visibility = View.GONE
        if(progress?.isShowing == true) progress?.dismiss()
    }

    /**
     * Any value other than "holiday" maps to 0, the same index as "working".
     */
    private fun String.getRadioIndex() = when (this) {
        "holiday" -> 1

        "working" -> 0
        else -> 0
    }

    /**
     * Indices 1 and 0 round-trip with getRadioIndex; any other index is sent as an empty type.
     */
    private fun Int.getCalType() = when (this) {
        1 -> "holiday"
        0 -> "working"
        else -> ""
    }

    /**
     * Second half of the report flow: when a report is pending and scrolling comes to rest, the
     * PDF is built from the adapter's saved views.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (shouldMakeReport &&
                        newState == RecyclerView.SCROLL_STATE_IDLE &&
                        adapter != null) {
                    saveViewAsPdf(
                            adapter!!.getSavedView()
                    )
                }
            }
        })
    }

    /**
     * The dialog and flag are set before choosing a path, so the scroll listener sees the flag
     * when the report waits for scrolling.
     */
    private fun isStorageAccessible() {
        // If no month is loaded yet, the method returns without showing the dialog or setting the flag.
        val calendarAdapter = adapter ?: return
        progress?.show()
        shouldMakeReport = true

        if (calendarAdapter.isAllViewAdded) {

            saveViewAsPdf(
                    calendarAdapter.getSavedView()
            )
        } else {
            // Scroll to the end so every item view gets bound; the scroll listener then makes the report
            scrollToEnd(rv_calendar_admin, calendarAdapter.last())
        }
    }

    /**
     * Set by isStorageAccessible, read by the scroll listener, and reset in writeFile's finally
     * block once a write attempt ends.
     */
    internal var shouldMakeReport = false
    internal var progress: ProgressDialog? = null

    /**
     * Runs off the main thread; each saved view goes to createPdfPages in ascending key order, and
     * the file name carries the current time.
     */
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        Thread(object : Runnable {

            override fun run() {

                val pd = PdfDocument()
                for (i in 0 until viewSparseArray.size()) {
                    viewSparseArray.keyAt(i)
                    val view = viewSparseArray.valueAt(i)
                    ViewDownloader.createPdfPages(view, pd)
                }

                pd.writeFile("calendar_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf")
            }

        }).start()
    }


    /**
     * Runs on the worker thread, so the failure toast and the dialog dismissal are posted to the
     * UI thread. The finally block resets the flag and dismisses the dialog whether or not the
     * write succeeded.
     */
    private fun PdfDocument.writeFile(fileName: String) {
        val dismissTask = object: Runnable {
            override fun run() {
                progress?.dismiss()
            }
        }

        try {
            val file = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
            this.writeTo(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread { showShortToast(this@ActivityNewCalendarAdmin, "Some error occurred") }
        } finally {
            shouldMakeReport = false
            runOnUiThread(dismissTask)
        }

        // The document is closed only after the write attempt and its cleanup have run.
        this.close()
    }

}
