/*
 * Runs one fee payment through the PayU CheckoutPro SDK for the logged-in student. It registers
 * the transaction with the app server, opens the SDK checkout, and then checks the SDK's reply
 * both locally and on the server. onCreate reads the amount, key and salt from the intent and the
 * profile from the "login" preferences, then calls startPaymentFlow. That method posts the order
 * to NEW_PAYMENT, and a successful reply in onLegitResponse calls startPayService and initUiSdk.
 * The SDK's success or failure callback leads to verifyTransaction, which either goes on to
 * checkRequest and parseResponse or ends in updateFail. Each path finishes by showing the dialog
 * built by makeDialog.
 */
package com.jalrinix.schoolapp.student_module

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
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
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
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
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ActivityPayuHdfcVas : AppCompatActivity(), ResponseCallback {

    /**
     * Merchant key and salt taken from the intent; the salt is appended when signing SDK hash
     * strings and prepended when rebuilding the response hash, so both must match the merchant
     * account.
     */
    private var key: String = ""
    private var salt: String = ""
    /**
     * Built in startPaymentFlow and read afterwards by the SDK parameters, the success URL,
     * verifyTransaction and the dialogs, so it must be set before any of those run.
     */
    private var tranId = ""

    /**
     * Filled by startPaymentFlow and sent Base64-encoded as the "json" form field.
     */
    val json = JSONObject()

    /**
     * Profile values cached in onCreate; startPayService receives these fields, not the "NA"
     * substitutes used in the JSON.
     */
    private var feeAmount = ""
    private var phone = ""
    private var name = ""
    private var mail = ""
    private var idNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_easypay_payment)

        feeAmount = intent?.getStringExtra("amount") ?: ""

        key = intent?.getStringExtra("pay_key") ?: ""
        salt = intent?.getStringExtra("pay_salt") ?: ""

        val loginPreference = getSharedPreferences("login", Context.MODE_PRIVATE)
        idNo = loginPreference.getString("idno", "") ?: ""
        name = loginPreference.getString("name", "") ?: ""
        phone = loginPreference.getString("mobile", "") ?: ""
        mail = loginPreference.getString("email", "") ?: ""

        // Payment starts only when a FinalPayModel extra is present; without it the activity just
        // shows its layout.
        val model = intent.getParcelableExtra<FinalPayModel>("model")
        if (model != null) {
            val mc = intent.getStringExtra("mc") ?: ""
            val payType = intent.getStringExtra("pay_type") ?: ""

            startPaymentFlow(mc, model, payType)
        }
    }

    /**
     * Re-reads the profile into locals, builds the order JSON and posts it; the reply arrives in
     * onLegitResponse under request code 8450.
     */
    private fun startPaymentFlow(monthCount: String, model: FinalPayModel, payType: String) {
        val loginPreference = getSharedPreferences("login", Context.MODE_PRIVATE)

        val idNo = loginPreference.getString("idno", "")
        val session = loginPreference.getString("session", "")
        val name = loginPreference.getString("name", "")
        val phone = loginPreference.getString("mobile", "")
        val mail = loginPreference.getString("email", "")
        val cls = loginPreference.getString("class", "")

        // Keeps the text before the first dot, so a server value "abc.example" gives "abc" and,
        // with idNo "123", a tranId like "abc_123_1712345678901".
        val schoolName = getCurrentServer(applicationContext).substringBefore('.')
        val timestamp = Date().time
        tranId = "${schoolName}_${idNo}_$timestamp"

        // Blank or null email and phone are sent as "NA".
        val userEmail = if (mail.isNullOrBlank()) "NA" else mail
        val userPhone = if (phone.isNullOrBlank()) "NA" else phone
        // The commission sent is convFee plus tax, passed through DECIMAL_FORMAT.
        val finalComm = (model.convFee + model.tax)
        val commission = DECIMAL_FORMAT.format(finalComm)

        json.put("Transaction_id", tranId)
        json.put("Commission", commission)
        json.put("Total_Amount", model.totalAmt.toFloat())
        json.put("First_Name", name)
        json.put("Last_Name", "NA")
        json.put("User_Email", userEmail)
        json.put("User_Phone", userPhone)
        json.put("school_name", schoolName)
        json.put("session", session)
        json.put("month", monthCount)
        json.put("idno", idNo)
        json.put("fee_amt", model.feeAmt.toFloat())
        json.put("cnv_amt", model.convFee.toFloat())
        json.put("tax", model.tax.toFloat())
        json.put("last_month", model.lastMonth)
        json.put("class", cls)
        json.put("device", "android")
        json.put("pay_type", payType)
        json.put("mid", "")

        safeDebugLog(json)

        // Base64.DEFAULT wraps its output into lines, so the posted value can contain line breaks.
        val jsonByteArray = json.toString().toByteArray(Charsets.UTF_8)
        val base64String = Base64.encodeToString(jsonByteArray, Base64.DEFAULT)
        val map = mutableMapOf(
            "json" to base64String
        )

        VolleyHandler.addRequestPOST(
            this,
            NEW_PAYMENT,
            8450,
            map
        )

    }


    /**
     * Builds the SDK parameters from the cached fields and tranId; both the success and the
     * failure URL are HDFC_VAS_DYNAMIC_SFURL with the transaction id in the query string.
     */
    @SuppressLint("DefaultLocale")
    private fun startPayService(amt: String, phone: String, name: String, mail: String, idNo: String) {

        val s = "$HDFC_VAS_DYNAMIC_SFURL?app_txn_id=$tranId"
        // For name N and idNo 123 the product info is "kps_student_fee_N_123"; the user credential
        // joins key and phone with a colon.
        val payUPaymentParams = PayUPaymentParams.Builder()
            .setAmount(amt)
            .setIsProduction(true)
            .setKey(key)
            .setProductInfo("kps_student_fee_${name}_${idNo}")
            .setPhone(phone)
            .setTransactionId(tranId)
            .setFirstName(name)
            .setEmail(mail)
            .setSurl(s)
            .setFurl(s)
            .setUserCredential("$key:$phone")
            .build()

        initUiSdk(payUPaymentParams)
    }

    /**
     * Opens the SDK checkout; the listener decides the outcome through the app's own checks rather
     * than trusting which SDK callback fired.
     */
    @SuppressLint("VisibleForTests")
    private fun initUiSdk(payUPaymentParams: PayUPaymentParams) {
        PayUCheckoutPro.open(
            this,
            payUPaymentParams,
            object : PayUCheckoutProListener {
                // Success and failure both go to verifyTransaction, which checks the hash and the
                // server state before showing a result.
                override fun onPaymentSuccess(response: Any) {
                    verifyTransaction(response)
                }

                override fun onPaymentFailure(response: Any) {
                    verifyTransaction(response)
                }

                // Cancellation and SDK errors toast a message and close the activity without
                // updating the server.
                override fun onPaymentCancel(isTxnInProgress: Boolean) {
                    showLongToast(this@ActivityPayuHdfcVas, "Transaction cancelled")
                    finish()
                }

                override fun onError(errorResponse: ErrorResponse) {
                    val errorMessage = errorResponse.getErrorMessage()
                    if (errorMessage.isNullOrBlank()) {
                        showLongToast(this@ActivityPayuHdfcVas, "Unknown error occurred")
                    } else {
                        showLongToast(this@ActivityPayuHdfcVas, errorMessage)
                    }
                    finish()
                }

                @SuppressLint("VisibleForTests")
                override fun setWebViewProperties(webView: WebView, bank: Any?) {
                    //Set web view settings here
                }

                // Called by the SDK for each hash it needs: the SHA-512 hex of hashString plus
                // salt is returned under the requested hashName.
                @SuppressLint("VisibleForTests")
                override fun generateHash(
                    valueMap: HashMap<String, String>,
                    hashGenerationListener: PayUHashGenerationListener
                ) {
                    // If either key is missing, or the hash comes out empty, the listener is never
                    // called back.
                    if (valueMap.containsKey("hashString") && valueMap.containsKey("hashName")) {
                        val hashData = valueMap["hashString"]
                        val hashName = valueMap["hashName"]
                        val hashValue = generateHashFromSDK(hashData!!, salt)
                        if (hashValue.isNotEmpty()) {
                            val dataMap = HashMap<String, String>()
                            dataMap[hashName!!] = hashValue
                            hashGenerationListener.onHashGenerated(dataMap)
                        }
                    }
                }
            })
    }


    /**
     * Shows the result dialog with the current tranId and the intent amount.
     */
    private fun showAlertDialog(txn_status: Boolean) {
        val dialog = makeDialog(txn_status, tranId, feeAmount)
        dialog.show()

    }

    /**
     * Unpacks the SDK's "payuResponse" JSON and branches on hash verification and the presence of
     * txnid; a response that is not a HashMap makes the cast throw, which is caught and reported
     * by a toast.
     */
    private fun processResponse(response: Any?, result: Boolean) {
        try {
            val responseMap = response as HashMap<*, *>
            val payUResponse = responseMap["payuResponse"]

            if (payUResponse != null) {
                val transactionResponse = JSONObject(payUResponse.toString())
                val verify = verifyHash(transactionResponse)

                var status = transactionResponse.optString("status", "")
                var txnid = transactionResponse.optString("txnid", "")
                val amt = transactionResponse.optString("amount", "")
                // With no txnid, the dialog only reflects the result flag passed in.
                if (txnid.isNotBlank()) {
                    if (verify) {
                        launchRequest(status, txnid, amt)
                    } else {
                        updateDBStatus(txnid, "failure")
                        makeDialog(false).show()
                    }
                } else {
                    makeDialog(result).show()
                }
            } else {
                makeDialog(result).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(this, "Unknown error occurred")
        }
    }

    /**
     * Any verified SDK response goes to the server check, and anything else is marked as failed;
     * it always uses this activity's tranId and intent amount rather than values from the
     * response.
     */
    private fun verifyTransaction(response: Any?) {
        try {
            val responseMap = response as HashMap<*, *>
            val payUResponse = responseMap["payuResponse"]

            if (payUResponse != null) {
                val transactionResponse = JSONObject(payUResponse.toString())
                val verify = verifyHash(transactionResponse)
                // A hash mismatch and a missing "payuResponse" both count as failure.
                if (verify) {
                    checkRequest(tranId, feeAmount)
                } else {
                    updateFail(tranId, feeAmount)
                }
            } else {
                updateFail(tranId, feeAmount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(this, "Unknown error occurred")
        }
    }

    /**
     * Appends the salt directly with no separator and returns the SHA-512 digest as lowercase hex.
     */
    fun generateHashFromSDK(paymentParams: String, salt: String?): String {
        val sdkPostData = paymentParams + salt
        return calculateHash("SHA-512", sdkPostData)
    }

    /**
     * Hashes the UTF-8 bytes of the string; an unknown algorithm name throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    private fun calculateHash(type: String, hashString: String): String {
        val messageDigest = MessageDigest.getInstance(type)
        messageDigest.update(hashString.toByteArray())

        val byteData = messageDigest.digest()

        return getHexString(byteData)
    }

    /**
     * Method to convert byte array into HEX String
     *
     * @param array Byte Array
     * @return HEX String
     */
    private fun getHexString(array: ByteArray): String {
        val hex = StringBuilder()
        for (b in array) {
            // Masking with 0xFF turns a negative byte into 0..255; byte -1 gives "ff", and byte 10
            // gives "a", which is padded to "0a", so a 64-byte SHA-512 digest becomes 128
            // characters.
            var hexString = Integer.toHexString(0xFF and b.toInt())
            while (hexString.length < 2) {
                hexString = "0$hexString"
            }
            hex.append(hexString)
        }
        return hex.toString()
    }


    /**
     * Builds, but does not show, the result dialog; the order number and amount default to "NA".
     */
    private fun makeDialog(
        dialogType: Boolean,
        orderNo: String = "NA",
        amt: String = "NA"
    ): AlertDialog {
        val builder = AlertDialog.Builder(this)
        val alertDialog: AlertDialog
        // Declared before the click listener and assigned after create(), so the OK handler can
        // dismiss the dialog that holds it.
        var dialog: AlertDialog? = null

        val inflater = View.inflate(this, R.layout.dialog_transaction_status_vas, null)
        if (dialogType) {
            Glide.with(this)
                .load(R.raw.green_anim)
                .into(inflater.findViewById<ImageView>(R.id.img_trans))
            inflater.findViewById<TextView>(R.id.status_txt).setText("Transaction Successful")
            inflater.findViewById<TextView>(R.id.status_txt).setTextColor(Color.GREEN)
        } else {
            Glide.with(this)
                .load(R.drawable.fail_icon)
                .into(inflater.findViewById<ImageView>(R.id.img_trans))
            inflater.findViewById<TextView>(R.id.status_txt).setText("Transaction Failed")
            inflater.findViewById<TextView>(R.id.status_txt).setTextColor(Color.RED)
        }

        inflater.findViewById<TextView>(R.id.tv_order_number_vas).setText("Order No : $orderNo")
        inflater.findViewById<TextView>(R.id.tv_amount_vas).setText("Amount: ₹ $amt")
        // OK dismisses the dialog and finishes the activity, ending the payment screen.
        inflater.findViewById<TextView>(R.id.ok_bt).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog?.dismiss()
                finish()
            }
        })
        builder.setView(inflater)
        alertDialog = builder.create()
        dialog = alertDialog
        return alertDialog
    }

    /**
     * With no connection nothing happens and no dialog appears; otherwise a progress dialog is
     * shown and handed to checkRequestTask on the IO dispatcher.
     */
    private fun checkRequest(txnId: String, amt: String) {
        val mContext: Context = this
        if (hasInternet(mContext)) {
            val pd = getProgressDialog(mContext)
            pd.show()
            CoroutineScope(Dispatchers.IO).launch {
                checkRequestTask(mContext, txnId, pd, amt)
            }
        }
    }

    /**
     * Confirms the payment from the server reply: "transaction_details" must hold an entry keyed
     * by txnId whose status is "success".
     */
    internal fun parseResponse(result: JSONObject, txnId: String, amt: String) {
        if (result.isRequestSuccessful()) {
            val jsonObject = result.optJSONObject("transaction_details")
            if (jsonObject != null) {
                if (jsonObject.has(txnId)) {
                    val stat = jsonObject.optJSONObject(txnId)?.optString("status", "") ?: ""
                    // Matching ignores case, so "SUCCESS" also passes; the entry's "addedon" is
                    // posted to the web view and the success dialog is shown.
                    if (stat.equals("success", true)) {
                        val date = jsonObject.optJSONObject(txnId)?.optString("addedon", "") ?: ""
                        loadWebView("txn_id=${txnId}&addedon=$date")
                        val dialog = makeDialog(true, txnId, amt)
                        dialog.show()
                    } else {
                        updateFail(txnId, amt)
                    }
                } else {
                    updateFail(txnId, amt)
                }
            } else {
                updateFail(txnId, amt)
            }
        } else {
            updateFail(txnId, amt)
        }
    }

    /**
     * Marks the transaction as failed on the server and shows the failure dialog with the order
     * number and amount.
     */
    private fun updateFail(txnId: String, amt: String) {
        updateDBStatus(txnId, "failure")
        makeDialog(false, txnId, amt).show()
    }

    /**
     * Sends the status only when online; otherwise the update is dropped.
     */
    private fun updateDBStatus(txnId: String, status: String) {
        val context = this
        if (hasInternet(context)) {
            val map = mutableMapOf(
                "txnid" to txnId,
                "txn_status" to status
            )
            // Request code 9450 has no branch in onLegitResponse or onErrorResponse, so its reply
            // is only logged.
            VolleyHandler.addRequestPOST(context, HASH_UPDATER, 9450, map)
        }
    }

    /**
     * Every reply is logged first; a body that is not JSON makes the JSONObject constructor throw.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {

        safeDebugLog("$requestCode->${response}")
        when (requestCode) {
            8450 -> {
                val jsonObj = JSONObject(response)
                if (jsonObj.isRequestSuccessful()) {
                    // Only a successful order registration opens the SDK checkout, paying the
                    // intent amount rather than the model's total.
                    startPayService(feeAmount, phone, name, mail, idNo)
                } else {
                    // The server's "msg" is shown if present, otherwise a default message.
                    val txt = jsonObj.optString("msg","Unable to initiate transaction! Please try again after some time")
                    showLongToast(this,txt )
                }
            }
        }
    }


    /**
     * Only order-registration errors are reported to the user.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        when (requestCode) {
            8450 -> {
                error.printStackTrace()
                showLongToast(this, "Failed to initiate transaction! Please try again after some time")
            }
        }
    }

    private fun launchRequest(status: String, txnId: String, amt: String) {

    }

    /**
     * Rebuilds the response hash from the returned fields in reverse order, salt first and key
     * last, and compares it with the "hash" field.
     */
    private fun verifyHash(jsResponse: JSONObject): Boolean {
        val responseHash = jsResponse.optString("hash", "")
        val txn = jsResponse.optString("txnid", "")
        val amt = jsResponse.optString("amount", "")
        val email = jsResponse.optString("email", "")
        val name = jsResponse.optString("firstname", "")
        val productName = jsResponse.optString("productinfo", "")
        val status = jsResponse.optString("status", "")

        // The run of empty slots between status and email are fields left blank; any mismatch in
        // field order or values makes verification fail.
        val hashString =
            "$salt|$status|||||||||||$email|$name|$productName|$amt|$txn|$key"

        val checkSum = Payumoney.hashCal("SHA-512", hashString)

        // An exact, case-sensitive string comparison, so both sides must produce hex in the same
        // case.
        return responseHash == checkSum
    }

    /**
     * POSTs the form-encoded body, for example "txn_id=abc_123_1712345678901&addedon=...", to
     * HDFC_VAS_SOFTWARE_UPDATE_FALLBACK inside the layout's web view.
     */
    private fun loadWebView(parameters: String) {
        setupWebView()
        val url = HDFC_VAS_SOFTWARE_UPDATE_FALLBACK
        findViewById<WebView>(R.id.web_view_easypay).postUrl(
            url,
            parameters.toByteArray(Charsets.UTF_8)
        )
    }

    /**
     * Must run before postUrl so that the settings and the page-finished handler apply to the
     * first load.
     */
    private fun setupWebView() {
        val webViewSettings = findViewById<WebView>(R.id.web_view_easypay).settings
        webViewSettings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            cacheMode = WebSettings.LOAD_NO_CACHE
            setEnableSmoothTransition(true)
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            mediaPlaybackRequiresUserGesture = false
        }

        findViewById<WebView>(R.id.web_view_easypay).scrollBarStyle =
            View.SCROLLBARS_OUTSIDE_OVERLAY
        findViewById<WebView>(R.id.web_view_easypay).isScrollbarFadingEnabled = false
        // When a page finishes loading, the progress bar is hidden and the web view is made
        // visible.
        findViewById<WebView>(R.id.web_view_easypay).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progressBar_web).visibility = View.GONE
                findViewById<WebView>(R.id.web_view_easypay).visibility = View.VISIBLE

            }

        }

    }

    /**
     * Posts merchantKey and merchantTransactionIds as form parameters on a new Volley queue; the
     * reply and any error are only logged.
     */
    private fun addRequestPOSTData() {
        val map = mutableMapOf(
            "merchantKey" to key,
            "merchantTransactionIds" to tranId
        )
        val URL = "https://onlinepayment.payments.example/hdfcvasweb/safe_hash.php"
        val stringReq: StringRequest = object : StringRequest(
            Request.Method.POST, URL, Response.Listener { response ->
                try {
                    showLog(this@ActivityPayuHdfcVas, response)
                } catch (error1: Exception) {
                    error1.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                val ERROR = "res:error->$error"
                showLog(this@ActivityPayuHdfcVas, ERROR)
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): MutableMap<String, String> {
                return map
            }
        }
        Volley.newRequestQueue(applicationContext).add(stringReq)
    }

}
