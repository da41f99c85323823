/*
 * Shows a student's outstanding fees in a tabbed pager and starts a gateway-specific payment
 * activity for a chosen payment. Loading is a chain of three VolleyHandler requests, and each one
 * is sent only when the previous reply succeeds. The chain is the fee month list (code 1485), then
 * the app info with payment settings (code 200), then the fee record itself (code 100), whose
 * reply falls through to parseResponse. The 200 reply fills the gateway fields and reads the
 * student details from the "login" preferences. parseResponse then copies feeMonth,
 * isOnlinePaymentEnable and feeMonthList into the fragments' arguments. The OnlinePaymentMed
 * callback onPayClicked picks a target activity from onlinePayMode and checks the student's email
 * and phone.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.pager.OnlinePayPagerAdapter
import com.jalrinix.schoolapp.fragment.FragmentPayHostelFee
import com.jalrinix.schoolapp.fragment.FragmentPayMonthlyFee
import com.jalrinix.schoolapp.fragment.FragmentPayTransportFee
import com.jalrinix.schoolapp.fragment.instalment.FragmentPayMonthlyFeeInstalment
import com.jalrinix.schoolapp.fragment.meds.OnlinePaymentMed
import com.jalrinix.schoolapp.model.FeeModel
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.test.AtomCredentialsModel
import com.jalrinix.schoolapp.utils.GET_FEE_MONTH
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.FEE
import com.jalrinix.schoolapp.utils.SERVER
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.isAppMlbarh
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonth2
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import java.util.Date

import org.json.JSONObject

class ActivityOnlinePayment : AppCompatActivity(), ResponseCallback, OnlinePaymentMed {

    /**
     * Read from "fee_month" in the status-info of the 200 reply and stays 0 until then. It is
     * passed to every fee fragment, and a value of 5 or 7 makes parseResponse use the instalment
     * fragment for monthly dues.
     */
    private var feeMonth: Int = 0
    /**
     * Read from "online_payment" with optInt, so it stays 0 when the key is absent. It is
     * forwarded as "online_pay" in every fragment bundle.
     */
    private var isOnlinePaymentEnable: Int = 0
    /**
     * The "login" preferences, assigned in onCreate. onStart and the 200 handler read the session
     * and student details through the ?. operator, so those reads are skipped if it is still null.
     */
    private var sp: SharedPreferences? = null

    /**
     * Selects the payment activity in onPayClicked. Values 0 to 8 have branches (5 and 6 share
     * one), and any other value makes a pay click do nothing. It is read with optInt, so a missing
     * "online_pay_mode" gives 0, the branch that runs no credential or contact checks.
     */
    private var onlinePayMode: Int = 0

    /**
     * Parsed with Gson from the "atom_credentials" string of the 200 reply and forwarded only to
     * ActivityAtomPayment, in the onlinePayMode 7 branch.
     */
    private var atomCredentialsModel: AtomCredentialsModel? = null

    /**
     * Loading starts in onStart, which Android calls after onCreate, so sp is already assigned
     * when the first request reads the session from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_payment)
        val appColor = getAppColor(this)
        // statusBarColor exists only from API 21, hence the version guard; the tab strip is tinted
        // on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<com.google.android.material.tabs.TabLayout>(R.id.sliding_tabs_fee_pay)
                .setBackgroundColor(appColor)
        val data = intent.getStringExtra("data")
        // Only a non-null "data" extra shows the result dialog. makeDialog styles it for "1" or
        // "0" and leaves any other value with the layout's defaults.
        if (intent.getStringExtra("data") != null) {
            makeDialog(data!!).show()
        }
        sp = getSharedPreferences("login", Context.MODE_PRIVATE)
    }

    /**
     * URL for the fee record, built in the 200 handler from idno, session and school_id. It is
     * empty until then, so loadDataFromServer is only meaningful after that handler has run.
     */
    private var feeAPI: String = ""
    /**
     * id_2, session, name and className come from preferences as nullable strings and are passed
     * on as they are; only phone and mail are forced to non-null.
     */
    private var id_2: String? = ""
    private var session: String? = ""
    private var name: String? = ""
    /**
     * phone and mail fall back to "" so the isLegitString, length and Patterns checks in
     * onPayClicked and checkEssentialParams can run on them directly.
     */
    private var phone: String = ""
    private var mail: String = ""
    private var className: String? = ""
    /**
     * merchantId, payKey, paySalt and token come from status-info through optString. A missing key
     * leaves "", and the gateway branches that need that value then show the credential toast
     * instead of starting a payment.
     */
    private var merchantId: String = ""
    private var payKey: String = ""
    private var paySalt: String = ""
    private var token: String = ""

    /**
     * Runs each time the activity becomes visible, including on return from a payment activity, so
     * the whole request chain runs again and the pager is rebuilt with fresh data. Without a
     * connection nothing is requested, and on a first start the pager stays empty.
     */
    override fun onStart() {
        super.onStart()
        if (hasInternet(this)) {
            session = sp?.getString("session", "")
            // First step of the chain. The session is read fresh from preferences here and read
            // again in the 200 handler. Code 1485 routes the reply to the month-list branch of
            // onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, GET_FEE_MONTH + "?session=" + session, 1485, 2)
        }
    }

    /**
     * Month list from the 1485 reply. It is cleared and refilled on each reply, so repeated
     * onStart calls do not duplicate entries, and it is passed as "fee_month_name" to the monthly
     * and hostel fragments but not the transport one.
     */
    private val feeMonthList: ArrayList<NewFeeModel> = ArrayList()

    /**
     * Requests the fee record with code 100. onLegitResponse sends every code other than 200 and
     * 1485 to parseResponse, so this reply is what builds the pager. It is called from the 200
     * handler right after feeAPI is set.
     */
    internal fun loadDataFromServer() {
        if (hasInternet(this@ActivityOnlinePayment)) {
            VolleyHandler.addRequestWithoutPostParam(this, feeAPI, 100, 2)
        }
    }

    /**
     * Builds the result dialog without showing it. The OK listener captures the var dialog, which
     * is still null when the lambda is created but is assigned before this method returns, so it
     * holds the dialog by the time the button can be tapped.
     */
    private fun makeDialog(dialogType: String): AlertDialog {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val inflate = View.inflate(this, R.layout.dialog_transaction_status, null)
        // The comparison ignores case: "1" loads an animation from a raw resource with the success
        // text, and "0" loads the fail icon with the failure text.
        if (dialogType.equals("1", true)) {
            Glide.with(this).load(R.raw.green_anim).into(inflate.findViewById<View>(R.id.img_trans) as ImageView)
            (inflate.findViewById<View>(R.id.status_txt) as TextView).text = "Transaction Successful"
            (inflate.findViewById<View>(R.id.status_txt) as TextView).setTextColor(-16711936)
        } else if (dialogType.equals("0", true)) {
            Glide.with(this).load(R.drawable.fail_icon).into((inflate.findViewById<View>(R.id.img_trans) as ImageView))
            (inflate.findViewById<View>(R.id.status_txt) as TextView).text = "Transaction Failed"
            (inflate.findViewById<View>(R.id.status_txt) as TextView).setTextColor(-65536)
        }
        inflate.findViewById<View>(R.id.ok_bt).setOnClickListener { dialog!!.dismiss() }
        builder.setView(inflate)
        dialog = builder.create()
        return dialog
    }

    /**
     * Turns the fee reply into two row lists: res3 for hostel dues ("Hostel Fee" and "Hostel Other
     * Fee") and res4 for everything else. Each entry of a fee's "months" object adds at most one
     * FeeModelData row. The boolean argument is true only for the first row of a month key within
     * its group, tracked by mh for hostel rows and mo for the rest. Both sets are shared across
     * all subjects in the reply. A missing required key, or a month absent from mapMonth or
     * mapMonth2, throws into the catch, which shows the JSON error and builds no pager.
     */
    private fun parseResponse(response: JSONObject) {
        try {
            if (response.optInt("status") == 1) {
                val data = response.getJSONArray("data")
                val res3 = ArrayList<FeeModelData>()
                val res4 = ArrayList<FeeModelData>()
                val mh = HashSet<String>()
                val mo = HashSet<String>()
                for (i in 0 until data.length()) {
                    val fee = data.getJSONObject(i)
                    // Every month entry of every subject must carry order, month, amount, given
                    // and status as strings, because this loop uses getString; one missing key
                    // aborts the whole parse.
                    val months = fee.getJSONObject("months")
                    var month1: JSONObject
                    val itr = months.keys()
                    val list = ArrayList<FeeModel>()
                    while (itr.hasNext()) {
                        month1 = months.getJSONObject(itr.next())
                        val order = month1.getString("order")
                        val monthName = month1.getString("month")
                        val amount = month1.getString("amount")
                        val given = month1.getString("given")
                        val date = month1.optString("date")
                        val validity = month1.getString("status")
                        list.add(FeeModel(order, monthName, amount, given, date, validity))
                    }
                    val subject = fee.optString("subject")
                    // Subjects are matched ignoring case, and the first matching branch wins; any
                    // subject not named here goes to the else branch.
                    when {
                        subject.equals("Hostel Fee", true) -> {
                            val monthArray = fee.getJSONObject("months")
                            val monthKeys = monthArray.keys()

                            while (monthKeys.hasNext()) {
                                val month = monthArray.getJSONObject(monthKeys.next())
                                // Unlike the else branch, the month name is not trimmed here, so
                                // it is used exactly as sent both as the mh key and as the
                                // mapMonth key.
                                val mth = month.getString("month")
                                val status = month.getString("status")
                                val amt = month.optInt("amount", 0)
                                val given = month.optInt("given", 0)
                                // A month counts as owed in two cases. If its status is "Due" (any
                                // case), the row carries the full amount string. If it is March
                                // and given is below amount, the row carries the balance. For
                                // example, March with amount 1200, given 500 and status "Paid"
                                // yields a row of 700. optInt turns an amount that cannot be read
                                // as a number into 0, and then the March rule cannot apply.
                                val checkGiven = mth.equals("March", true) && given < amt
                                if (status.equals("Due", true)) {
                                    // The first due row of a month name in the hostel group gets
                                    // the true flag. Later rows with the same name, from this
                                    // subject or from "Hostel Other Fee" when the names match, get
                                    // the constructor's default.
                                    if (mh.contains(mth)) {
                                        val map = mapMonth.getValue(month.getString("month"))
                                        val month2 = map.toInt()
                                        val amount = month.getString("amount")
                                        res3.add(FeeModelData(month2, subject, amount))
                                    } else {
                                        mh.add(mth)
                                        val map = mapMonth.getValue(month.getString("month"))
                                        val month3 = map.toInt()
                                        val amount = month.getString("amount")
                                        res3.add(FeeModelData(month3, subject, amount, true))
                                    }
                                } else if (checkGiven) {
                                    if (mh.contains(mth)) {
                                        val map = mapMonth.getValue(month.getString("month"))
                                        val month2 = map.toInt()
                                        // given is below amt here because checkGiven requires it,
                                        // so this balance is always positive.
                                        val amount = (amt - given).toString()
                                        res3.add(FeeModelData(month2, subject, amount))
                                    } else {
                                        mh.add(mth)
                                        val map = mapMonth.getValue(month.getString("month"))
                                        val month3 = map.toInt()
                                        val amount = (amt - given).toString()
                                        res3.add(FeeModelData(month3, subject, amount, true))
                                    }
                                }
                            }
                        }
                        // These entries are keyed by the integer "month1", and mapMonth2 turns it
                        // into the mh key. They share first-row flags with "Hostel Fee" only when
                        // that name matches the Hostel Fee month text. Status is ignored: a row is
                        // added only when amount minus given is positive, so amount 800 with given
                        // 800 adds nothing. The second FeeModelData field here is the entry's own
                        // "month" text rather than the subject.
                        subject.equals("Hostel Other Fee", true) -> {
                            val monthArray = fee.getJSONObject("months")
                            val monthKeys = monthArray.keys()
                            while (monthKeys.hasNext()) {
                                val month = monthArray.getJSONObject(monthKeys.next())
                                val iMonth = mapMonth2.getValue(month.getInt("month1"))
                                val given = month.getInt("given")
                                val balance = month.getInt("amount") - given
                                if (balance > 0) {
                                    if (mh.contains(iMonth)) {
                                        res3.add(FeeModelData(month.getInt("month1"), month.getString("month"), balance.toString()))
                                    } else {
                                        mh.add(iMonth)
                                        res3.add(FeeModelData(month.getInt("month1"), month.getString("month"), balance.toString(), true))
                                    }
                                }
                            }
                        }
                        // Same balance rule as "Hostel Other Fee", but rows go into res4 with
                        // flags tracked in mo, and the entry's status is carried as the fifth
                        // argument.
                        subject.equals("Other Fee", true) -> {
                            val monthArray = fee.getJSONObject("months")
                            val monthKeys = monthArray.keys()
                            while (monthKeys.hasNext()) {
                                val month = monthArray.getJSONObject(monthKeys.next())
                                val iMonth = mapMonth2.getValue(month.getInt("month1"))
                                val given = month.getInt("given")
                                val balance = month.getInt("amount") - given

                                if (balance > 0) {
                                    if (mo.contains(iMonth)) {
                                        res4.add(FeeModelData(month.getInt("month1"), month.getString("month"), balance.toString(), false, month.getString("status")))
                                    } else {
                                        mo.add(iMonth)
                                        res4.add(FeeModelData(month.getInt("month1"), month.getString("month"), balance.toString(), true, month.getString("status")))
                                    }
                                }
                            }
                        }
                        else -> {
                            // Every other subject, including "Transport Fee", goes through here
                            // with the month name trimmed before the mapMonth lookup. Rules and
                            // amounts match the "Hostel Fee" branch, plus the status argument.
                            // Because mo is shared with "Other Fee", the first-row flag for a
                            // month goes to whichever of these subjects the reply lists first.
                            val monthArray = fee.getJSONObject("months")
                            val monthKeys = monthArray.keys()
                            while (monthKeys.hasNext()) {
                                val month = monthArray.getJSONObject(monthKeys.next())
                                val mth = month.getString("month").trim()
                                val status = month.getString("status")
                                val amt = month.optInt("amount", 0)
                                val given = month.optInt("given", 0)
                                val checkGiven = mth.equals("March", true) && given < amt
                                if (status.equals("Due", true)) {
                                    if (mo.contains(mth)) {
                                        val map = mapMonth.getValue(mth)
                                        val month1 = map.toInt()
                                        val amount = month.getString("amount")
                                        res4.add(FeeModelData(month1, subject, amount, false, month.getString("status")))
                                    } else {
                                        mo.add(mth)
                                        val map = mapMonth.getValue(mth)
                                        val month1 = map.toInt()
                                        val amount = month.getString("amount")
                                        res4.add(FeeModelData(month1, subject, amount, true, month.getString("status")))
                                    }
                                } else if (checkGiven) {
                                    if (mo.contains(mth)) {
                                        val map = mapMonth.getValue(mth)
                                        val month2 = map.toInt()
                                        val amount = (amt - given).toString()
                                        res4.add(FeeModelData(month2, subject, amount, false, month.getString("status")))
                                    } else {
                                        mo.add(mth)
                                        val map = mapMonth.getValue(mth)
                                        val month3 = map.toInt()
                                        val amount = (amt - given).toString()
                                        res4.add(FeeModelData(month3, subject, amount, true, month.getString("status")))
                                    }
                                }
                            }
                        }
                    }
                }
                // sortBy sorts in place by month number and is stable, so rows sharing a month
                // number keep the order in which they were added.
                res4.sortBy { it.month }
                res3.sortBy { it.month }

                // Fails on a non-numeric hostel amount before any fragment is set up
                for (i in res3) {
                    val compute = i.feeAmount.toFloat()
                }

                // Both bundles carry the same fee_month, online_pay and fee_month_name values.
                // These were set by the 1485 and 200 handlers before the fee request was issued.
                val hostelBundle = Bundle().also {
                    it.putParcelableArrayList("data", res3)
                    it.putInt("fee_month", feeMonth)
                    it.putInt("online_pay", isOnlinePaymentEnable)
                    it.putParcelableArrayList("fee_month_name", feeMonthList)
                }
                val hostelDueFrag = FragmentPayHostelFee()
                hostelDueFrag.arguments = hostelBundle

                val monthlyBundle = Bundle().also {
                    it.putParcelableArrayList("data", res4)
                    it.putInt("fee_month", feeMonth)
                    it.putInt("online_pay", isOnlinePaymentEnable)
                    it.putParcelableArrayList("fee_month_name", feeMonthList)
                }

                // The instalment variant is chosen when feeMonth is 5 or 7; both variants receive
                // the same arguments.
                val monthlyDueFrag = if (feeMonth == 5 || feeMonth == 7) {
                    FragmentPayMonthlyFeeInstalment()
                } else {
                    FragmentPayMonthlyFee()
                }
                monthlyDueFrag.arguments = monthlyBundle

                findViewById<LinearLayout>(R.id.act_host).visibility = View.VISIBLE
                // When isAppJDS() is true, the pager shows the monthly and transport tabs and the
                // hostel fragment built above is never attached; otherwise it shows the monthly
                // and hostel tabs.
                if (isAppJDS()) {
                    val transportFrag = FragmentPayTransportFee()
                    // Rows whose feeType equals "Transport Fee" exactly (case-sensitive, unlike
                    // the subject match above) are rebuilt into the transport bundle and then
                    // removed from res4.
                    transportFrag.arguments = getTransportData(res4.filter { a -> a.feeType == "Transport Fee" })
                    res4.removeAll { it.feeType == "Transport Fee" }
                    findViewById<ViewPager>(R.id.fee_pager)
                            .adapter = OnlinePayPagerAdapter(supportFragmentManager, arrayOf("Monthly Dues",
                            "Transport"), *arrayOf<Fragment>(monthlyDueFrag, transportFrag))
                } else {
                    findViewById<ViewPager>(R.id.fee_pager)
                            .adapter = OnlinePayPagerAdapter(supportFragmentManager, arrayOf("Monthly Dues",
                            "Hostel Dues"), *arrayOf<Fragment>(monthlyDueFrag, hostelDueFrag))
                }
                val tabsFeePay = findViewById<com.google.android.material.tabs.TabLayout>(R.id.sliding_tabs_fee_pay)

                // Called after the adapter is assigned, so the tabs follow the adapter set just
                // above. Each rerun from onStart replaces the previous adapter.
                tabsFeePay.setupWithViewPager(findViewById(R.id.fee_pager))
            } else {
                // For a status other than 1, the server's msg is shown. getString throws if msg is
                // missing, which lands in the catch with the JSON error toast.
                val msg = response.getString("msg")
                showShortToast(this@ActivityOnlinePayment, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityOnlinePayment)
        }
    }

    /**
     * Copies each transport row with the flag set to true, so every transport month counts as a
     * first row. Unlike the other two bundles, this one has no fee_month_name.
     */
    private fun getTransportData(list: List<FeeModelData>): Bundle {
        val res: ArrayList<FeeModelData> = ArrayList()
        for (i in list) {
            res.add(FeeModelData(i.month, i.feeType, i.feeAmount, true))
        }
        return Bundle().also {
            it.putParcelableArrayList("data", res)
            it.putInt("fee_month", feeMonth)
            it.putInt("online_pay", isOnlinePaymentEnable)
        }
    }

    /**
     * Dispatches by request code. 1485 and 200 are steps of the loading chain, and every other
     * code, which in this class is only 100, goes to parseResponse. The progress bar is hidden on
     * the first reply of any kind, before the chain has finished.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        when (requestCode) {
            200 -> try {
                // A status other than 1 ends the chain silently: no fee request is sent and no
                // pager is built.
                if (response.optInt("status") == 1) {
                    val data = response.getJSONObject("data")
                    val statusInfo = data.getJSONObject("status-info")
                    // fee_month is read with getInt and is required, so its absence throws and
                    // shows the JSON error before the fee request. The other status-info keys fall
                    // back to defaults.
                    feeMonth = statusInfo.getInt("fee_month")
                    isOnlinePaymentEnable = statusInfo.optInt("online_payment")
                    onlinePayMode = statusInfo.optInt("online_pay_mode")
                    merchantId = statusInfo.optString("mid")
                    payKey = statusInfo.optString("pay_key")
                    paySalt = statusInfo.optString("salt")
                    token = statusInfo.optString("token")

                    // If sp were null, this block and the fee request inside it would be skipped.
                    sp?.apply {
                        id_2 = getString("idno", "")
                        session = getString("session", "")
                        val school_id_2 = getString("school_id", "")
                        name = getString("name", "")
                        phone = getString("mobile", "") ?: ""
                        mail = getString("email", "") ?: ""
                        className = getString("class", "")

                        // Values are inserted unencoded. With idno "A1", session "S1" and
                        // school_id "7", the URL is FEE followed by
                        // "?idno=A1&session=S1&school_id=7".
                        feeAPI = "$FEE?idno=$id_2&session=$session&school_id=$school_id_2"

                        loadDataFromServer()
                    }

                    // Parsed after the fee request has been queued, so an exception here shows the
                    // JSON error but does not stop that request.
                    val atomCred = response.optString("atom_credentials")
                    atomCredentialsModel = Gson().fromJson(atomCred, AtomCredentialsModel::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            1485 -> try {
                if (response.optInt("status") == 1) {
                    // data is a JSON array string of NewFeeModel. A status other than 1 or a parse
                    // failure ends the chain with only a stack trace and no toast, and the
                    // progress bar is already hidden.
                    val list = Gson().fromJson(response.optString("data"), Array<NewFeeModel>::class.java).toMutableList()
                    feeMonthList.clear()
                    feeMonthList.addAll(list)
                    VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 200, 2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> parseResponse(response)
        }
    }

    /**
     * Any failed request ends the chain with the server error toast. There is no retry here; the
     * next onStart starts again from 1485.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        showServerError(this)
        showLog(this, error)
    }

    /**
     * When isAppMlbarh() is true, ActivityPaymentVas starts without any checks, whatever
     * onlinePayMode is. Otherwise onlinePayMode picks the activity and the checks that run first.
     * Each failed check shows one long toast and starts nothing.
     */
    override fun onPayClicked(monthCount: String, finalPayModel: FinalPayModel, payType: String) {
        showLog(this, finalPayModel)
        showLog(this, monthCount)

        if (isAppMlbarh()) {
            val intent = Intent(this, ActivityPaymentVas::class.java).also { intent ->
                intent.putExtra("amount", finalPayModel.feeAmt.toString())
                intent.putExtra("model", finalPayModel)
                intent.putExtra("mc", monthCount)
                intent.putExtra("pay_type", payType)
            }
            startActivity(intent)
        } else {
            // Mode 1 needs merchantId, payKey and paySalt, an email that matches
            // Patterns.EMAIL_ADDRESS, and a phone longer than 9 characters: 10 characters pass, 9
            // fail. It is the only branch that passes name and token.
            if (onlinePayMode == 1) {
                if (isLegitString(merchantId) && isLegitString(payKey) && isLegitString(paySalt)) {
                    if (isLegitString(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                        if (isLegitString(phone) && phone.length > 9) {
                            val intent = Intent(this, ActivityPaymentDirectToClient::class.java).also {
                                it.putExtra("amount", finalPayModel.feeAmt.toString())
                                it.putExtra("name", name)
                                it.putExtra("email", mail)
                                it.putExtra("phone", phone)
                                it.putExtra("model", finalPayModel)
                                it.putExtra("mc", monthCount)
                                it.putExtra("pay_type", payType)
                                it.putExtra("mid", merchantId)
                                it.putExtra("key", payKey)
                                it.putExtra("salt", paySalt)
                                it.putExtra("token", token)
                            }
                            startActivity(intent)
                        } else {
                            Toast.makeText(this, "Invalid phone number please contact your school", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(this, "Email is not valid please update your email in my profile", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, "Credential error occurred!", Toast.LENGTH_LONG).show()
                }
            } else if (onlinePayMode == 0) {
                // Mode 0, which is also the value when online_pay_mode was missing, passes only
                // model, mc and pay_type and checks nothing.
                val intent: Intent = Intent(this@ActivityOnlinePayment, ActivityPaymentHandler::class.java)
                intent.putExtra("model", finalPayModel)
                intent.putExtra("mc", monthCount)
                intent.putExtra("pay_type", payType)
                startActivity(intent)
            } else if (onlinePayMode == 2) {
                // Mode 2 needs payKey and paySalt but not merchantId, followed by the same email
                // and phone checks.
                if (isLegitString(payKey) && isLegitString(paySalt)) {
                    if (isLegitString(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                        if (isLegitString(phone) && phone.length > 9) {
                            val intent = Intent(this, ActivityPaymentNew::class.java).also { intent ->
                                intent.putExtra("amount", finalPayModel.feeAmt.toString())
                                intent.putExtra("model", finalPayModel)
                                intent.putExtra("mc", monthCount)
                                intent.putExtra("pay_type", payType)
                                intent.putExtra("key", payKey)
                                intent.putExtra("salt", paySalt)
                            }
                            startActivity(intent)
                        } else {
                            Toast.makeText(this, "Invalid phone number please contact your school", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(this, "Email is not valid please update your email in my profile", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, "Credential error occurred!", Toast.LENGTH_LONG).show()
                }
            } else if (onlinePayMode == 3) {
                // Modes 3 and 4 check only email and phone and need no stored credentials. They
                // pass finalPayModel.lastMonth instead of the whole model.
                if (isLegitString(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    if (isLegitString(phone) && phone.length > 9) {
                        startActivity(Intent(this, ActivityPaytmPayment::class.java).also { intent ->
                            intent.putExtra("amount", finalPayModel.feeAmt.toString())
                            intent.putExtra("last_month", finalPayModel.lastMonth)
                            intent.putExtra("mc", monthCount)
                            intent.putExtra("pay_type", payType)
                        })
                    } else {
                        Toast.makeText(this, "Invalid phone number please contact your school", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, "Email is not valid please update your email in my profile", Toast.LENGTH_LONG).show()
                }
            } else if (onlinePayMode == 4) {
                if (isLegitString(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    if (isLegitString(phone) && phone.length > 9) {
                        startActivity(Intent(this, ActivityEasypayPayment::class.java).also { intent ->
                            intent.putExtra("amount", finalPayModel.feeAmt.toString())
                            intent.putExtra("last_month", finalPayModel.lastMonth)
                            intent.putExtra("mc", monthCount)
                            intent.putExtra("pay_type", payType)
                        })
                    } else {
                        Toast.makeText(this, "Invalid phone number please contact your school", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, "Email is not valid please update your email in my profile", Toast.LENGTH_LONG).show()
                }
            } else if (onlinePayMode == 6 || onlinePayMode == 5) {
                if (isLegitString(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    if (isLegitString(phone) && phone.length > 9) {
                        // Modes 5 and 6 share the checks and extras and differ only in the target
                        // class. The credentials go under "pay_key" and "pay_salt", not the "key"
                        // and "salt" names used in modes 1 and 2.
                        val targetClass = if (onlinePayMode == 5) ActivityPayuHdfcVas::class.java else ActivityPayuHdfcVasWebView::class.java
                        val intent = Intent(this, targetClass).also { intent ->
                            intent.putExtra("amount", finalPayModel.feeAmt.toString())
                            intent.putExtra("model", finalPayModel)
                            intent.putExtra("mc", monthCount)
                            intent.putExtra("pay_type", payType)
                            intent.putExtra("pay_key", payKey)
                            intent.putExtra("pay_salt", paySalt)
                        }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "Invalid phone number please contact your school", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, "Email is not valid please update your email in my profile", Toast.LENGTH_LONG).show()
                }
            } else if (onlinePayMode == 7) {
                // Modes 7 and 8 use checkEssentialParams, which shows its own toast on failure.
                // Only mode 7 adds atomCredentialsModel.
                if (checkEssentialParams()) {
                    val intent = Intent(this, ActivityAtomPayment::class.java).also { intent ->
                        intent.putExtra("amount", finalPayModel.feeAmt.toString())
                        intent.putExtra("model", finalPayModel)
                        intent.putExtra("mc", monthCount)
                        intent.putExtra("pay_type", payType)
                        intent.putExtra("mid", merchantId)
                        intent.putExtra("pay_key", payKey)
                        intent.putExtra("atom_credentials", atomCredentialsModel)
                    }
                    startActivity(intent)
                }
            } else if (onlinePayMode == 8) {
                if (checkEssentialParams()) {
                    val intent = Intent(this, ActivityWorldlinePayment::class.java).also { intent ->
                        intent.putExtra("amount", finalPayModel.feeAmt.toString())
                        intent.putExtra("model", finalPayModel)
                        intent.putExtra("mc", monthCount)
                        intent.putExtra("pay_type", payType)
                        intent.putExtra("mid", merchantId)
                        intent.putExtra("pay_key", payKey)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    private fun startPaymentFlow(monthCount: String, model: FinalPayModel) {
        val txnId = SERVER.substringBefore('.') + "_" + id_2 + "_" + Date().time
        if (mail.isNullOrBlank())
            mail = "NA"
        if (phone.isNullOrBlank())
            phone = "NA"
        val data = JSONObject().also {
            it.put("Transection_id", txnId)
            it.put("Commission", "5")
            it.put("Total_Amount", model.totalAmt)
            it.put("First_Name", name)
            it.put("Last_Name", "NA")
            it.put("User_Email", mail)
            it.put("User_Phone", phone)
            it.put("school_name", SERVER.substringBefore('.'))
            it.put("session", session)
            it.put("month", monthCount)
            it.put("idno", id_2)
            it.put("fee_amt", model.feeAmt)
            it.put("cnv_amt", model.convFee)
            it.put("tax", model.tax)
            it.put("last_month", model.lastMonth)
            it.put("class", className)
            it.put("device", "android")
        }
        showLog(this, data)

        val encodedData = Base64.encodeToString(data.toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT)

        findViewById<WebView>(R.id.web).loadUrl("https://www.schoolfees.example/payment/?action=process&response=$encodedData")
    }

    private fun setupWebView() {
        findViewById<WebView>(R.id.web).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.web).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.web).settings.useWideViewPort = true
        findViewById<WebView>(R.id.web).settings.setSupportZoom(true)
        findViewById<WebView>(R.id.web).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.web).settings.displayZoomControls = false
        findViewById<WebView>(R.id.web).scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        findViewById<WebView>(R.id.web).isScrollbarFadingEnabled = false
        findViewById<WebView>(R.id.web).addJavascriptInterface(JSI(), "Android")
        findViewById<WebView>(R.id.web).settings.pluginState = WebSettings.PluginState.ON
        findViewById<WebView>(R.id.web).settings.allowFileAccess = true
        findViewById<WebView>(R.id.web).settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        findViewById<WebView>(R.id.web).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.web).settings.setEnableSmoothTransition(true)
        findViewById<WebView>(R.id.web).settings.setSupportMultipleWindows(true)
        findViewById<WebView>(R.id.web).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.web).settings.allowContentAccess = true
        findViewById<WebView>(R.id.web).settings.mediaPlaybackRequiresUserGesture = false
        findViewById<WebView>(R.id.web).webViewClient = WebViewClient()
    }

    inner class JSI {
        val activity: ActivityOnlinePayment get() = this@ActivityOnlinePayment

        @JavascriptInterface
        fun getResponceData(data: String) {
            showLog(this@ActivityOnlinePayment, data)
            GetResponceDataTask(data).also { this@ActivityOnlinePayment.runOnUiThread(it) }
        }
    }

    inner class GetResponceDataTask(private val data: String) : Runnable {

        override fun run() {
            try {
                Toast.makeText(this@ActivityOnlinePayment, "Getting Response!", Toast.LENGTH_LONG).show()
                Toast.makeText(this@ActivityOnlinePayment, data, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this@ActivityOnlinePayment)
            }
        }
    }

    /**
     * Runs the credential, email and phone checks in that order and toasts only the first failure.
     * Unlike modes 1 and 2, it requires merchantId and payKey but not paySalt.
     */
    private fun checkEssentialParams(): Boolean {
        if (isLegitString(merchantId) && isLegitString(payKey)) {
            if (isLegitString(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                if (isLegitString(phone) && phone.length > 9) {
                    return true
                } else {
                    Toast.makeText(this, "Invalid phone number please contact your school", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(this, "Email is not valid please update your email in my profile", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "Credential error occurred!", Toast.LENGTH_LONG).show()
        }
        return false
    }

    private fun launchPayment() {

    }
}
