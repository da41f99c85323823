/*
 * Builds the Fees screen as a chain of two requests: on start it asks APP_INFO_API for settings
 * (code 200), the 200 handler stores fee_month and then asks FEE for the student's fee data (code
 * 100), and parseResponse turns that data into pager tabs. feeMonth is the state shared between
 * the two responses, so the fee request only goes out after the settings reply has been read.
 * parseResponse splits each subject's months into three lists: all rows, hostel dues and other
 * dues. Each list goes to its own fragment under the "data" key, and the pager shows those
 * fragments. Pocket money dues use a separate path: a coroutine task fetches them and the result
 * is shown in an alert.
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
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.pager.FeePagerAdapter
import com.jalrinix.schoolapp.adapter.pager.FeePagerAdapterJDS
import com.jalrinix.schoolapp.fragment.FragmentFeeReceipt
import com.jalrinix.schoolapp.fragment.FragmentHostelFee
import com.jalrinix.schoolapp.fragment.FragmentMonthlyFee
import com.jalrinix.schoolapp.fragment.FragmentViewFee
import com.jalrinix.schoolapp.fragment.instalment.FragmentMonthlyFeeInstalment
import com.jalrinix.schoolapp.fragment.instalment.FragmentViewFeeInstalment
import com.jalrinix.schoolapp.model.FeeModel
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.NestedFeeModel
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.FEE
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
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

class ActivityFee140922 : AppCompatActivity(), ResponseCallback {
    /**
     * Set from status-info.fee_month in the code 200 reply and stays 0 until then; parseResponse
     * passes it to every fragment, and the values 5 and 7 switch two tabs to their instalment
     * variants.
     */
    private var feeMonth: Int = 0


    /**
     * Colours the toolbar, status bar, tabs and host layout with the app colour, then starts the
     * settings request. The fee data is only requested after that reply arrives, so if there is no
     * connection at this point the pager is never filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_new)

        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        val appColor: Int = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor only exists from Lollipop onward, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        findViewById<TabLayout>(R.id.sliding_tabs_fee).setBackgroundColor(appColor)
        // act_host is only made visible once parseResponse has built the tabs.
        findViewById<LinearLayout>(R.id.act_host).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).apply {
            text = "Fees"
        }

        if (hasInternet())
            // Request code 200 sends the reply to the matching branch of onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 200, 2)

        // Missing preference values become empty strings rather than null.
        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        val uid: String = sp.getString("idno", "") ?: ""
        val session: String = sp.getString("session", "") ?: ""
        val admNo: String = sp.getString("admissionno", "") ?: ""


        findViewById<TextView>(R.id.tv_view_pocket_money).apply {
            // The pocket money link is shown only when isAppVVRS is true; a click first checks the
            // connection with an alert, then fetches the outstanding amount for the admission
            // number.
            visibility = if (isAppVVRS) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tv_view_pocket_money).setOnClickListener {
            if (hasInternetWithAlert())
                getPocketDueVVRS(admNo)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow behaves like Back; returning false for other items leaves them to
        // default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    /**
     * Reads every "data" entry's "months" object into FeeModel rows, grouped under the entry's
     * subject. If status is not 1, the server's "msg" is shown instead. A missing key or a value
     * of the wrong type ends in showJSONError.
     */
    private fun parseFeeData(response: JSONObject) {
        try {
            if (response.optInt("status") == 1) {
                val nestedFeeModel: ArrayList<NestedFeeModel> = arrayListOf()
                val jsonArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                    val monthObject = jsonObject.getJSONObject("months")
                    val monthKeyArray = monthObject.keys()

                    val month: ArrayList<FeeModel> = arrayListOf()
                    // Rows are added in the key iteration order of the months object; nothing here
                    // sorts them.
                    while (monthKeyArray.hasNext()) {
                        val key = monthKeyArray.next()
                        val monthData = monthObject.getJSONObject(key)

                        val order = monthData.getString("order")
                        val _month = monthData.getString("month")
                        val amount = monthData.getString("amount")
                        val given = monthData.getString("given")
                        // date is optional and becomes an empty string when absent; every other
                        // field uses getString and throws if it is missing.
                        val date = monthData.optString("date")
                        val status = monthData.getString("status")
                        month.add(FeeModel(order, _month, amount, given, date, status))
                    }
                    nestedFeeModel.add(NestedFeeModel(jsonObject.getString("subject"), month))
                    nestedFeeModel.add(NestedFeeModel(jsonObject.getString("subject"), month))
                    nestedFeeModel.add(NestedFeeModel(jsonObject.getString("subject"), month))
                }

            } else {
                val msg = response.getString("msg")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Builds three lists from one reply. normalFee holds every subject with all its months and
     * feeds the view tab. feeModelData holds the remaining amounts for Hostel Fee and Hostel Other
     * Fee. feeModelData_paid holds the remaining amounts for Other Fee and all other subjects. Any
     * exception anywhere in the reply abandons the whole screen and shows a JSON error, leaving
     * the pager empty.
     */
    private fun parseResponse(response: JSONObject) {
        try {
            if (response.optInt("status") == 1) {
                val feeArray = response.getJSONArray("data")
                val feeModelData_paid: ArrayList<FeeModelData> = arrayListOf()
                val feeModelData: ArrayList<FeeModelData> = arrayListOf()
                val normalFee: ArrayList<NestedFeeModel> = arrayListOf()

                // These sets record which month names already have a due row. The first row for a
                // month is built with the extra true argument, and later rows for the same month
                // get the default or false. feeNameListDue is shared by both hostel branches, so a
                // month is marked once across them.
                val feeNameListDue: HashSet<String> = HashSet()
                val feeNameListDue_paid: HashSet<String> = HashSet()

                for (i in 0 until feeArray.length()) {
                    val feeObject = feeArray.getJSONObject(i)
                    //paid fee adapter code

                    val subject = feeObject.optString("subject")
                    val monthObject = feeObject.getJSONObject("months")
                    val monthKeyArray = monthObject.keys()

                    val month: ArrayList<FeeModel> = arrayListOf()

                    while (monthKeyArray.hasNext()) {
                        val key = monthKeyArray.next()
                        val monthData = monthObject.getJSONObject(key)

                        val status: String
                        val month_ = monthData.getString("month")
                        // For March, in every subject except the two "Other" ones, the server
                        // status is replaced by a comparison. For example, amount 1200 with given
                        // 800 gives "Due", while 1200 with 1200 gives "Paid". optInt yields 0 for
                        // a missing or non-numeric field, so a missing amount always results in
                        // "Paid".
                        if (!subject.equals("Other Fee", true) && !subject.equals("Hostel Other Fee", true) && month_.equals("March", true)) {
                            val amount = monthData.optInt("amount")
                            val given = monthData.optInt("given")
                            status = if (given < amount)
                                "Due"
                            else
                                "Paid"
                            val order = monthData.getString("order")
                            val monthName = monthData.getString("month")
                            val amount_ = monthData.getString("amount")
                            val given_ = monthData.getString("given")
                            val date = monthData.optString("date")
                            month.add(FeeModel(order, monthName, amount_, given_, date, status))
                        } else {
                            val order = monthData.getString("order")
                            val monthName = monthData.getString("month")
                            val amount = monthData.getString("amount")
                            val given = monthData.getString("given")
                            val date = monthData.optString("date")
                            val status = monthData.getString("status")

                            month.add(FeeModel(order, monthName, amount, given, date, status))
                        }
                    }
                    //paid fee adapter code
                    normalFee.add(NestedFeeModel(feeObject.getString("subject"), month))

                    //due fee adapter code
                    if (subject.equals("Hostel Fee", true)) {

                        val monthObject = feeObject.getJSONObject("months")
                        val monthKeyArray = monthObject.keys()
                        while (monthKeyArray.hasNext()) {
                            val monthObj = monthObject.getJSONObject(monthKeyArray.next())
                            val month = monthObj.getString("month")
                            val status = monthObj.optString("status")
                            val amount = monthObj.optInt("amount")
                            val given = monthObj.optInt("given")
                            var isPartialDue = false
                            // A March row whose status is not "Due" is still listed as partly due
                            // when given is below amount. For example, amount 1500 with given 1000
                            // is listed as "500". A row with status "Due" is listed with its full
                            // amount string instead.
                            if (month.equals("March", true)) {
                                if (given < amount) {
                                    isPartialDue = true
                                }
                            }
                            if (status.equals("Due", true)) {
                                if (feeNameListDue.contains(month)) {
                                    // mapMonth.getValue throws for any month name that is not in
                                    // the map, and the outer catch then abandons the whole screen
                                    // build.
                                    feeModelData.add(FeeModelData(mapMonth.getValue(monthObj.getString("month")), subject, monthObj.getString("amount")))
                                } else {
                                    feeNameListDue.add(month)
                                    feeModelData.add(FeeModelData(mapMonth.getValue(monthObj.getString("month")), subject, monthObj.getString("amount"), true))
                                }
                            } else if (isPartialDue) {
                                if (feeNameListDue.contains(month)) {
                                    feeModelData.add(FeeModelData(mapMonth.getValue(monthObj.getString("month")), subject, (amount - given).toString()))
                                } else {
                                    feeNameListDue.add(month)
                                    feeModelData.add(FeeModelData(mapMonth.getValue(monthObj.getString("month")), subject, (amount - given).toString(), true))
                                }
                            }
                        }
                    } else if (subject.equals("Hostel Other Fee", true)) {
                        val monthObject = feeObject.getJSONObject("months")
                        val monthKeyArray = monthObject.keys()
                        while (monthKeyArray.hasNext()) {
                            val monthObj = monthObject.getJSONObject(monthKeyArray.next())
                            // This subject is keyed by the numeric month1. The mapMonth2 name is
                            // used only as the set key, and the row stores month1 plus the raw
                            // "month" string where other branches store the subject.
                            val monthName2 = mapMonth2.getValue(monthObj.getInt("month1"))
                            val giveSum = monthObj.getInt("given")
                            val dueAmount = monthObj.getInt("amount") - giveSum
                            // Only a positive remainder is listed. For example, amount 700 with
                            // given 700 gives 0 and is skipped, and an overpayment gives a
                            // negative value and is also skipped.
                            if (dueAmount > 0) {
                                if (feeNameListDue.contains(monthName2)) {
                                    feeModelData.add(FeeModelData(monthObj.getInt("month1"), monthObj.getString("month"), dueAmount.toString()))
                                } else {
                                    feeNameListDue.add(monthName2)
                                    feeModelData.add(FeeModelData(monthObj.getInt("month1"), monthObj.getString("month"), dueAmount.toString(), true))
                                }
                            }
                        }
                    } else if (subject.equals("Other Fee", true)) {
                        val monthObject = feeObject.getJSONObject("months")
                        val monthKeyArray = monthObject.keys()
                        while (monthKeyArray.hasNext()) {
                            val monthObj = monthObject.getJSONObject(monthKeyArray.next())
                            val monthName2 = mapMonth2.getValue(monthObj.getInt("month1"))
                            val giveSum = monthObj.getInt("given")
                            val dueAmount = monthObj.getInt("amount") - giveSum
                            if (dueAmount > 0) {
                                if (feeNameListDue_paid.contains(monthName2)) {
                                    feeModelData_paid.add(FeeModelData(monthObj.getInt("month1"), monthObj.getString("month"), dueAmount.toString(), false, monthObj.getString("status")))
                                } else {
                                    feeNameListDue_paid.add(monthName2)
                                    feeModelData_paid.add(FeeModelData(monthObj.getInt("month1"), monthObj.getString("month"), dueAmount.toString(), true, monthObj.getString("status")))
                                }
                            }
                        }
                    } else {
                        val monthObject = feeObject.getJSONObject("months")
                        val monthKeyArray = monthObject.keys()
                        while (monthKeyArray.hasNext()) {
                            val monthObj = monthObject.getJSONObject(monthKeyArray.next())
                            // The name is trimmed before it is used for the map lookup and as the
                            // set key, so padded names such as " March" still match.
                            var monthName = monthObj.getString("month")
                            monthName = monthName.trim()
                            val status = monthObj.optString("status")
                            val amount = monthObj.optInt("amount")
                            val given = monthObj.optInt("given")
                            var isPartialDue = false
                            if (monthName.equals("March", true)) {
                                if (given < amount) {
                                    isPartialDue = true
                                }
                            }
                            // Any other subject lists a "Due" month at its full amount, or a
                            // partly paid March at amount minus given, in the same way as Hostel
                            // Fee.
                            if (status.equals("Due", true)) {
                                if (feeNameListDue_paid.contains(monthName)) {
                                    feeModelData_paid.add(FeeModelData(mapMonth.getValue(monthName), subject, monthObj.getString("amount"), false, monthObj.getString("status")))
                                } else {
                                    feeNameListDue_paid.add(monthName)
                                    showLog(monthName)
                                    feeModelData_paid.add(FeeModelData(mapMonth.getValue(monthName), subject, monthObj.getString("amount"), true, monthObj.getString("status")))
                                }
                            } else if (isPartialDue) {
                                if (feeNameListDue_paid.contains(monthName)) {
                                    feeModelData_paid.add(FeeModelData(mapMonth.getValue(monthName), subject, (amount - given).toString(), false, status))
                                } else {
                                    feeNameListDue_paid.add(monthName)
                                    feeModelData_paid.add(FeeModelData(mapMonth.getValue(monthName), subject, (amount - given).toString(), true, status))
                                }
                            }
                        }
                    }
                }
                // Sorting happens after all subjects have been gathered, so rows from different
                // subjects are interleaved by the comparator rather than kept in subject order.
                if (feeModelData_paid.size > 1) {
                    feeModelData_paid.sortWith(ActivityFee140922MonthlyFeeMonthComparator())
                }

                if (feeModelData.size > 1) {
                    feeModelData.sortWith(ActivityFee140922HostelFeeMonthComparator())
                }

                // The converted value is discarded. A feeAmount that is not a number throws
                // NumberFormatException, which the catch below reports as a JSON error.
                feeModelData.forEach {
                    it.feeAmount.toFloat()
                }
                // Each fragment receives its list under "data" along with fee_month, and reads
                // both from its arguments.
                val mBundle1 = Bundle()
                mBundle1.putParcelableArrayList("data", feeModelData)
                mBundle1.putInt("fee_month", feeMonth)
                val instanced_fragment_fee = FragmentHostelFee()
                instanced_fragment_fee.arguments = mBundle1
                //due fee adapter

                val mBundle = Bundle()
                mBundle.putParcelableArrayList("data", feeModelData_paid)
                mBundle.putInt("fee_month", feeMonth)
                // fee_month 5 or 7 selects the instalment versions of the due tab and the view
                // tab; any other value uses the standard ones.
                val instaceFragView = when (feeMonth) {
                    5, 7 -> {
                        FragmentMonthlyFeeInstalment()
                    }
                    else -> {
                        FragmentMonthlyFee()
                    }
                }
                instaceFragView.arguments = mBundle
                val bundle = Bundle()
                bundle.putParcelableArrayList("data", normalFee)
                bundle.putInt("fee_month", feeMonth)
                val instancedFragment = when (feeMonth) {
                    5, 7 -> FragmentViewFeeInstalment()
                    else -> FragmentViewFee()
                }
                instancedFragment.arguments = bundle

                //receipt fragment
                val receiptBundle = Bundle()
                receiptBundle.putInt("fee_month", feeMonth)
                val instancedReceiptFragment = FragmentFeeReceipt()
                instancedReceiptFragment.arguments = receiptBundle

                findViewById<LinearLayout>(R.id.act_host).visibility = View.VISIBLE

                // When isAppJDS is true the pager holds two tabs, view and receipt. Otherwise it
                // holds four tabs in this order: view, monthly dues, hostel dues, receipt.
                val feePagerAdapter = if (isAppJDS) {
                    val fragments = arrayOf<Fragment>(instancedFragment, instancedReceiptFragment)
                    FeePagerAdapterJDS(supportFragmentManager, fragments)
                } else {
                    val fragments = arrayOf<Fragment>(instancedFragment, instaceFragView, instanced_fragment_fee, instancedReceiptFragment)
                    FeePagerAdapter(supportFragmentManager, fragments)
                }

                findViewById<ViewPager>(R.id.pager).adapter = feePagerAdapter
                // Tabs are linked after the adapter is set, so TabLayout builds them from the
                // adapter's pages.
                findViewById<TabLayout>(R.id.sliding_tabs_fee).setupWithViewPager(findViewById<ViewPager>(R.id.pager))

            } else {
                val msg = response.getString("msg")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Every reply hides the progress bar first. Code 200 stores fee_month and then requests the
     * fee data as code 100, using idno, session and school_id from preferences as query
     * parameters. A failure or a non-1 status in that branch is silent, so no fee request follows
     * and no tabs appear.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        when (requestCode) {
            200 -> {
                try {
                    if (response.optInt("status") == 1) {
                        val jsonData = response.getJSONObject("data").getJSONObject("status-info")
                        feeMonth = jsonData.getInt("fee_month")

                        // The connection is checked again because time has passed since onCreate's
                        // check; if it fails here, nothing further loads.
                        if (hasInternet()) {
                            val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
                            val uid: String? = sp.getString("idno", "")
                            val session: String? = sp.getString("session", "")
                            val schoolID: String? = sp.getString("school_id", "")
                            val feeUrl = "$FEE?idno=$uid&session=$session&school_id=$schoolID"
                            showLog(feeUrl)
                            VolleyHandler.addRequestWithoutPostParam(this, feeUrl, 100, 2)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            100 -> {
                // The reply to the fee request builds the tabs.
                parseResponse(response)
            }
        }
    }


    /**
     * Handles failures for both request codes in the same way: the progress bar is hidden and a
     * server error is shown. Nothing is retried, so a failed settings request also means the fee
     * data is never requested.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        showServerError()
        showLog(error)
    }

    /** GET POCKET DUE
     */

    private fun getPocketDue(uid: String, session: String) {
        // The task receives this activity and runs on the IO dispatcher.
        if (hasInternetWithAlert())
            CoroutineScope(Dispatchers.IO).launch(block = ActivityFee140922GetPocketDueTask(this, uid, session))
    }

    /**
     * Shows pocket money credit, debit and total due. All three start at 0 and are overwritten
     * only when isRequestSuccessful is true, so an unsuccessful reply still opens the alert
     * showing zeros. optInt also turns any missing field into 0.
     */
    fun processRequest(result: JSONObject) {
        try {
            val credit = AtomicReference<Int?>(0)
            val debit = AtomicReference<Int?>(0)
            val totalDue = AtomicReference<Int?>(0)

            if (result.isRequestSuccessful) {
                credit.set(result.optInt("credit"))
                debit.set(result.optInt("debit"))
                totalDue.set(result.optInt("total_due"))
            }
            // The alert builder receives the values in the order debit, credit, total due.
            alert(ActivityFee140922DueDetailsAlert(debit, credit, totalDue)).show()


        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /** GET POCKET DUE
     */

    private fun getPocketDueVVRS(admNo: String) {
        if (hasInternetWithAlert())
            // Runs the VVRS pocket money lookup for the admission number on the IO dispatcher,
            // after the connection check has passed.
            CoroutineScope(Dispatchers.IO).launch(block = ActivityFee140922GetPocketDueVVRSTask(this, admNo))
    }

    /**
     * Reads "outstanding" and falls back to 0.0 when it is missing or not a number, so the dues
     * alert is shown whether or not the reply carries a value.
     */
    fun parseRequest(result: JSONObject) {
        try {
            val totalDue = result.optDouble("outstanding", 0.0)
            alert(ActivityFee140922PocketMoneyDuesAlert(totalDue)).show()
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

}
