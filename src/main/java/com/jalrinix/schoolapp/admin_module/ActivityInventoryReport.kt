/*
 * Shows an inventory report screen whose four buttons each build a report URL from spinner choices
 * or picked dates plus the "session" value from the "admin_login" preferences, then open it in
 * another activity under the "web_url" extra. A GET request with code 200 fetches inventory heads,
 * item names and suppliers. onLegitResponse then fills the head and supplier spinners and stores
 * the items in inventoryItemList, which the head spinner's listener filters into the name spinner.
 * Date pickers are opened with request codes 100 to 400, and onDateSelected writes each result
 * back to its label and to the Date field that the stock-in and stock-out buttons later format.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.InventorySpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.test.InventoryItemModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_INVENTORY_INFO
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.WEB_STOCK_IN_REPORT
import com.jalrinix.schoolapp.utils.WEB_STOCK_OUT_REPORT
import com.jalrinix.schoolapp.utils.WEB_STOCK_REPORT
import com.jalrinix.schoolapp.utils.WEB_SUPPLIER_REPORT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isSelectionEmpty
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_inventory_report.*
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Receives Volley results through ResponseCallback and picker results through
 * OnDateSelectedListener, and both are routed by integer request code.
 */
class ActivityInventoryReport : AppCompatActivity(),ResponseCallback,
    OnDateSelectedListener {

    /**
     * Date range for the WEB_STOCK_OUT_REPORT button, set to today and tomorrow by dateSetup and
     * replaced by picker codes 100 and 200.
     */
    private var fromDateObj:Date?=null
    private var toDateObj:Date?=null
    /**
     * Day, 1-based month and year as strings, filled by dateSetup and by onRawDateSet for codes
     * 100 and 200.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    /**
     * Date range for the WEB_STOCK_IN_REPORT button, replaced by picker codes 300 and 400.
     */
    private var fromDateObjSI:Date?=null
    private var toDateObjSI:Date?=null

    /**
     * Holds every item from the last successful info response, and the head spinner's listener
     * filters it; it is cleared before each refill, so a repeated response does not add
     * duplicates.
     */
    private val inventoryItemList = mutableListOf<InventoryItemModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_report)

        setSupportActionBar(dashboard_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)

        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        app_title.text = "Inventory Report"

        // The supplier spinner shows month names until the info response replaces its adapter with
        // the supplier list.
        val months = resources.getStringArray(R.array.month_name)
        val monthSpinnerAdapter = BookTypeSpinnerAdapter(this, months)
        spinner_salary_report_month.adapter = monthSpinnerAdapter

        // Defaults to an empty string when no session is stored, and is appended to every report
        // URL and to the info request.
        val session_team = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val session = session_team.getString("session", "")

        // Rebuilds the name spinner on every head choice, always starting with an "All Inventory"
        // placeholder at position 0. Head position 0 leaves only that placeholder. Otherwise,
        // picking head "Sports" adds each stored item whose head_name equals "Sports".
        spinner_student_detail_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val headName = parent?.getItemAtPosition(position)
                val isFirstItem = (position==0)
                val filteredList = mutableListOf<InventoryItemModel>(InventoryItemModel("All Inventory",""))
                if (!(isFirstItem))
                {
                    for (arrivedItem in inventoryItemList) {
                        if (arrivedItem.head_name==headName.toString()) {
                            filteredList.add(arrivedItem)
                        }
                    }
                }
                spinner_student_detail_section.adapter = InventorySpinnerAdapter(this@ActivityInventoryReport,filteredList)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        tv_student_detail_report_view.setBackgroundColor(appColor)
        tv_student_detail_report_view.setOnClickListener {

            // Position 0 or no selection (-1) gives an empty head in the URL.
            val className = if (spinner_student_detail_class.selectedItemPosition<=0) {
                ""
            } else {
                spinner_student_detail_class.selectedItem.toString()
            }

            var inventoryName:String?=""
            // Position 0 is the "All Inventory" placeholder, so the name is left empty. A selected
            // item that is not an InventoryItemModel gives null, which the string concatenation
            // writes as "null".
            val isAllInventory = (spinner_student_detail_section.selectedItemPosition<=0)
            if (isAllInventory) {
                inventoryName = ""
            } else {
                val spinnerVal = spinner_student_detail_section.selectedItem
                inventoryName = (spinnerVal as? InventoryItemModel)?.name
            }

            val webURL = WEB_STOCK_REPORT+"?head="+className+"&name="+inventoryName+"&session="+session
            openWebView(webURL)
        }

        tv_enquiry_report_view.setBackgroundColor(appColor)
        tv_enquiry_report_view.setOnClickListener {
            // Runs only when a connection is present, and formats the range from pickers 100 and
            // 200 with SERVER_DATE_FORMAT.
            if (hasInternetWithAlert(this)) {
                val fromDate = SERVER_DATE_FORMAT.format(fromDateObj)
                val toDate = SERVER_DATE_FORMAT.format(toDateObj)

                val webURL = WEB_STOCK_OUT_REPORT+"?fdate="+fromDate+"&tdate="+toDate+"&session="+session
                val intent = Intent(this, ActivityEnquiryDetail::class.java)
                intent.putExtra("web_url", webURL)
                startActivity(intent)
            }
        }

        tv_view_salary_report.setBackgroundColor(appColor)
        tv_view_salary_report.setOnClickListener {

            // When isSelectionEmpty is true, the supplier parameter is sent empty.
            val supplierName = if (spinner_salary_report_month.isSelectionEmpty()) {
                ""
            } else {
                spinner_salary_report_month.selectedItem.toString()
            }

            val webURL = WEB_SUPPLIER_REPORT +"?supplier="+supplierName+"&session="+session
            openWebView(webURL)
        }

        tv_view_report_stock_in.setBackgroundColor(appColor)
        tv_view_report_stock_in.setOnClickListener {
            // Uses the separate stock-in range from pickers 300 and 400, not the stock-out range.
            if (hasInternetWithAlert(this)) {
                val fromDate = SERVER_DATE_FORMAT.format(fromDateObjSI)
                val toDate = SERVER_DATE_FORMAT.format(toDateObjSI)

                val webURL = WEB_STOCK_IN_REPORT+"?fdate="+fromDate+"&tdate="+toDate+"&session="+session
                val intent = Intent(this, ActivityEnquiryDetail::class.java)
                intent.putExtra("web_url", webURL)
                startActivity(intent)
            }
        }

        // Fills the default dates that the stock buttons format, and attaches the picker
        // listeners.
        dateSetup()

        if (hasInternet(this)) {
            val url = GET_INVENTORY_INFO+"?session="+session
            // Request code 200 is the only code onLegitResponse handles. Without a connection no
            // request is made, and the head and supplier spinners keep their initial contents.
            VolleyHandler.addRequestWithoutPostParam(this, url, 200, 2)
        }

    }

    /**
     * Makes the toolbar up arrow behave like the back button, and leaves every other menu item
     * unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else false
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)

        if (requestCode == 200) {
            try {
                val status = response.optInt("status")

                // A status of 1 fills all three lists. Any other status shows the server's "msg".
                // A missing key or bad JSON on either path falls into the catch and shows a JSON
                // error.
                if (status == 1) {
                    val arrayInventoryHead = response.getJSONArray("inventory_head")

                    val inventoryHeadList = arrayInventoryHead.toMutableList()
                    val inventoryHeadArray = inventoryHeadList.toTypedArray()
                    spinner_student_detail_class.adapter = BookTypeSpinnerAdapter(this, inventoryHeadArray)


                    // inventory_name arrives as a JSON string that Gson parses into
                    // InventoryItemModel objects, and a parse failure is caught below.
                    val inventoryNameJSON = response.optString("inventory_name")

                    val inventoryListObj =
                        Gson().fromJson(
                            inventoryNameJSON,
                            Array<InventoryItemModel>::class.java
                        )
                    val inventoryItemListTemp = inventoryListObj.toMutableList()
                    inventoryItemList.clear()
                    inventoryItemList.addAll(inventoryItemListTemp)

                    val arraySupplier = response.getJSONArray("supplier")

                    val supplierList = arraySupplier.toMutableList()
                    val supplierArray = supplierList.toTypedArray()
                    spinner_salary_report_month.adapter = BookTypeSpinnerAdapter(this, supplierArray)



                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }


    /**
     * Sets the defaults to today and tomorrow. On 31 December, the from parts become 31, 12 and
     * that year. calendar.add then rolls over, so the to parts become 1, 1 and the next year.
     */
    private fun dateSetup() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        fromDate = "" + calendar[Calendar.DATE]
        fromMonth = "" + (calendar[Calendar.MONTH] + 1)
        fromYear = "" + calendar[Calendar.YEAR]

        calendar.add(Calendar.DATE, 1)
        toDate = "" + calendar[Calendar.DATE]
        toMonth = "" + (calendar[Calendar.MONTH] + 1)
        toYear = "" + calendar[Calendar.YEAR]

        from_date_enquiry_detail.text = GENERIC_DATE_FORMAT.format(Date())
        to_date_enquiry_detail.text = GENERIC_DATE_FORMAT.format(calendar.time)
        val dateSelector = DateSelector(this)

        from_date_enquiry_detail.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }

        to_date_enquiry_detail.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
        }

        // Parsing the just-formatted label text keeps the stored Date objects equal to what the
        // labels show.
        fromDateObj = GENERIC_DATE_FORMAT.parse(from_date_enquiry_detail.text.toString())
        toDateObj = GENERIC_DATE_FORMAT.parse(to_date_enquiry_detail.text.toString())


        from_date_inventory_report_stock_in.text = GENERIC_DATE_FORMAT.format(Date())
        from_date_inventory_report_stock_out.text = GENERIC_DATE_FORMAT.format(calendar.time)


        from_date_inventory_report_stock_in.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 300, false)
        }

        from_date_inventory_report_stock_out.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 400, false)
        }

        fromDateObjSI = GENERIC_DATE_FORMAT.parse(from_date_enquiry_detail.text.toString())
        toDateObjSI = GENERIC_DATE_FORMAT.parse(to_date_enquiry_detail.text.toString())
    }

    /**
     * Expects date to be parseable by GENERIC_DATE_FORMAT, although the pickers are opened with
     * the pattern "dd-MM-yyyy". Codes outside 100 to 400 are ignored.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                from_date_enquiry_detail.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                to_date_enquiry_detail.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            300 -> {
                from_date_inventory_report_stock_in.text = date
                fromDateObjSI = GENERIC_DATE_FORMAT.parse(date)
            }
            400 -> {
                from_date_inventory_report_stock_out.text = date
                toDateObjSI = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The picker's month is 0-based, so March arrives as 2 and is stored as "3". Only codes 100
     * and 200 update these string parts.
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
     * Opens the head and supplier reports in ActivityAttendanceReportView. The date-range reports
     * go to ActivityEnquiryDetail under the same "web_url" key.
     */
    private fun openWebView(webURL: String) {
        val intent = Intent(this, ActivityAttendanceReportView::class.java)
        intent.putExtra("web_url", webURL)
        startActivity(intent)
    }
}
