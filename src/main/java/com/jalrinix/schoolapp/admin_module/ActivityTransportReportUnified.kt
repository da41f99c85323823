/*
 * Lets an admin open four transport reports (by vehicle, route, pickup point and class) as web
 * pages, each built from a chosen month plus optional filters. onCreate styles the toolbar, gives
 * the four month spinners one shared adapter and sets the four button handlers. When online, it
 * sends two requests through VolleyHandler, tagged 100 and 200. onLegitResponse uses those tags to
 * fill the class and section spinners or the vehicle, route and pickup spinners. The handlers read
 * the spinners only at click time and pass the finished URL to openWebView, which opens it in
 * ActivityAttendanceReportView.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.BusDetailModel
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.BusSpinnerAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_TRANSPORT_DATA
import com.jalrinix.schoolapp.utils.WEB_TRANSPORT_REPORT_CLASS_WISE
import com.jalrinix.schoolapp.utils.WEB_TRANSPORT_REPORT_PICKUP
import com.jalrinix.schoolapp.utils.WEB_TRANSPORT_REPORT_ROUTE
import com.jalrinix.schoolapp.utils.WEB_TRANSPORT_REPORT_VEHICLE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isSelectionEmpty
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import org.json.JSONObject

/**
 * As the ResponseCallback, the activity receives both data requests, told apart only by the
 * integer request code passed with each request.
 */
class ActivityTransportReportUnified : AppCompatActivity(), ResponseCallback {
    /** Activity Override Methods **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transport_report_unified)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        findViewById<TextView>(R.id.app_title).text = "Transport Report"
        // One adapter instance serves all four month spinners. The report receives the selected
        // position, not the month label, so the third row is sent as 2.
        val adapter = BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.month_name))
        findViewById<Spinner>(R.id.spinner_vehicle_report_month).adapter = adapter
        findViewById<Spinner>(R.id.spinner_route_wise_month).adapter = adapter
        findViewById<Spinner>(R.id.spinner_pickup_report_month).adapter = adapter
        findViewById<Spinner>(R.id.spinner_teacher_report_month).adapter = adapter
        // Read once here and captured by every click handler below. A missing key gives an empty
        // string, which is still sent as session= in each URL.
        val sessionKey = getSharedPreferences("admin_login", Context.MODE_PRIVATE).getString("session", "")
        findViewById<TextView>(R.id.tv_view_transport_report_vehicle).apply {
            setBackgroundColor(appColor)
            setOnClickListener {
                // The report opens only when the month spinner passes isSelectionNotEmpty.
                // Otherwise the handler falls through to the toast below.
                if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_vehicle_report_month).isSelectionNotEmpty()) {
                    val month = this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_vehicle_report_month).selectedItemPosition
                    // Without a vehicle selection, the filter is sent as an empty value. If the
                    // selected item is not a BusDetailModel, the safe call gives null and
                    // toString() turns it into the text "null".
                    val vehicle = if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_vehicle).isSelectionEmpty()) ""
                    else (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_vehicle).selectedItem as? BusDetailModel)?.busId.toString()
                    // Each report endpoint uses its own parameter names. This one sends the month
                    // as fmonth and the vehicle's busId as old_school.
                    openWebView(WEB_TRANSPORT_REPORT_VEHICLE + "?fmonth=$month&old_school=$vehicle&session=$sessionKey")
                    // This early return keeps the "select month" toast from showing after a report
                    // has opened.
                    return@setOnClickListener
                }
                showShortToast(this, "Please select month to view report..!")
            }
        }
        findViewById<TextView>(R.id.tv_view_transport_report_route).apply {
            setBackgroundColor(appColor)
            setOnClickListener {
                if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_route_wise_month).isSelectionNotEmpty()) {
                    val month = this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_route_wise_month).selectedItemPosition
                    val route = if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_route).isSelectionEmpty()) ""
                    else (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_route).selectedItem as? BusDetailModel)?.busId.toString()
                    // Unlike the vehicle and pickup reports, this endpoint takes the month as
                    // month rather than fmonth. The route's busId goes in route.
                    openWebView(WEB_TRANSPORT_REPORT_ROUTE + "?month=$month&route=$route&session=$sessionKey")
                    return@setOnClickListener
                }
                showShortToast(this, "Please select month to view report..!")
            }
        }
        findViewById<TextView>(R.id.tv_view_transport_report_pickup).apply {
            setBackgroundColor(appColor)
            setOnClickListener {
                if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_pickup_report_month).isSelectionNotEmpty()) {
                    val month = this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_pickup_report_month).selectedItemPosition
                    val pickup = if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_pickup).isSelectionEmpty()) ""
                    else (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_pickup).selectedItem as? BusDetailModel)?.busId.toString()
                    // The pickup point's busId is sent under the bus parameter.
                    openWebView(WEB_TRANSPORT_REPORT_PICKUP + "?fmonth=$month&bus=$pickup&session=$sessionKey")
                    return@setOnClickListener
                }
                showShortToast(this, "Please select month to view report..!")
            }
        }
        findViewById<TextView>(R.id.tv_view_transport_report_class).apply {
            setBackgroundColor(appColor)
            setOnClickListener {
                if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_teacher_report_month).isSelectionNotEmpty()) {
                    val month = this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_teacher_report_month).selectedItemPosition
                    // Class and section are sent as their displayed text, not as an id as in the
                    // other three reports.
                    val classVal = if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_class).isSelectionNotEmpty()) this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_class).selectedItem.toString() else ""
                    val sectionVal = if (this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_section).isSelectionNotEmpty()) this@ActivityTransportReportUnified.findViewById<Spinner>(R.id.spinner_transport_report_section).selectedItem.toString() else ""
                    openWebView(WEB_TRANSPORT_REPORT_CLASS_WISE + "?fmonth=$month&class=${classVal}&section=${sectionVal}&session=$sessionKey")
                    return@setOnClickListener
                }
                showShortToast(this, "Please select month to view report..!")
            }
        }
        // Both requests go out only when a connection exists. Without one, nothing is retried or
        // shown, and the filter spinners keep their adapters from the layout, if any.
        if (hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_TRANSPORT_DATA?session=$sessionKey", 200, 2)
        }
    }

    /**
     * Dispatches on the code given in onCreate: 100 for class and section lists, 200 for transport
     * lists. Any other code is ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {
                100 -> {
                    val classList = ArrayList<String>()
                    val sectionList = ArrayList<String>()
                    // A placeholder goes in at index 0, so server entries start at position 1. A
                    // server list of 3 classes gives 4 spinner rows.
                    classList.add(0, "Select Class");
                    sectionList.add(0, "Select Section");
                    // getJSONObject and getJSONArray throw when a key is missing. The catch then
                    // shows the JSON error, and neither spinner gets an adapter.
                    val jsonObject = response.getJSONObject("data")
                    val arrayClass = jsonObject.getJSONArray("class")
                    val arraySection = jsonObject.getJSONArray("section")
                    for (j in 0 until arrayClass.length()) {
                        classList.add(arrayClass.getString(j))
                    }
                    for (i in 0 until arraySection.length()) {
                        sectionList.add(arraySection.getString(i))
                    }
                    val classAdapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                    val sectionAdapter = BookTypeSpinnerAdapter(this, sectionList.toTypedArray())
                    findViewById<Spinner>(R.id.spinner_transport_report_class).adapter = classAdapter
                    findViewById<Spinner>(R.id.spinner_transport_report_section).adapter = sectionAdapter
                }
                200 -> {
                    // Any status other than 1 leaves all three transport spinners unchanged, with
                    // no message.
                    if (response.optInt("status") == 1) {
                        // If the key is absent, optString yields an empty string and Gson returns
                        // null, so toMutableList throws into the catch. Because the lists are
                        // filled in order (bus, then route, then pickup), a failure stops the
                        // later spinners from being filled.
                        val busModelArray = Gson().fromJson(response.optString("bus"), Array<BusDetailModel>::class.java)
                        val busList = busModelArray.toMutableList()
                        val busSpinnerAdapter = BusSpinnerAdapter(this, busList)
                        findViewById<Spinner>(R.id.spinner_transport_report_vehicle)!!.adapter = busSpinnerAdapter
                        val routeModelArray = Gson().fromJson(response.optString("route"), Array<BusDetailModel>::class.java)
                        val routeList = routeModelArray.toMutableList()
                        val routeSpinnerAdapter = BusSpinnerAdapter(this, routeList)
                        findViewById<Spinner>(R.id.spinner_transport_report_route)!!.adapter = routeSpinnerAdapter
                        val pickupModelArray = Gson().fromJson(response.optString("pickup"), Array<BusDetailModel>::class.java)
                        val pickupList = pickupModelArray.toMutableList()
                        val pickupSpinnerAdapter = BusSpinnerAdapter(this, pickupList)
                        findViewById<Spinner>(R.id.spinner_transport_report_pickup)!!.adapter = pickupSpinnerAdapter
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
            // Any exception in either branch, JSON or otherwise, ends in this generic JSON error
            // toast.
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // The same server error toast is shown for both requests. The request code appears only in
        // the log, so the user cannot tell which list failed.
        showServerError(this)
        showLog(this, error.toString() + "/-----" + requestCode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button. Returning true marks the
                // event as handled.
                onBackPressed();true
            }
            else -> {
                false
            }
        }
    }

    /** Regular Methods **/
    fun openWebView(webURL: String) {
        // All four reports share this viewer activity. It receives the finished URL, query string
        // included, under the "web_url" extra.
        startActivity(Intent(this, ActivityAttendanceReportView::class.java).apply {
            putExtra("web_url", webURL)
        })
    }
}
