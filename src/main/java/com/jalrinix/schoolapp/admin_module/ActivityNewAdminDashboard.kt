/*
 * Three spinners drive the panel requests. A branch choice reloads the collection, the month's
 * outstanding and the class-wise outstanding, and each month spinner reloads only its own panel.
 * On start the admin role, mapped branches and fee months are fetched on IO coroutines. Their
 * replies reach checkResponse, parseResponseBranch and parseResponseFee, and the panel replies
 * reach parseResponse, getOutstandingResponse and parseDataResponse. branchHosts stays aligned
 * with the branch spinner and monthList with both month spinners, so a selected position indexes
 * both.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterNewFeeCollection
import com.jalrinix.schoolapp.databinding.ActivityNewAdminDashboardBinding
import com.jalrinix.schoolapp.model.PaymentModel
import com.jalrinix.schoolapp.test.GraphDataSingleModel
import com.jalrinix.schoolapp.utils.GET_CLASSWISE_OUTSTANDING_COLLECTION
import com.jalrinix.schoolapp.utils.GET_CLASSWISE_OUTSTANDING_COLLECTION_DYNAMIC
import com.jalrinix.schoolapp.utils.GET_COLLECTION_INFO
import com.jalrinix.schoolapp.utils.GET_COLLECTION_INFO_DYNAMIC
import com.jalrinix.schoolapp.utils.GET_OUTSTANDING_BY_MONTH
import com.jalrinix.schoolapp.utils.GET_OUTSTANDING_BY_MONTH_DYNAMIC
import com.jalrinix.schoolapp.utils.addHTTPinPath
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getProgressDialog
import com.jalrinix.schoolapp.utils.getRandomColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * The admin's "collection info": today's and total collection by head and payment mode, the
 * month's outstanding, class-wise outstanding and today's student and teacher attendance, for
 * this school or a mapped branch. Panels follow the App Setting switches the role reply carries.
 */
class ActivityNewAdminDashboard : AppCompatActivity() {

    private lateinit var binding: ActivityNewAdminDashboardBinding
    /**
     * Read from the admin_login preferences and added to every panel URL.
     */
    internal var session = ""
    private var adminId = ""
    /**
     * The reference itself is handed to the outstanding tasks, so they share this one dialog.
     */
    private val progress = AtomicReference<ProgressDialog?>()
    /** Fee months of the session as (name, month number). */
    private var monthList = listOf<Pair<String, String>>()

    /** Hosts of the mapped branches; index 0 (this school) uses BASE_URL. */
    private val branchHosts = mutableListOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewAdminDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        binding.appBar.appTitle.text = "Collection Info"

        val sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        // Missing preference values become empty strings.
        session = sp.getString("session", "") ?: ""
        adminId = sp.getString("id", "") ?: ""
        progress.set(getProgressDialog())
        binding.recFeeCollectionDetail.layoutManager = LinearLayoutManager(this)

        // Starts with only "This School", matching the single "" in branchHosts, until the branch
        // reply arrives.
        binding.spinnerMappedSchoolBranch.adapter = BookTypeSpinnerAdapter(this, arrayOf("This School"))
        binding.spinnerMappedSchoolBranch.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The two outstanding loads return early while no fee months have arrived.
                loadCollection()
                loadOutstanding()
                loadClassWiseOutstanding()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerOutstandingMonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                loadOutstanding()

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerClassWiseOutstandingMonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                loadClassWiseOutstanding()

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The three start requests run in parallel, and their replies can come back in any order.
        // loadCollection is not called here; only the branch spinner's listener calls it.
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityNewAdminDashboardFetchAdminRoleTask(this, adminId, session))
            CoroutineScope(Dispatchers.IO).launch(block = ActivityNewAdminDashboardFetchMappedBranchTask(this))
            CoroutineScope(Dispatchers.IO).launch(block = ActivityNewAdminDashboardFetchFeeMonthTask(this))
        }
    }

    /** URL of a panel for the chosen branch: the branch host with the relative path, or this school's URL. */
    private fun panelUrl(url: String, dynamicPath: String): String {
        // No selection (-1) or a position past the hosts list gives "", so the request falls back
        // to this school's URL.
        val host = branchHosts.getOrNull(binding.spinnerMappedSchoolBranch.selectedItemPosition) ?: ""
        // Position 0 holds "", so this school uses url unchanged. Any branch uses its host through
        // addHTTPinPath with the relative path appended.
        return if (host.isEmpty()) url else addHTTPinPath(host) + dynamicPath
    }

    /**
     * Gives the month number, or null when monthList is empty or nothing is selected.
     */
    private fun selectedMonth(spinnerPosition: Int) = monthList.getOrNull(spinnerPosition)?.second

    private fun loadCollection() {
        if (hasInternetWithAlert()) {
            // Collection takes only the session, with no month.
            val url = panelUrl(GET_COLLECTION_INFO, GET_COLLECTION_INFO_DYNAMIC) + "?session=$session"
            CoroutineScope(Dispatchers.IO).launch(block = ActivityNewAdminDashboardFetchCollectionInfoTask(this, url))
        }
    }

    private fun loadOutstanding() {
        // Returns before the internet check, so no alert appears while the months are missing.
        val month = selectedMonth(binding.spinnerOutstandingMonth.selectedItemPosition) ?: return
        if (hasInternetWithAlert()) {
            // Shown here and handed to the task through the shared reference.
            progress.get()?.show()
            val url = panelUrl(GET_OUTSTANDING_BY_MONTH, GET_OUTSTANDING_BY_MONTH_DYNAMIC) + "?session=$session&month=$month"
            CoroutineScope(Dispatchers.IO).launch(block = ActivityNewAdminDashboardFetchTotalOutstandingTask(this, url, progress))
        }
    }

    private fun loadClassWiseOutstanding() {
        val month = selectedMonth(binding.spinnerClassWiseOutstandingMonth.selectedItemPosition) ?: return
        if (hasInternetWithAlert()) {
            progress.get()?.show()
            val url = panelUrl(GET_CLASSWISE_OUTSTANDING_COLLECTION, GET_CLASSWISE_OUTSTANDING_COLLECTION_DYNAMIC) +
                    "?session=$session&month=$month"
            CoroutineScope(Dispatchers.IO).launch(block = ActivityNewAdminDashboardFetchClassWiseOutstandingTask(this, url, progress))
        }
    }

    /** The App Setting switches (1 = shown) decide which panels the admin sees. */
    internal fun checkResponse(response: JSONObject) {
        showLog("checkResponse->$response")
        // A failed role reply only shows its message and changes no panel.
        if (response.optInt("status") != 1) {
            showShortToast(response.optString("msg"))
            return
        }
        // A missing key defaults to 1 and keeps the panel visible; any other value hides it.
        fun show(key: String) = if (response.optInt(key, 1) == 1) View.VISIBLE else View.GONE
        binding.cardCollectionData.visibility = show("admin_collection")
        binding.llTotalOutstanding.visibility = show("admin_outstanding")
        // admin_outstanding controls both the total and the class-wise outstanding panels.
        binding.cvClassWiseOutstandingData.visibility = show("admin_outstanding")
        binding.llStudentAttendance.visibility = show("admin_student_att")
        binding.llTeacherAttendance.visibility = show("admin_teacher_att")
    }

    /** data[]: {name, server} of each mapped branch. */
    internal fun parseResponseBranch(response: JSONObject) {
        showLog("parseResponseBranch->$response")
        // A failed branch reply leaves the spinner at "This School" without a message.
        if (response.optInt("status") != 1) return
        try {
            // Both lists already start with this school, so each branch gets the same index in
            // names and in branchHosts.
            val names = mutableListOf("This School")
            val arr = response.getJSONArray("data")
            for (i in 0 until arr.length()) {
                val branch = arr.getJSONObject(i)
                names.add(branch.getString("name"))
                // A missing name or server throws into the catch before the spinner's adapter is
                // replaced.
                branchHosts.add(branch.getString("server"))
            }
            binding.spinnerMappedSchoolBranch.adapter = BookTypeSpinnerAdapter(this, names.toTypedArray())
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /** data[]: {name, month} of the session's fee months, which both outstanding panels are filtered by. */
    internal fun parseResponseFee(response: JSONObject) {
        showLog("parseResponseFee->$response")
        try {
            if (response.optInt("status") == 1) {
                val arr = response.getJSONArray("data")
                // Each entry becomes a (name, month) pair. For example,
                // {"name":"April","month":"4"} gives ("April","4"): the spinner shows "April" and
                // the URL gets month=4.
                monthList = (0 until arr.length()).map {
                    arr.getJSONObject(it).run { getString("name") to getString("month") }
                }
                val names = monthList.map { it.first }.toTypedArray()
                binding.spinnerOutstandingMonth.adapter = BookTypeSpinnerAdapter(this, names)
                // Both month spinners get the same names, so a position in either one indexes
                // monthList.
                binding.spinnerClassWiseOutstandingMonth.adapter = BookTypeSpinnerAdapter(this, names)
            } else showShortToast(response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /** Collection by head and payment mode, and today's attendance. */
    internal fun parseResponse(response: JSONObject) {
        showLog("parseResponse->$response")
        try {
            if (response.optInt("status") != 1) {
                showShortToast(response.optString("msg"))
                return
            }
            val data = response.getJSONObject("data")
            binding.tvTodayCollection.text = data.getString("today_collection")
            binding.tvTotalCollection.text = data.getString("total_collection")
            binding.tvCollectionIncome.text = data.getString("income")
            binding.tvCollectionExpense.text = data.getString("expense")
            binding.tvCollectionDiscount.text = data.getString("discount")
            binding.tvCollectionHostel.text = data.getString("hostel")
            binding.tvCollectionTransport.text = data.getString("transport")
            binding.tvCollectionInventory.text = data.getString("inventory")
            binding.tvCollectionRegistration.text = data.getString("registration")

            val payments = Gson().fromJson(data.getJSONArray("payment_detail").toString(),
                Array<PaymentModel>::class.java).toMutableList()
            // One random color per payment, shared by the list rows and the pie slices so each row
            // matches its slice.
            val colors = payments.map { getRandomColor() }.toMutableList()
            binding.recFeeCollectionDetail.adapter = AdapterNewFeeCollection(payments, colors)
            setPie(binding.piechart, payments.mapIndexed { i, p ->
                slice(p.amount_number.toFloatOrNull() ?: 0f, colors[i], p.payment_mode)
            }, data.getString("today_collection"))

            val student = data.getJSONObject("student")
            // Labels are set before the slices are parsed. Non-numeric present or absent text
            // makes toFloat throw into the catch after the labels are filled.
            binding.tvPresentStudent.text = student.getString("present")
            binding.tvAbsentStudent.text = student.getString("absent")
            binding.tvTotalStudent.text = student.getString("total")
            setPie(binding.piechart3, listOf(
                slice(student.getString("present").toFloat(), Color.parseColor("#43A047"), "Present"),
                slice(student.getString("absent").toFloat(), Color.parseColor("#E53935"), "Absent")
            ), student.getString("total"))

            val teacher = data.getJSONObject("teacher")
            binding.tvTeacherPresent.text = teacher.getString("present")
            binding.tvTeacherAbsent.text = teacher.getString("absent")
            binding.tvTeacherTotal.text = teacher.getString("total")
            setPie(binding.piechartXcv, listOf(
                slice(teacher.getString("present").toFloat(), Color.parseColor("#43A047"), "Present"),
                slice(teacher.getString("absent").toFloat(), Color.parseColor("#E53935"), "Absent")
            ), teacher.getString("total"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /** The month's outstanding: payable, received, discount and what remains. */
    internal fun getOutstandingResponse(response: JSONObject) {
        showLog("getOutstandingResponse->$response")
        try {
            if (response.optInt("status") != 1) {
                showShortToast(response.optString("msg"))
                return
            }
            val data = response.getJSONObject("data")
            binding.tvOutstandingPayable.text = data.getString("payable")
            binding.tvOutstandingReceived.text = data.getString("received")
            binding.tvOutstandingDiscount.text = data.getString("discount")
            binding.tvOutstandingRemaining.text = data.getString("remaining")
            setPie(binding.piechart2, listOf(
                slice(data.getString("received").toFloat(), Color.parseColor("#43A047"), "Received"),
                slice(data.getString("discount").toFloat(), Color.parseColor("#FB8C00"), "Discount"),
                slice(data.getString("remaining").toFloat(), Color.parseColor("#E53935"), "Remaining")
            ), data.getString("payable"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /** data[]: {class, amt} of the month, drawn as bars; totals of dues and students. */
    internal fun parseDataResponse(response: JSONObject) {
        showLog("parseDataResponse->$response")
        try {
            if (response.optInt("status") != 1) {
                // A failed reply clears the graph, so the previous branch's or month's bars are
                // not left showing.
                binding.hgvClassWiseOutstanding.clearGraph()
                showShortToast(response.optString("msg"))
                return
            }
            val list = Gson().fromJson(response.getJSONArray("data").toString(),
                Array<GraphDataSingleModel>::class.java).toMutableList()
            binding.tvClassWiseOutstandingTotalDues.text = response.getString("total_dues")
            binding.tvClassWiseOutstandingTotalStudent.text = response.getString("total_student")
            // The bar scale's top is the largest rowValue rounded up, with unparsable values
            // counted as 0. For example, "1200.5" and "800" give 1201, and an empty list gives 0.
            val max = list.maxOfOrNull { it.rowValue.toDoubleOrNull() ?: 0.0 } ?: 0.0
            binding.hgvClassWiseOutstanding.initiateGraph(list, Math.ceil(max).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    private fun slice(value: Float, color: Int, label: String) =
        SliceValue(value, color).apply { setLabel(label) }

    private fun setPie(chart: PieChartView, slices: List<SliceValue>, total: String) {
        // The chart's data is replaced as a whole. Labels are drawn on the slices, and the center
        // circle shows the total over "Total".
        chart.pieChartData = PieChartData(slices).apply {
            setHasLabels(true)
            setHasCenterCircle(true)
            centerText1 = total
            centerText2 = "Total"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up button is handled; every other item returns false.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
