/*
 * Runs a fee payment through the PayU CheckoutPro SDK and confirms the result before showing a
 * status dialog. onCreate copies the amount, key and salt extras and the profile from the "login"
 * preferences into fields. startPaymentFlow sets tranId and posts a Base64 record under request
 * code 8450, and a successful reply makes onLegitResponse call startPayService, which opens the
 * checkout. SDK results go to verifyTransaction, which checks the response hash and then either
 * asks for the transaction status through checkRequest or marks the transaction failed. tranId is
 * read by every later step, so startPaymentFlow has to run before any of them.
 */
package com.jalrinix.schoolapp.student_module

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.test.Payumoney
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.HASH_UPDATER
import com.jalrinix.schoolapp.utils.HDFC_VAS_DYNAMIC_SFURL
import com.jalrinix.schoolapp.utils.HDFC_VAS_SOFTWARE_UPDATE_FALLBACK
import com.jalrinix.schoolapp.utils.NEW_PAYMENT
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.getProgressDialog
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Date

/**
 * Implements ResponseCallback so VolleyHandler replies come back through onLegitResponse and
 * onErrorResponse, where only request code 8450 is acted on.
 */
class ActivityPayuHdfcVasWebView : AppCompatActivity(), ResponseCallback {

    /**
     * key goes into the payment params and the user credential, and salt is appended in
     * generateHashFromSDK and prefixed in verifyHash, so verification can only pass when both
     * match the values behind the gateway's hashes.
     */
    private var key: String = ""
    private var salt: String = ""
    /**
     * Stays empty until startPaymentFlow runs, then feeds the success URL, the PayU params and
     * every status update made by verifyTransaction.
     */
    private var tranId: String = ""
    /**
     * startPaymentFlow fills this; put replaces values by key, so a repeated call overwrites the
     * earlier record instead of adding to it.
     */
    val json: JSONObject = JSONObject()
    /**
     * Raw amount string from the intent, passed unchanged to setAmount and shown in
     * showAlertDialog.
     */
    private var feeAmount: String = ""
    private var phone: String = ""
    private var name: String = ""
    private var mail: String = ""
    private var id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_easypay_payment)
        // Missing extras become empty strings, so the fields are never null.
        feeAmount = intent?.getStringExtra("amount") ?: ""
        key = intent?.getStringExtra("pay_key") ?: ""
        salt = intent?.getStringExtra("pay_salt") ?: ""
        val sp = getSharedPreferences("login", MODE_PRIVATE)
        id = sp.getString("idno", "") ?: ""
        name = sp.getString("name", "") ?: ""
        phone = sp.getString("mobile", "") ?: ""
        mail = sp.getString("email", "") ?: ""

        // getParcelableExtra returns null when no "model" extra was sent, and the block below is
        // skipped.
        val finalPayModel = intent.getParcelableExtra<FinalPayModel>("model")

        if (finalPayModel != null) {
            val mc = intent.getStringExtra("mc") ?: ""
            val payType = intent.getStringExtra("pay_type") ?: ""
            safeDebugLog("if message is displayed it is debug file")
        }
    }

    /**
     * Re-reads the profile into locals that shadow the fields, so phone and mail can be null here,
     * which the isNullOrBlank checks below handle.
     */
    private fun startPaymentFlow(mc: String, model: FinalPayModel, payType: String) {
        val sp = getSharedPreferences("login", MODE_PRIVATE)
        val id = sp.getString("idno", "")
        val session = sp.getString("session", "")
        val name = sp.getString("name", "")
        val phone = sp.getString("mobile", "")
        val mail = sp.getString("email", "")
        val k = sp.getString("class", "")
        // Keeps the text before the first dot, or the whole string when there is none, e.g.
        // "abc.host" gives "abc".
        val server = getCurrentServer(applicationContext).substringBefore('.')
        // For example, server "abc", idno "1024" and time 1700000000000 give
        // "abc_1024_1700000000000". The millisecond time is the only part that differs between two
        // starts by the same student.
        tranId =
            "${server}_${id}_${Date().time}" // server - id - timestamp
        // Blank or missing contact details are sent as "NA" rather than empty.
        val user_mail = if (mail.isNullOrBlank()) "NA" else mail
        val user_phone = if (phone.isNullOrBlank()) "NA" else phone
        // Commission is convFee plus tax, e.g. 10.0 + 1.8 = 11.8, formatted with DECIMAL_FORMAT
        // before it is stored.
        val comm = DECIMAL_FORMAT.format(model.convFee + model.tax)
        json.put("Transaction_id", tranId)
        json.put("Commission", comm)
        json.put("Total_Amount", model.totalAmt)
        json.put("First_Name", name)
        json.put("Last_Name", "NA")
        json.put("User_Email", user_mail)
        json.put("User_Phone", user_phone)
        json.put("school_name", server)
        json.put("session", session)
        json.put("month", mc)
        json.put("idno", id)
        json.put("fee_amt", model.feeAmt)
        json.put("cnv_amt", model.convFee)
        json.put("tax", model.tax)
        json.put("last_month", model.lastMonth)
        json.put("class", k)
        json.put("device", "android")
        json.put("pay_type", payType)
        json.put("mid", "")

        safeDebugLog(json)
        // String.toByteArray uses UTF-8, and Base64.DEFAULT wraps lines, so the posted "json"
        // value may contain newlines.
        val data: String = Base64.encodeToString(json.toString().toByteArray(), Base64.DEFAULT)

        // The reply arrives in onLegitResponse or onErrorResponse with request code 8450.
        VolleyHandler.addRequestPOST(
            this,
            NEW_PAYMENT,
            8450,
            mutableMapOf("json" to data),
        )
    }

    /**
     * Called with the fields set in onCreate, not with the locals read in startPaymentFlow.
     */
    private fun startPayService(amount: String, phone: String, name: String, mail: String, id: String) {
        // The success and failure URLs are the same, so the landing page gets tranId as app_txn_id
        // whatever the outcome.
        val hdfcSuccessUrl = HDFC_VAS_DYNAMIC_SFURL + "?" + "app_txn_id=" + tranId

        val builder = PayUPaymentParams.Builder()
        // productinfo and firstname are read back from the SDK response in verifyHash, so they
        // must come back exactly as set here for the hash to match.
        builder.setAmount(amount)
            .setIsProduction(false)
            .setKey(key)
            .setProductInfo("kps_student_fee_${name}_$id")
            .setPhone(phone) // Set the phone
            .setTransactionId(tranId)
            .setFirstName(name)
            .setEmail(mail)
            .setSurl(hdfcSuccessUrl)
            .setFurl(hdfcSuccessUrl)
            .setUserCredential("$key:$phone") // Set User Credential

        val payUPaymentParams: PayUPaymentParams = builder.build()

        initUiSdk(payUPaymentParams)
    }

    /**
     * Every listener path either starts verification or finishes the activity.
     */
    private fun initUiSdk(payUPaymentParams: PayUPaymentParams) {
        PayUCheckoutPro.open(
            this,
            payUPaymentParams,
            object : PayUCheckoutProListener {
                // Success and failure share one path: the outcome is decided by the hash check and
                // the status lookup, not by which callback fired.
                override fun onPaymentSuccess(response: Any) {
                    verifyTransaction(response)
                }

                override fun onPaymentFailure(response: Any) {
                    verifyTransaction(response)
                }

                // Closes the screen without reporting any status for tranId.
                override fun onPaymentCancel(isTxnInitiated: Boolean) {
                    showLongToast(this@ActivityPayuHdfcVasWebView, "Transaction cancelled")
                    finish()
                }

                override fun onError(errorResponse: ErrorResponse) {
                    // Inside run, this is the message, and a null or blank one is replaced with a
                    // generic text.
                    errorResponse.errorMessage.run {
                        if (isNullOrBlank()) showLongToast(this@ActivityPayuHdfcVasWebView, "Unknown error occurred")
                        else showLongToast(this@ActivityPayuHdfcVasWebView, this)
                    }

                    finish()
                }

                override fun setWebViewProperties(webView: WebView, bank: Any?) {}

                override fun generateHash(
                    map: HashMap<String, String>,
                    hashGenerationListener: PayUHashGenerationListener,
                ) {
                    // Signs a hash only when the SDK supplies both keys and the digest is
                    // non-empty. Otherwise the listener is never called back.
                    if (map.containsKey("hashString") && map.containsKey("hashName")) {
                        val hashData = map["hashString"]
                        val hashName = map["hashName"]
                        // Salt is appended to the SDK string and the result is digested with
                        // SHA-512.
                        val hash: String = generateHashFromSDK(hashData!!, salt)
                        if (!TextUtils.isEmpty(hash)) {
                            val dataMap = HashMap<String, String>()
                            dataMap[hashName!!] = hash
                            hashGenerationListener.onHashGenerated(dataMap)
                        }
                    }
                }
            },
        )
    }

    /**
     * Uses the stored tranId and feeAmount, unlike the "NA" defaults of makeDialog.
     */
    private fun showAlertDialog(txnStatus: Boolean) {
        makeDialog(txnStatus, tranId, feeAmount).show()
    }

    /**
     * Unlike verifyTransaction, takes the transaction id from the response. A blank txnid shows a
     * dialog chosen by txnStatus, a hash mismatch reports failure, and a matching hash passes
     * status, txnid and amount to launchRequest.
     */
    private fun processResponse(response: Any?, txnStatus: Boolean) {
        try {
            val map = response as HashMap<*, *>
            map["payuResponse"]?.let { payuResponse ->
                val jsResponse = JSONObject(payuResponse.toString())
                val hashResponse: Boolean = verifyHash(jsResponse)
                val status = jsResponse.optString("status")
                val txnID = jsResponse.optString("txnid")
                val amount = jsResponse.optString("amount")

                if (txnID.isBlank()) {
                    makeDialog(txnStatus).show()
                } else {
                    if (hashResponse) launchRequest(status, txnID, amount)
                    else {
                        updateDBStatus(txnID, "failure")
                        makeDialog(false).show()
                    }
                }
            }
                ?: makeDialog(txnStatus).show()
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(this, "Unknown error occurred")
        }
    }

    /**
     * Checks the stored tranId and feeAmount, not the txnid inside the response. The return inside
     * the inline let leaves verifyTransaction once checkRequest is called.
     */
    private fun verifyTransaction(response: Any?) {
        try {
            val map = response as HashMap<*, *>
            map["payuResponse"]?.let { payuResponse ->
                val jsResponse = JSONObject(payuResponse.toString())
                val hashResponse: Boolean = verifyHash(jsResponse)
                if (hashResponse) return checkRequest(tranId, feeAmount)
                else updateFail(tranId, feeAmount)
            }
                ?: updateFail(tranId, feeAmount)
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(this, "Unknown error occurred")
        }
    }

    /**
     * Appends the salt to the hash string supplied by the SDK and returns its SHA-512 hex digest.
     */
    fun generateHashFromSDK(paymentParams: String, salt: String): String = calculateHash("SHA-512", "$paymentParams$salt")

    /**
     * Digests the UTF-8 bytes of the given string with the given algorithm and returns the hex form.
     */
    private fun calculateHash(type: String, hashString: String): String {
        val digest = MessageDigest.getInstance(type).apply { update(hashString.toByteArray()) }.digest()
        return getHexString(digest)
    }

    /**
     * Masking with 0xFF turns a signed byte into 0..255, e.g. byte -1 becomes "ff" and byte 10
     * becomes "a", padded to "0a". The result is two characters per byte, 128 for SHA-512.
     */
    private fun getHexString(data: ByteArray): String =
        buildString {
            data.forEach { eachByte ->
                var hex = Integer.toHexString(0xFF and eachByte.toInt())
                while (hex.length < 2) hex = "0$hex"
                append(hex)
            }
        }

    /**
     * true shows the success look and false the failure look. orderNo and amount default to "NA".
     */
    private fun makeDialog(dialogType: Boolean, orderNo: String = "NA", amount: String = "NA"): AlertDialog {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_transaction_status_vas, null)

        if (dialogType) {
            Glide.with(this@ActivityPayuHdfcVasWebView).load(R.raw.green_anim).into(view.findViewById<ImageView>(R.id.img_trans))
            view.findViewById<TextView>(R.id.status_txt).text = "Transaction Successful"
            view.findViewById<TextView>(R.id.status_txt).setTextColor(Color.GREEN)
        } else {
            Glide.with(this@ActivityPayuHdfcVasWebView).load(R.drawable.fail_icon).into(view.findViewById<ImageView>(R.id.img_trans))
            view.findViewById<TextView>(R.id.status_txt).text = "Transaction Failed"
            view.findViewById<TextView>(R.id.status_txt).setTextColor(Color.RED)
        }

        view.findViewById<TextView>(R.id.tv_order_number_vas).text = "Order No : $orderNo"
        view.findViewById<TextView>(R.id.tv_amount_vas).text = "Amount: ₹ $amount"

        // OK both dismisses the dialog and finishes the activity.
        view.findViewById<TextView>(R.id.ok_bt).setOnClickListener {
            dialog?.dismiss()
            finish()
        }

        // also stores the dialog before it is returned, so the OK listener created above can reach
        // it.
        return builder.setView(view).create().also { dialog = it }
    }

    private fun launchRequest(status: String, txnID: String, amount: String) {
    }

    /**
     * Offline, nothing happens: no progress dialog and no result dialog. Online, the shown
     * progress dialog is handed to checkRequestStatus on the IO dispatcher.
     */
    private fun checkRequest(txnID: String, amount: String) {
        if (hasInternet(this)) {
            val progressDialog = getProgressDialog(this)
            progressDialog.show()
            CoroutineScope(Dispatchers.IO).launch { checkRequestStatus(txnID, progressDialog, amount) }
        }
    }

    /**
     * Verify the status of transaction to confirm payment
     */
    fun parseResponse(result: JSONObject, txnID: String, amount: String) {
        if (result.isRequestSuccessful()) {
            val jsonObject = result.optJSONObject("transaction_details")
            if (jsonObject != null) {
                if (jsonObject.has(txnID)) {
                    val jsonObj = jsonObject.optJSONObject(txnID)
                    val status = jsonObj?.optString("status") ?: ""
                    if (status.equals("success", true)) {
                        // A missing addedon is sent as an empty string.
                        val additionalDate = jsonObject.optJSONObject(txnID)?.optString("addedon") ?: ""
                        // Posts the confirmation to the web view before the success dialog appears
                        // over it.
                        loadWebView("txn_id=$txnID&addedon=$additionalDate")
                        makeDialog(true, txnID, amount).show()
                    } else {
                        updateFail(txnID, amount)
                    }
                } else {
                    updateFail(txnID, amount)
                }
            } else {
                updateFail(txnID, amount)
            }
        } else {
            updateFail(txnID, amount)
        }
    }

    /**
     * Records the failure on the server and shows the failed dialog with the given id and amount.
     */
    private fun updateFail(txnID: String, amount: String) {
        updateDBStatus(txnID, "failure")
        makeDialog(false, txnID, amount).show()
    }

    /**
     * Skipped when offline. The request runs on IO and its reply is not read.
     */
    private fun updateDBStatus(txnID: String, txnStatus: String) {
        if (hasInternet(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    "$HASH_UPDATER?txnid=$txnID&txn_status=$txnStatus"
                )
            }
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        safeDebugLog("$requestCode->$response")

        // Only the reply to the initiation request is handled. Other request codes are logged and
        // ignored.
        if (requestCode == 8450) {
            val js = JSONObject(response)
            // The gateway opens only when the server accepts the record sent by startPaymentFlow.
            if (js.isRequestSuccessful()) startPayService(feeAmount, phone, name, mail, id)
            else {
                // Shows the server's "msg" when present, or a fixed fallback.
                val msg = js.optString("msg", "Unable to initiate transaction! Please try again after some time")
                showLongToast(this, msg)
            }
        }
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Errors from other request codes are dropped silently.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (requestCode == 8450) {
            error.printStackTrace()
            showLongToast(this, "Failed to initiate transaction! Please try again after some time")
        }
    }

    /**
     * Rebuilds the reverse hash from salt, status, empty slots, email, firstname, productinfo,
     * amount, txnid and key. Missing fields become "" through optString. The check is exact string
     * equality with the response's "hash".
     */
    private fun verifyHash(jsResponse: JSONObject): Boolean {
        val hash = jsResponse.optString("hash")
        val txnID = jsResponse.optString("txnid")
        val amount = jsResponse.optString("amount")
        val email = jsResponse.optString("email")
        val firstName = jsResponse.optString("firstname")
        val productinfo = jsResponse.optString("productinfo")
        val status = jsResponse.optString("status")
        val newHash = Payumoney.hashCal("SHA-512", "$salt|$status|||||||||||$email|$firstName|$productinfo|$amount|$txnID|$key")
        return hash == newHash
    }

    /**
     * Sends the parameters as a POST body, e.g. "txn_id=abc_1024_1700000000000&addedon=…", encoded
     * as UTF-8 bytes.
     */
    private fun loadWebView(parameters: String) {
        setupWebView()
        findViewById<WebView>(R.id.web_view_easypay).postUrl(HDFC_VAS_SOFTWARE_UPDATE_FALLBACK, parameters.toByteArray())
    }

    /**
     * Runs before every postUrl, so each load reapplies these settings and installs a new client.
     */
    private fun setupWebView() {
        findViewById<WebView>(R.id.web_view_easypay).settings.apply {
            domStorageEnabled = true // Enable DOM storage locating for the supplied URL.
            javaScriptEnabled = true // Enable JavaScript.
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setCacheMode(WebSettings.LOAD_NO_CACHE)
            setEnableSmoothTransition(true)
            setSupportMultipleWindows(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            setAllowContentAccess(true)
            mediaPlaybackRequiresUserGesture = false
        }

        findViewById<WebView>(R.id.web_view_easypay).scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        findViewById<WebView>(R.id.web_view_easypay).isScrollbarFadingEnabled = false

        findViewById<WebView>(R.id.web_view_easypay).webViewClient =
            object : WebViewClient() {
                // When a page finishes, the progress bar is hidden and the web view is shown.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    findViewById<ProgressBar>(R.id.progressBar_web).visibility = View.GONE
                    findViewById<WebView>(R.id.web_view_easypay).visibility = View.VISIBLE
                }
            }
    }
}
