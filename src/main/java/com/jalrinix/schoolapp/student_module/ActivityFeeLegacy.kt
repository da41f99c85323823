/*
 * Shows a student's fee details in a four-tab pager, loaded through two chained network requests.
 * On creation the activity asks for app info (request code 200). That response sets feeMonth, and
 * only then is the fee request (code 100) sent, built from the stored login preferences, so the
 * fee mode is known before any tab is built. parseResponse turns the fee JSON into three lists:
 * every month of every subject, hostel dues and other dues. Each list goes to a fragment along
 * with feeMonth. When isAppVVRS is set, a pocket-money button starts a background task, and
 * parseRequest and processRequest turn a result object into an alert.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.pager.FeePagerAdapter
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
import com.jalrinix.schoolapp.utils.isAppVVRS
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonth2
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_fee_new.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * Both network requests report back through the ResponseCallback methods below, and the request
 * code tells them apart: 200 is app info and 100 is the fee list.
 */
class ActivityFeeLegacy : AppCompatActivity(), ResponseCallback {

    /**
     * Starts at 0 and is overwritten by the fee_month value from the app-info response.
     * parseResponse puts it into every fragment's arguments and uses it to choose between regular
     * and instalment fragments, so it must be set before the fee response arrives. The request
     * chain in onLegitResponse ensures this.
     */
    private var feeMonth: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_new)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // One app colour tints the toolbar, the tab strip and the tab host, so the header reads as
        // a single block.
        val color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(color)

        // Window.statusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }
        sliding_tabs_fee.setBackgroundColor(color)
        act_host.setBackgroundColor(color)

        app_title.text = "Fees Detail"

        // Without a connection no request is sent here, so neither the fee request nor the pager
        // setup that depends on it ever runs.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 200, 2)
        }


        // orEmpty turns a null stored value into an empty string, so getPocketDueVVRS always
        // receives non-null arguments.
        val pref = getSharedPreferences("login", Context.MODE_PRIVATE)

        val idNo = pref.getString("idno", "").orEmpty()
        val session = pref.getString("session", "").orEmpty()
        val admNo = pref.getString("admissionno", "").orEmpty()

        // The pocket-money entry is shown only for the VVRS build and is hidden entirely
        // otherwise.
        tv_view_pocket_money.visibility = if (isAppVVRS) View.VISIBLE else View.GONE
        // The listener captures the preference values read above, so a login change made after
        // creation is not seen until the activity is recreated.
        tv_view_pocket_money.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                getPocketDueVVRS(admNo, idNo, session)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the toolbar's up arrow is handled, by acting like the back button. Any other item
        // returns false, so other handlers still get it.
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else false
    }

    private fun parseFeeData(response: JSONObject) {
        try {
            if (response.optInt("status") == 1) {
                val data = ArrayList<NestedFeeModel>()
                val list = response.getJSONArray("data")
                val size = list.length()
                for (i in 0 until size) {
                    val obj1 = list.getJSONObject(i)
                    val months = obj1.getJSONObject("months")
                    val iterator = months.keys()

                    val nestedList = ArrayList<FeeModel>()
                    var monthFee: FeeModel
                    var month: JSONObject

                    while (iterator.hasNext()) {
                        val monthKey = iterator.next()
                        month = months.getJSONObject(monthKey)

                        val order = month.getString("order")
                        val monthName = month.getString("month")
                        val amount = month.getString("amount")
                        val given = month.getString("given")
                        val date = month.optString("date")
                        val status = month.getString("status")

                        monthFee = FeeModel(order, monthName, amount, given, date, status)
                        nestedList.add(monthFee)
                    }

                    data.add(NestedFeeModel(obj1.getString("subject"), nestedList))
                    data.add(NestedFeeModel(obj1.getString("subject"), nestedList))
                    data.add(NestedFeeModel(obj1.getString("subject"), nestedList))

                }
            } else {
                val msg = response.getString("msg")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    /**
     * Builds all four tabs from the fee response. Any thrown JSON or lookup exception falls
     * through to the catch and shows the JSON error, and in that case the pager is not set up.
     */
    private fun parseResponse(response: JSONObject) {
        try {
            // A status other than 1 shows the server's msg as a toast instead. If msg is missing,
            // getString throws and the JSON error is shown.
            if (response.optInt("status") == 1) {
                val list = response.getJSONArray("data")
                val data1 = ArrayList<FeeModelData>()
                val data2 = ArrayList<FeeModelData>()
                val data = ArrayList<NestedFeeModel>()
                // set tracks month names that already have a hostel-side entry and set2 does the
                // same for the monthly side. The first entry added for a month name gets true, and
                // later entries for the same name do not.
                val set = HashSet<String>()
                val set2 = HashSet<String>()
                var month: JSONObject
                var subject: String
                val size = list.length()

                // Each array element is one subject, with a months object keyed by arbitrary keys.
                // The keys are walked in the order JSONObject returns them, which is why the lists
                // are sorted afterwards.
                for (i in 0 until size) {
                    val obj1 = list.getJSONObject(i)
                    subject = obj1.optString("subject")
                    val months1 = obj1.getJSONObject("months")
                    val iterator1 = months1.keys()

                    val nestedList = ArrayList<FeeModel>()
                    var monthFee: FeeModel

                    while (iterator1.hasNext()) {
                        val monthKey = iterator1.next()
                        month = months1.getJSONObject(monthKey)

                        val monthName = month.getString("month")
                        // for regular fees the March status is derived from the amounts
                        if (!subject.equals("Other Fee", true) &&
                            !subject.equals(
                                "Hostel Other Fee",
                                true
                            ) && monthName.equals("March", true)
                        ) {
                            // optInt yields 0 for a missing or non-numeric value. For example,
                            // amount 5000 and given 3000 give Due, while given 5000 gives Paid,
                            // whatever status the server sent. The getString calls below still
                            // throw if a key is absent.
                            val fee = month.optInt("amount")
                            val feeGiven = month.optInt("given")

                            val monthStatus = if (feeGiven < fee) "Due" else "Paid"
                            val order = month.getString("order")
                            val monthName1 = month.getString("month")
                            val amount = month.getString("amount")
                            val given = month.getString("given")
                            val date = month.optString("date")

                            val status = monthStatus

                            monthFee = FeeModel(order, monthName1, amount, given, date, status)
                        } else {

                            val order = month.getString("order")
                            val monthName1 = month.getString("month")
                            val amount = month.getString("amount")
                            val given = month.getString("given")
                            val date = month.optString("date")
                            val status = month.getString("status")

                            monthFee = FeeModel(order, monthName1, amount, given, date, status)
                        }
                        nestedList.add(monthFee)
                    }

                    // This list holds every month, paid ones included, and goes to the first tab.
                    // Entries for the same subject in separate array elements are kept separate.
                    data.add(NestedFeeModel(obj1.getString("subject"), nestedList))

                    // Subject names are compared case-insensitively. A subject matching none of
                    // the three named cases goes to the final branch and lands on the monthly
                    // side.
                    if (subject.equals("Hostel Fee", true)) {
                        val months = obj1.getJSONObject("months")
                        val iterator = months.keys()
                        var monthName: String
                        var status: String
                        var amount: Int
                        var given: Int
                        var due: Boolean

                        while (iterator.hasNext()) {
                            val monthKey = iterator.next()
                            month = months.getJSONObject(monthKey)

                            monthName = month.getString("month")
                            status = month.optString("status")

                            amount = month.optInt("amount")

                            given = month.optInt("given")

                            // March counts as due whenever less has been paid than charged, even
                            // when its status field does not say Due.
                            due = monthName.equals("March", true) && given < amount

                            // A month marked Due adds its full amount string. A March that is only
                            // partly paid adds the remainder instead, so amount 5000 with given
                            // 3000 adds "2000".
                            if (status.equals("Due", true)) {
                                if (set.contains(monthName)) {
                                    data1.add(
                                        FeeModelData(
                                            mapMonth.getValue(month.getString("month")),
                                            subject,
                                            month.getString("amount")
                                        )
                                    )
                                } else {
                                    set.add(monthName)
                                    data1.add(
                                        FeeModelData(
                                            mapMonth.getValue(month.getString("month")),
                                            subject,
                                            month.getString("amount"), true
                                        )
                                    )
                                }
                            } else if (due) {
                                if (set.contains(monthName)) {
                                    data1.add(
                                        FeeModelData(
                                            mapMonth.getValue(month.getString("month")),
                                            subject,
                                            (amount - given).toString()
                                        )
                                    )
                                } else {
                                    set.add(monthName)
                                    data1.add(
                                        FeeModelData(
                                            mapMonth.getValue(month.getString("month")),
                                            subject,
                                            (amount - given).toString(),
                                            true
                                        )
                                    )
                                }
                            }
                        }
                    } else if (subject.equals("Hostel Other Fee", true)) {
                        val months = obj1.getJSONObject("months")
                        val iterator = months.keys()
                        var monthName: String
                        var amount: Int
                        var given: Int

                        while (iterator.hasNext()) {
                            val monthKey = iterator.next()
                            month = months.getJSONObject(monthKey)

                            // This branch uses the numeric month1 field to find the name, and
                            // shares set with Hostel Fee entries. The two therefore share the
                            // first-entry flag only when mapMonth2 returns exactly the same
                            // spelling as the Hostel Fee month string.
                            monthName =
                                mapMonth2.getValue(month.getInt("month1")) // month name by its number

                            given = month.getInt("given")

                            // amount now holds what is still owed. For example, 1200 charged and
                            // 800 given leaves 400, which is added. Exactly 1200 given leaves 0,
                            // so the month is skipped.
                            amount = month.getInt("amount") - given

                            if (amount > 0) {
                                if (set.contains(monthName)) {
                                    data1.add(
                                        FeeModelData(
                                            month.getInt("month1"),
                                            month.getString("month"),
                                            amount.toString()
                                        )
                                    )
                                } else {
                                    set.add(monthName)
                                    data1.add(
                                        FeeModelData(
                                            month.getInt("month1"),
                                            month.getString("month"),
                                            amount.toString(),
                                            true
                                        )
                                    )
                                }
                            }
                        }
                    } else if (subject.equals("Other Fee", true)) {
                        var monthName: String
                        var amount: Int
                        var due: Int
                        val months = obj1.getJSONObject("months")
                        val iterator = months.keys()

                        while (iterator.hasNext()) {
                            val monthKey = iterator.next()
                            month = months.getJSONObject(monthKey)

                            monthName =
                                mapMonth2.getValue(month.getInt("month1")) // month name by its number

                            // Despite its name, due holds the amount given, and amount becomes the
                            // balance. Only a positive balance creates an entry, and the entry
                            // also carries the month's status string.
                            due = month.getInt("given")

                            amount = month.getInt("amount") - due

                            if (amount > 0) {
                                // set2 is shared with the regular-subject branch below, so the
                                // true flag goes to whichever of those two entries for a month
                                // name is added first.
                                if (set2.contains(monthName)) {
                                    data2.add(
                                        FeeModelData(
                                            month.getInt("month1"),
                                            month.getString("month"),
                                            amount.toString(),
                                            false, month.getString("status")
                                        )
                                    )
                                } else {
                                    set2.add(monthName)
                                    data2.add(
                                        FeeModelData(
                                            month.getInt("month1"),
                                            month.getString("month"),
                                            amount.toString(),
                                            true, month.getString("status")
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        val months = obj1.getJSONObject("months")

                        val iterator = months.keys()
                        var monthName: String
                        var amount: Int
                        var status: String
                        var objt: JSONObject
                        var given: Int
                        var due: Boolean
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            objt = months.getJSONObject(key)

                            // The name is trimmed before the March test and the mapMonth lookup,
                            // so surrounding spaces do not cause a lookup failure.
                            monthName = objt.getString("month").trim()
                            status = objt.optString("status")

                            amount = objt.optInt("amount")

                            given = objt.optInt("given")

                            due = monthName.equals("March", true) && given < amount

                            // The rule matches Hostel Fee: a Due status adds the full amount, and
                            // a partly paid March adds amount minus given. Here the status string
                            // is also passed on.
                            if (status.equals("Due", true)) {
                                if (set2.contains(monthName)) {
                                    data2.add(
                                        FeeModelData(
                                            mapMonth.getValue(monthName),
                                            subject,
                                            objt.getString("amount"), false, status
                                        )
                                    )
                                } else {
                                    set2.add(monthName)
                                    showLog(this, monthName)
                                    data2.add(
                                        FeeModelData(
                                            mapMonth.getValue(monthName),
                                            subject,
                                            objt.getString("amount"), true, status
                                        )
                                    )
                                }
                            } else if (due) {
                                if (set2.contains(monthName)) {
                                    data2.add(
                                        FeeModelData(
                                            mapMonth.getValue(monthName),
                                            subject,
                                            (amount - given).toString(), false,
                                            status
                                        )
                                    )
                                } else {
                                    set2.add(monthName)
                                    data2.add(
                                        FeeModelData(
                                            mapMonth.getValue(monthName),
                                            subject,
                                            (amount - given).toString(), true,
                                            status
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // The sorts are skipped for lists of zero or one entry. The order comes from the
                // month comparators.
                if (data2.size > 1) {
                    data2.sortWith(ActivityFeeLegacyMonthlyFeeMonthComparator())
                }
                if (data1.size > 1) {
                    data1.sortWith(ActivityFeeLegacyHostelFeeMonthComparator())
                }

                // fails the parse when an amount isn't numeric
                for (v in data1) {
                    v.feeAmount.toFloat()
                }

                var frag: Fragment

                // Every fragment receives fee_month, and the three list tabs also get their list
                // under the key data.
                val bundle1 = Bundle()
                bundle1.putParcelableArrayList("data", data1)
                bundle1.putInt("fee_month", feeMonth)
                val frg1 = FragmentHostelFee()
                frg1.arguments = bundle1

                val bundle2 = Bundle()
                bundle2.putParcelableArrayList("data", data2)
                bundle2.putInt("fee_month", feeMonth)

                // A feeMonth of 5 or 7 selects the instalment versions of both the monthly and the
                // overview fragments. Any other value, including the default 0, selects the
                // regular ones.
                frag = if (feeMonth == 5 || feeMonth == 7) {
                    FragmentMonthlyFeeInstalment()
                } else {
                    FragmentMonthlyFee()
                }
                frag.arguments = bundle2

                val bundle = Bundle()
                bundle.putParcelableArrayList("data", data)
                bundle.putInt("fee_month", feeMonth)
                val frag1: Fragment = if (feeMonth == 5 || feeMonth == 7) {
                    FragmentViewFeeInstalment()
                } else {
                    FragmentViewFee()
                }

                frag1.arguments = bundle

                val bundle4 = Bundle()
                bundle4.putInt("fee_month", feeMonth)
                val frg4 = FragmentFeeReceipt()
                frg4.arguments = bundle4

                // The tab host is made visible only once there is content to show.
                act_host.visibility = View.VISIBLE
                // The tab order is overview of all months, monthly and other dues, hostel dues,
                // then receipts.
                pager.adapter = FeePagerAdapter(
                    supportFragmentManager, arrayOf(
                        frag1,
                        frag,
                        frg1,
                        frg4
                    )
                )
                // The tabs are linked to the pager after its adapter is set, so the tab strip can
                // read the pages.
                sliding_tabs_fee!!.setupWithViewPager(pager)

            } else {
                val msg = response.getString("msg")
                showShortToast(this, msg)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles both requests by code. Code 200 only starts the fee request, and code 100 builds the
     * screen.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // The progress bar is hidden on any response, before the code is checked.
        progressBar.visibility = View.GONE
        try {
            when (requestCode) {
                100 -> parseResponse(response)
                // If app info reports a status other than 1, nothing further happens and the fee
                // request is never sent.
                200 -> if (response.optInt("status") == 1) {

                    // A missing data, status-info or fee_month key throws here. The catch below
                    // only prints the trace, so no message is shown and the fee request is
                    // skipped.
                    feeMonth = response.getJSONObject("data").getJSONObject("status-info")
                        .getInt("fee_month")

                    // Connectivity is checked again because time may have passed since onCreate.
                    if (hasInternet(this)) {
                        val pref = this.getSharedPreferences("login", Context.MODE_PRIVATE)

                        val idNo = pref.getString("idno", "")
                        val session = pref.getString("session", "")
                        val schID = pref.getString("school_id", "")

                        // The values come straight from the login preferences and are placed into
                        // the query without change. A missing key gives an empty parameter.
                        val url = "$FEE?idno=$idNo&session=$session&school_id=$schID"
                        showLog(this, url)

                        VolleyHandler.addRequestWithoutPostParam(
                            this,
                            url,
                            100,
                            2
                        )
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Any failure of either request hides the progress bar and shows the same server error. A
     * failed app-info request also means the fee request never runs.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progressBar.visibility = View.GONE
        showServerError(this)
        showLog(this, error)
    }

    private fun getPocketDue(uid: String, session: String) {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityFeeLegacyGetPocketDueTask(this, uid, session)
            )
        }
    }

    /**
     * All three values start at 0. If the result is not successful, the alert still appears
     * showing zeros. On success, optInt gives 0 for any missing field.
     */
    internal fun processRequest(result: JSONObject) {
        try {
            val total = AtomicReference<Int?>(0)
            val debit = AtomicReference<Int?>(0)
            val due = AtomicReference<Int?>(0)
            if (isRequestSuccessful(result)) {
                total.set(result.optInt("credit"))
                debit.set(result.optInt("debit"))
                due.set(result.optInt("total_due"))
            }

            // The references are passed as they are, and the alert builder reads the credit, debit
            // and due values from them.
            alert(ActivityFeeLegacyDueDetailsAlert(debit, total, due)).show()

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }


    /**
     * Connectivity is checked again, with an alert, and then the task runs on the IO dispatcher
     * with this activity and the three stored identifiers.
     */
    private fun getPocketDueVVRS(admNo: String, idNo: String, session: String) {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityFeeLegacyGetPocketDueVVRSTask(this, admNo, idNo, session)
            )
        }
    }

    /**
     * A missing or non-numeric outstanding value falls back to 0.0, so the alert is shown in
     * either case.
     */
    internal fun parseRequest(result: JSONObject) {
        try {
            val outstanding = result.optDouble("outstanding", 0.0)
            alert(ActivityFeeLegacyPocketMoneyDuesAlert(outstanding)).show()

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }
}
