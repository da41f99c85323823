/*
 * Shows a student's fees in a tabbed pager after three network requests that must finish in a
 * fixed order. onCreate asks for the fee-month list (code 1485). That handler fills feeMonthList
 * and asks for app info (code 200), whose handler sets feeMonth and asks for the fee record (code
 * 100). Only then does parseResponse build the fragments, so both fields are filled before they go
 * into the fragment bundles. parseResponse turns each fee subject into a NestedFeeModel for the
 * full view and into FeeModelData due entries for the monthly and hostel tabs, while a separate
 * pocket-money button runs a background task and shows the reply in an alert.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.volley.VolleyError
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.pager.FeePagerAdapter
import com.jalrinix.schoolapp.adapter.pager.FeePagerAdapterJDS
import com.jalrinix.schoolapp.fragment.FragmentFeeReceipt
import com.jalrinix.schoolapp.fragment.FragmentFeeReceiptTransport
import com.jalrinix.schoolapp.fragment.FragmentHostelFee
import com.jalrinix.schoolapp.fragment.FragmentMonthlyFee
import com.jalrinix.schoolapp.fragment.FragmentViewFee
import com.jalrinix.schoolapp.fragment.instalment.FragmentMonthlyFeeInstalment
import com.jalrinix.schoolapp.fragment.instalment.FragmentViewFeeInstalment
import com.jalrinix.schoolapp.model.FeeModel
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.NestedFeeModel
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.FEE
import com.jalrinix.schoolapp.utils.GET_FEE_MONTH
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.isAppVVRS
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonth2
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * The activity passes itself to VolleyHandler as the callback, so replies arrive in
 * onLegitResponse and failures in onErrorResponse, told apart only by the request code given when
 * each request was queued.
 */
class ActivityFee : AppCompatActivity(), ResponseCallback {

    /**
     * Filled from the code 1485 reply and handed unchanged to every fee fragment under
     * "fee_month_name". It is cleared before each refill, so a repeated reply replaces the list
     * rather than appending to it.
     */
    private val feeMonthList = arrayListOf<NewFeeModel>()
    /**
     * Stays 0 until the code 200 reply sets it from status-info. It is read in parseResponse to
     * choose between the instalment and the plain monthly/view fragments, and is passed to each
     * fragment as "fee_month".
     */
    private var feeMonth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_new)

        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this@ActivityFee)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21, so older devices keep the default status
        // bar and only the toolbar, tabs and host layout take the app color.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }
        findViewById<TabLayout>(R.id.sliding_tabs_fee).setBackgroundColor(appColor)
        findViewById<LinearLayout>(R.id.act_host).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).text = "Fees"

        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)

        // Missing preference values fall back to empty strings, so the requests below are still
        // sent, with empty query parameters.
        val id = sp?.getString("idno", "") ?: ""
        val session = sp?.getString("session", "") ?: ""
        val admNo = sp?.getString("admissionno", "") ?: ""

        // This is the only place the request chain starts; with no connection nothing is fetched
        // and the pager is never built in this call.
        if (hasInternet(this@ActivityFee)) {
            // The session goes straight into the query string without encoding. The reply comes
            // back with request code 1485 and is handled in onLegitResponse.
            val url = GET_FEE_MONTH + "?session=$session"
            VolleyHandler.addRequestWithoutPostParam(this@ActivityFee, url, 1485, 2)
        }

        // The pocket-money link is shown only when isAppVVRS is true. It sends the admission
        // number as the student id together with the stored id number and session.
        findViewById<TextView>(R.id.tv_view_pocket_money).visibility = if (!isAppVVRS) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_view_pocket_money).setOnClickListener {
            if (hasInternetWithAlert(this@ActivityFee)) {
                getPocketDueVVRS(admNo, id, session)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like the back button; any other item returns false so it is
        // not consumed here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Reads each element of "data" as a subject with a "months" object whose entries become
     * FeeModel rows. A status other than 1 shows the server's "msg". Any missing required field
     * throws, which is caught and reported with showJSONError.
     */
    private fun parseFeeData(response: JSONObject) {
        try {
            val status = response.optInt("status")
            if (status == 1) {
                val nestedFeeArray: ArrayList<NestedFeeModel> = ArrayList<NestedFeeModel>()
                val array = response.getJSONArray("data")
                for (i in 0 until array.length()) {
                    val list: ArrayList<FeeModel> = ArrayList<FeeModel>()
                    // "months" is keyed by arbitrary strings, so rows come out in the JSONObject's
                    // key iteration order rather than by the "order" field.
                    val monthFee = array.getJSONObject(i).getJSONObject("months")
                    val keys = monthFee.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val month = monthFee.getJSONObject(key)
                        val order = month.getString("order")
                        val monthName = month.getString("month")
                        val amount = month.getString("amount")
                        val given = month.getString("given")
                        // The date is optional and becomes an empty string when absent, while
                        // order, month, amount, given and status must all be present or parsing
                        // stops.
                        val date = month.optString("date")
                        val status = month.getString("status")
                        list.add(
                            FeeModel(
                                feeOrder = order, month = monthName, amount = amount,
                                given = given, date = date, status = status
                            )
                        )
                    }
                    val nestedFee = NestedFeeModel(array.getJSONObject(i).getString("subject"), list)
                    nestedFeeArray.add(nestedFee)
                    nestedFeeArray.add(nestedFee)
                    nestedFeeArray.add(nestedFee)
                }
            } else {
                val msg = response.getString("msg")
                showShortToast(this@ActivityFee, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityFee)
        }
    }

    /**
     * Builds three views of the same reply: nestedFeeArray holds every subject with all its
     * months, feeList holds outstanding monthly and other-fee entries, and hostelFeeList holds
     * outstanding hostel entries. Any JSON error, unknown month name or non-numeric hostel amount
     * throws into the single catch, so no tab is built at all.
     */
    private fun parseResponse(response: JSONObject) {
        // These working variables are declared once outside the loops and overwritten for every
        // month of every subject, so each value is valid only within the iteration that set it.
        var dueMonth: JSONObject? = null
        var monthKey: String?
        var status: String?
        var dueAmount: Int
        var paidAmount: Int
        var isDue: Boolean
        try {
            val statusCode = response.optInt("status")
            if (statusCode == 1) {
                val data = response.getJSONArray("data")
                val hostelFeeList: ArrayList<FeeModelData> = ArrayList<FeeModelData>()
                val feeList: ArrayList<FeeModelData> = ArrayList<FeeModelData>()
                val nestedFeeArray: ArrayList<NestedFeeModel> = arrayListOf<NestedFeeModel>()
                val count = data.length()
                // Records which months already have an entry in feeList. The first entry for a
                // month gets isStartFee = true and later ones do not. The set is shared by "Other
                // Fee" and the regular subjects, so the first entry is decided by subject order in
                // the reply.
                val monthSet = HashSet<String>()
                // Plays the same role for hostelFeeList and is shared by "Hostel Fee" and "Hostel
                // Other Fee".
                val hostelMonthSet = HashSet<String>()
                for (i in 0 until count) {
                    val feeSubJsonObj = data.getJSONObject(i)
                    val subject = feeSubJsonObj.optString("subject")
                    val monthFee = feeSubJsonObj.getJSONObject("months")
                    val keys = monthFee.keys()

                    val feesList = ArrayList<FeeModel>()
                    while (keys.hasNext()) {
                        val keysObj: JSONObject = monthFee.getJSONObject(keys.next())
                        val month = keysObj.getString("month")

                        // Other-fee subjects, and every month except March for regular subjects,
                        // take this branch. Only March of a regular subject falls to the else
                        // branch, where status is optional (optString) instead of required.
                        if (subject.equals("Other Fee", ignoreCase = true)
                            || subject.equals("Hostel Other Fee", ignoreCase = true)
                            || !month.equals("March", ignoreCase = true)
                        ) {

                            // Other-fee subjects report their charge in "amount", while regular
                            // subjects use "total_amount" for the full-view list.
                            val amount = if (subject.equals("Other Fee", ignoreCase = true)
                                || subject.equals("Hostel Other Fee", ignoreCase = true)
                            ) {
                                keysObj.optString("amount")
                            } else {
                                keysObj.optString("total_amount")
                            }
                            val order = keysObj.getString("order")
                            val given = keysObj.getString("given")
                            val date = keysObj.optString("date")
                            val status = keysObj.getString("status")
                            feesList.add(
                                FeeModel(
                                    feeOrder = order, month = month, amount = amount,
                                    given = given, date = date, status = status
                                )
                            )
                        } else {
                            val order = keysObj.getString("order")
                            val amount = keysObj.getString("total_amount")
                            val given = keysObj.getString("given")
                            val date = keysObj.optString("date")
                            val status = keysObj.optString("status")
                            feesList.add(
                                FeeModel(
                                    feeOrder = order, month = month, amount = amount,
                                    given = given, date = date, status = status
                                )
                            )
                        }
                    }

                    // Every subject is added to the full view regardless of whether anything is
                    // due; the due lists below are filtered separately.
                    nestedFeeArray.add(
                        NestedFeeModel(
                            feeSubJsonObj.getString("subject"),
                            feesList
                        )
                    )

                    // Subjects are matched by name without case. "Hostel Fee" and "Hostel Other
                    // Fee" feed the hostel tab, "Other Fee" and every other subject feed the
                    // monthly tab.
                    if (subject.equals("Hostel Fee", ignoreCase = true)) {

                        dueMonth = feeSubJsonObj.getJSONObject("months")
                        val dueMonthKey = dueMonth.keys()

                        while (dueMonthKey.hasNext()) {

                            val hostelMonth: JSONObject = dueMonth.getJSONObject(dueMonthKey.next())
                            monthKey = hostelMonth.getString("month")
                            status = hostelMonth.optString("status")
                            dueAmount = hostelMonth.optInt("amount")
                            paidAmount = hostelMonth.optInt("given")
                            // A month counts as due here either because its status says "Due" or,
                            // for March only, because less than the full amount has been given.
                            isDue = false
                            // For example, March with amount 1000 and given 400 sets isDue, and
                            // the entry below is listed with 1000 - 400 = 600.
                            if (monthKey.equals("March", ignoreCase = true)) {
                                if (paidAmount < dueAmount) {
                                    isDue = true
                                }
                            }

                            // A "Due" status lists the full "amount" as the due value, regardless
                            // of how much has been given.
                            if (status.equals("Due", ignoreCase = true)) {
                                if (hostelMonthSet.contains(monthKey)) {
                                    // The month name is mapped through mapMonth; a name missing
                                    // from that map makes !! throw, which ends the whole parse in
                                    // the catch.
                                    val startColor = mapMonth[monthKey]!!.toInt()
                                    val amount = hostelMonth.getString("amount")
                                    hostelFeeList.add(
                                        FeeModelData(
                                            feeMonth = startColor,
                                            durName = subject,
                                            feeAmount = amount
                                        )
                                    )
                                } else {
                                    hostelMonthSet.add(monthKey)
                                    val startColor = mapMonth[monthKey]!!.toInt()
                                    val amount = hostelMonth.getString("amount")
                                    hostelFeeList.add(
                                        FeeModelData(
                                            feeMonth = startColor, durName = subject,
                                            feeAmount = amount, isStartFee = true
                                        )
                                    )
                                }
                            } else if (isDue) {
                                if (hostelMonthSet.contains(monthKey)) {
                                    // Only the unpaid part is listed, computed from the optInt
                                    // values, which are 0 when the fields are absent.
                                    val dueAmountStr = (dueAmount - paidAmount).toString()
                                    val startColor = mapMonth[monthKey]!!.toInt()
                                    hostelFeeList.add(
                                        FeeModelData(
                                            feeMonth = startColor,
                                            durName = subject,
                                            feeAmount = dueAmountStr
                                        )
                                    )
                                } else {
                                    hostelMonthSet.add(monthKey)
                                    val dueAmountStr = (dueAmount - paidAmount).toString()
                                    val startColor = mapMonth[monthKey]!!.toInt()
                                    hostelFeeList.add(
                                        FeeModelData(
                                            feeMonth = startColor,
                                            durName = subject,
                                            feeAmount = dueAmountStr,
                                            isStartFee = true
                                        )
                                    )
                                }
                            }
                        }
                    } else if (subject.equals("Hostel Other Fee", ignoreCase = true)) {

                        // Hostel Other Fee rows identify their month by the numeric "month1"
                        // instead of a month name, and use the row's own "month" text as durName
                        // instead of the subject.
                        dueMonth = feeSubJsonObj.getJSONObject("months")
                        val dueMonthKey = dueMonth.keys()
                        while (dueMonthKey.hasNext()) {

                            val hostelMonth: JSONObject = dueMonth.getJSONObject(dueMonthKey.next())
                            // getValue throws when month1 has no entry in mapMonth2, which aborts
                            // the parse through the catch.
                            val h = mapMonth2.getValue(hostelMonth.getInt("month1"))
                            // Only a positive remainder is listed, so fully paid or overpaid rows
                            // are skipped; for example 500 charged and 500 given gives 0 and no
                            // entry.
                            val amount = (hostelMonth.getInt("amount")
                                    - hostelMonth.getInt("given"))
                            if (amount > 0) {
                                if (hostelMonthSet.contains(h)) {
                                    hostelFeeList.add(
                                        FeeModelData(
                                            feeMonth = hostelMonth.getInt("month1"),
                                            durName = hostelMonth
                                                .getString("month"),
                                            feeAmount = amount.toString()
                                        )
                                    )
                                } else {
                                    hostelMonthSet.add(h.toString())
                                    hostelFeeList.add(
                                        FeeModelData(
                                            feeMonth = hostelMonth.getInt("month1"),
                                            durName = hostelMonth
                                                .getString("month"),
                                            feeAmount = amount.toString(),
                                            isStartFee = true
                                        )
                                    )
                                }
                            }
                        }
                    } else if (subject.equals("Other Fee", ignoreCase = true)) {
                        // Handled like Hostel Other Fee but written to feeList with the row's
                        // status, and sharing monthSet with the regular subjects.
                        dueMonth = feeSubJsonObj.getJSONObject("months")
                        val dueMonthKey = dueMonth.keys()
                        while (dueMonthKey.hasNext()) {
                            val feeMonth: JSONObject = dueMonth.getJSONObject(dueMonthKey.next())
                            // The month1 value is mapped to its key for monthSet; an unmapped
                            // month1 throws and ends the parse.
                            val m = mapMonth2.getValue(feeMonth.getInt("month1"))
                            val amount = (feeMonth.getInt("amount")
                                    - feeMonth.getInt("given"))
                            if (amount > 0) {
                                if (monthSet.contains(m)) {
                                    feeList.add(
                                        FeeModelData(
                                            feeMonth = feeMonth.getInt("month1"),
                                            durName = feeMonth.getString("month"),
                                            feeAmount = amount.toString(),
                                            status = feeMonth.getString("status")
                                        )
                                    )
                                } else {
                                    monthSet.add(m.toString())
                                    feeList.add(
                                        FeeModelData(
                                            feeMonth = feeMonth.getInt("month1"),
                                            durName = feeMonth.getString("month"),
                                            feeAmount = amount.toString(),
                                            isStartFee = true,
                                            status = feeMonth.getString("status")
                                        )
                                    )
                                }
                            }
                        }
                    } else {

                        // The default branch covers every other subject and applies the same rules
                        // as Hostel Fee, writing into feeList and keeping each row's status.
                        dueMonth = feeSubJsonObj.getJSONObject("months")
                        val dueMonthKey = dueMonth.keys()

                        while (dueMonthKey.hasNext()) {
                            val m: JSONObject = dueMonth.getJSONObject(dueMonthKey.next())
                            val monthName = m.getString("month")
                            // Whitespace around the month name is trimmed before the March check,
                            // the monthSet lookup and the mapMonth lookup.
                            var month2 = monthName.trim()
                            status = m.optString("status")
                            dueAmount = m.optInt("amount")
                            paidAmount = m.optInt("given")
                            isDue = false
                            if (month2.equals("March", ignoreCase = true)) {
                                if (paidAmount < dueAmount) {
                                    isDue = true
                                }
                            }
                            // The ordering matters: a March row whose status is "Due" is listed at
                            // its full amount and never reaches the partial-payment branch.
                            if (status.equals("Due", ignoreCase = true)) {
                                if (monthSet.contains(month2)) {
                                    val amount = m.getString("amount")
                                    feeList.add(
                                        FeeModelData(
                                            feeMonth = mapMonth[month2]!!.toInt(),
                                            durName = subject,
                                            feeAmount = amount, status = status
                                        )
                                    )
                                } else {
                                    monthSet.add(month2)
                                    val amount = m.getString("amount")
                                    feeList.add(
                                        FeeModelData(
                                            feeMonth = mapMonth[month2]!!.toInt(),
                                            durName = subject,
                                            feeAmount = amount,
                                            isStartFee = true, status = status
                                        )
                                    )
                                }
                            } else if (isDue) {
                                if (monthSet.contains(month2)) {
                                    val amount = (dueAmount - paidAmount).toString()
                                    feeList.add(
                                        FeeModelData(
                                            feeMonth = mapMonth[month2]!!.toInt(),
                                            durName = subject,
                                            feeAmount = amount, status = status
                                        )
                                    )
                                } else {
                                    monthSet.add(month2)
                                    val amount = (dueAmount - paidAmount).toString()
                                    feeList.add(
                                        FeeModelData(
                                            feeMonth = mapMonth[month2]!!.toInt(),
                                            durName = subject,
                                            feeAmount = amount,
                                            isStartFee = true, status = status
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Sorting comes after isStartFee was assigned, so the start flag stays on the
                // entry that was first in reply order, not on the first after sorting.
                if (feeList.size > 1) feeList.sortWith(ActivityFeeMonthlyFeeMonthComparator<FeeModelData>())
                if (hostelFeeList.size > 1)
                    hostelFeeList.sortWith(ActivityFeeHostelFeeMonthComparator<FeeModelData>())

                // Every hostel fee amount must be a valid number
                for (data in hostelFeeList) {
                    // Only the conversion matters: a NumberFormatException here jumps to the
                    // catch, shows the JSON error, and leaves the pager unbuilt.
                    data.feeAmount.toFloat()
                }

                // Each fragment gets its list under "data" and the same fee_month and
                // fee_month_name values, which were set by the two earlier requests.
                val bundle = Bundle()
                bundle.putParcelableArrayList("data", hostelFeeList)
                bundle.putInt("fee_month", feeMonth)
                bundle.putParcelableArrayList("fee_month_name", feeMonthList)
                val fragmentHostelFee = FragmentHostelFee()
                fragmentHostelFee.arguments = bundle

                val bundle1 = Bundle()
                bundle1.putParcelableArrayList("data", feeList)
                bundle1.putInt("fee_month", feeMonth)
                bundle1.putParcelableArrayList("fee_month_name", feeMonthList)
                // A feeMonth of 5 or 7 selects the instalment variants for both the monthly tab
                // and the full-view tab; any other value, including the default 0, selects the
                // plain ones.
                val fragmentMonthlyFee: Fragment = if (feeMonth == 5 || feeMonth == 7)
                    FragmentMonthlyFeeInstalment()
                else
                    FragmentMonthlyFee()
                fragmentMonthlyFee.arguments = bundle1

                val bundle2 = Bundle()
                bundle2.putParcelableArrayList("data", nestedFeeArray)
                bundle2.putInt("fee_month", feeMonth)
                bundle2.putParcelableArrayList("fee_month_name", feeMonthList)
                val fragmentViewFee: Fragment =
                    if (feeMonth == 5 || feeMonth == 7) FragmentViewFeeInstalment() else FragmentViewFee()
                fragmentViewFee.arguments = bundle2

                // This one Bundle instance is given to both receipt fragments; neither receives a
                // data list.
                val receiptBundle = Bundle()
                receiptBundle.putInt("fee_month", feeMonth)
                receiptBundle.putParcelableArrayList("fee_month_name", feeMonthList)
                val fragmentFeeReceipt = FragmentFeeReceipt()
                fragmentFeeReceipt.arguments = receiptBundle

                // The host layout is revealed only after a successful parse, so a failed reply
                // leaves it in whatever visibility the layout declares.
                findViewById<LinearLayout>(R.id.act_host).visibility = View.VISIBLE

                val fragmentFeeReceiptTransport = FragmentFeeReceiptTransport()
                fragmentFeeReceiptTransport.arguments = receiptBundle

                // With isAppJDS the pager shows the full view and the two receipt tabs, so the
                // monthly and hostel fragments built above are not shown. Otherwise it shows full
                // view, monthly, hostel and receipt, and the transport receipt is left out.
                val pagerAdapter = if (isAppJDS)
                    FeePagerAdapterJDS(
                        supportFragmentManager, arrayOf(
                            fragmentViewFee, fragmentFeeReceipt,
                            fragmentFeeReceiptTransport
                        )
                    )
                else FeePagerAdapter(
                    supportFragmentManager, arrayOf(
                        fragmentViewFee, fragmentMonthlyFee,
                        fragmentHostelFee, fragmentFeeReceipt
                    )
                )
                findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
                val tabLayout = findViewById<TabLayout>(R.id.sliding_tabs_fee)
                // Tab titles come from the pager adapter through setupWithViewPager, so the tabs
                // follow whichever adapter was chosen above.
                tabLayout.setupWithViewPager(findViewById(R.id.pager))
            } else {
                val msg = response.getString("msg")
                showShortToast(this@ActivityFee, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityFee)
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        safeDebugLog(response)
        // The progress bar is hidden on every reply, including the two intermediate ones, so it is
        // gone while the next request in the chain is still pending.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        when (requestCode) {
            // Code 100 is the final fee record and is queued only after feeMonth and feeMonthList
            // have been filled.
            100 -> {
                parseResponse(response)
            }

            // Failures here are only printed, and a status other than 1 stops the chain silently,
            // so the user sees no tabs and no message.
            200 -> try {
                val status = response.optInt("status")
                if (status == 1) {
                    val monthObj = response.getJSONObject("data")
                    val statusInfo = monthObj.getJSONObject("status-info")
                    // The app info reply must contain data.status-info.fee_month as an integer;
                    // without it the exception skips the fee request below.
                    feeMonth = statusInfo.getInt("fee_month")
                    if (hasInternet(this@ActivityFee)) {
                        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)

                        val id = sp?.getString("idno", "")
                        val session = sp?.getString("session", "")
                        val schoolId = sp?.getString("school_id", "")
                        // Values are read again from preferences rather than from onCreate, and
                        // school_id is read only here. None of them are URL-encoded.
                        val url = "$FEE?idno=$id&session=$session&school_id=$schoolId"
                        VolleyHandler.addRequestWithoutPostParam(
                            this@ActivityFee, url, 100,
                            2
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Code 1485 is the first reply in the chain; its "data" is a JSON array string that
            // Gson maps onto NewFeeModel objects.
            1485 -> try {
                val status = response.optInt("status")
                if (status == 1) {
                    val dataString = response.optString("data")
                    // Gson returns null for an empty or missing data string, and toMutableList
                    // then throws; the catch swallows it and the chain stops there.
                    val data = Gson().fromJson(dataString, Array<NewFeeModel>::class.java).toMutableList()
                    feeMonthList.clear()
                    feeMonthList.addAll(data)

                    // The app info request is sent only after feeMonthList is refilled, which
                    // keeps the month list ready before the fee record is parsed.
                    VolleyHandler.addRequestWithoutPostParam(this@ActivityFee, APP_INFO_API, 200, 2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any failed request in the chain lands here, so the chain stops at that step and no later
     * request is sent.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        showServerError(this@ActivityFee)
        safeDebugLog(error)
    }

    /**
     * The network call runs in ActivityFeeGetPocketDueTask on the IO dispatcher, with this
     * activity passed in for it to use.
     */
    private fun getPocketDue(uid: String, session: String) {
        if (hasInternetWithAlert(this@ActivityFee)) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityFeeGetPocketDueTask(this@ActivityFee, uid, session))
        }
    }

    /**
     * Shows credits, debits and total due in an alert. Because it builds a dialog, it must run on
     * the main thread.
     */
    fun processRequest(result: JSONObject) {
        try {
            // All three values start at 0, so an unsuccessful result still shows the alert, with
            // zeros, instead of an error.
            val credits = AtomicReference<Int?>(0)
            val debits = AtomicReference<Int?>(0)
            val due = AtomicReference<Int?>(0)
            // Fields missing from a successful result also become 0 through optInt.
            if (isRequestSuccessful(result)) {
                credits.set(result.optInt("credit"))
                debits.set(result.optInt("debit"))
                due.set(result.optInt("total_due"))
            }
            alert(ActivityFeeDueDetailsAlert(debits, credits, due)).show()
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityFee)
        }
    }

    /**
     * The VVRS variant also passes the student's admission number. Its task runs on the IO
     * dispatcher like getPocketDue's task.
     */
    private fun getPocketDueVVRS(studentId: String, id: String, session: String) {
        if (hasInternetWithAlert(this@ActivityFee)) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityFeeGetPocketDueVVRSTask(this@ActivityFee, studentId, id, session)
            )
        }
    }

    /**
     * Shows the outstanding pocket-money amount in an alert; like processRequest it must be called
     * on the main thread.
     */
    fun parseRequest(result: JSONObject) {
        try {
            // A missing "outstanding" field shows 0.0 rather than failing, so the catch below is
            // reached only if building or showing the alert throws.
            val outstanding = result.optDouble("outstanding", 0.0)
            alert(ActivityFeePocketMoneyDuesAlert(outstanding)).show()
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityFee)
        }
    }
}
