/*
 * Collects a student's fee payment details, registers the transaction with the school server, then
 * opens the PayU checkout screen and reports the outcome in a status dialog. onCreate fills the
 * user fields from the "login" preferences and the intent, and startPaymentFlow posts a
 * Base64-encoded JSON record. Only when the server's reply passes isRequestSuccessful does
 * onLegitResponse call startPayService, which builds the PayU parameters around the same tranId.
 * The checkout listener signs hash requests with SHA-512 over the hash string plus salt, and turns
 * success, failure, cancel or error into a dialog or a toast.
 */
package com.jalrinix.schoolapp.student_module

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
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
import com.jalrinix.schoolapp.utils.NEW_PAYMENT
import com.jalrinix.schoolapp.utils.SFURL_VAS
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.getProgressDialog
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.security.MessageDigest
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as its own ResponseCallback, so the NEW_PAYMENT POST result arrives in onLegitResponse or
 * onErrorResponse on this instance.
 */
class ActivityPaymentVas : AppCompatActivity(), ResponseCallback {
    /**
     * Appended after the SDK's hash string in generateHash, and placed first in the string rebuilt
     * by verifyHash.
     */
    val salt = "YOUR_PAYU_SALT"

    /**
     * Sent to PayU as the merchant key, used in the user credential "key:phone", and placed last
     * in verifyHash's string.
     */
    val key = "YOUR_PAYU_KEY"

    /**
     * Set by startPaymentFlow and then reused as the PayU transaction id, the app_txn_id URL
     * parameter and the order number in the dialog; it stays empty until startPaymentFlow runs.
     */
    private var tranId = ""

    /**
     * Kept on the instance, so a second startPaymentFlow overwrites the same keys instead of
     * starting from an empty object.
     */
    val json = JSONObject()

    /**
     * Amount charged through PayU and shown in the dialog; it comes from the "amount" extra, not
     * from the model's totalAmt that is sent to the server.
     */
    private var feeAmount = ""
    private var phone = ""
    private var name = ""
    private var mail = ""
    private var idNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_vas)

        // 1. Get required data and store in globals
        val intent = intent
        // A missing extra leaves an empty amount.
        feeAmount = intent?.getStringExtra("amount") ?: ""

        // Stored in fields so onLegitResponse can pass them to startPayService later; absent keys
        // become empty strings.
        val prefs = getSharedPreferences("login", MODE_PRIVATE)
        idNumber = prefs.getString("idno", "") ?: ""
        val sessionId = prefs.getString("session", "") ?: ""
        name = prefs.getString("name", "") ?: ""
        phone = prefs.getString("mobile", "") ?: ""
        mail = prefs.getString("email", "") ?: ""
        val classRoom = prefs.getString("class", "") ?: ""

        // 2. Read the FinalPayModel from intent and start payment flow
        val model = getIntent().getParcelableExtra<FinalPayModel>("model")
        // Without a "model" extra no request is sent, and the screen stays idle.
        if (model != null) {
            val mc = getIntent().getStringExtra("mc") ?: ""
            val payType = getIntent().getStringExtra("pay_type") ?: ""

            startPaymentFlow(mc, model, payType)
        }
    }

    /**
     * Builds and posts the transaction record; the PayU screen opens only after the server answers
     * in onLegitResponse.
     */
    private fun startPaymentFlow(mc: String, model: FinalPayModel, payType: String) {
        // 1. Retrieve user/session info from shared preferences
        val prefs = getSharedPreferences("login", MODE_PRIVATE)
        // These reads can be null, and putting a null into a JSONObject removes that key. tranId
        // joins the server name up to its first dot, the id number and the current time in millis:
        // "alpha.beta" with "1024" gives "alpha_1024_<millis>".
        val idno = prefs.getString("idno", "")
        val sessionId = prefs.getString("session", "")
        val userName = prefs.getString("name", "")
        val userPhone = prefs.getString("mobile", "")
        val userEmail = prefs.getString("email", "")
        val classRoom = prefs.getString("class", "")

        // 2. Server name
        val serverName = getCurrentServer(applicationContext).substringBefore('.')

        // 3. Transaction id
        tranId = "${serverName}_${idno}_${Date().time}"

        // 4. Email/phone fallback
        val safeEmail = if (userEmail.isNullOrBlank()) "NA" else userEmail
        // The "NA" fallback applies only to the JSON; the PayU call later uses the phone and mail
        // fields unchanged.
        val safeMobile = if (userPhone.isNullOrBlank()) "NA" else userPhone

        // 5. Commission calculate
        val commission = DECIMAL_FORMAT.format(model.convFee + model.tax)

        // 6. Build JSON
        json.put("Transaction_id", tranId)
        // Commission is convFee plus tax, passed through DECIMAL_FORMAT, for example 20.0 + 3.6 =
        // 23.6 before formatting.
        json.put("Commission", commission)
        json.put("Total_Amount", model.totalAmt)
        json.put("First_Name", userName)
        json.put("Last_Name", "NA")
        json.put("User_Email", safeEmail)
        json.put("User_Phone", safeMobile)
        json.put("school_name", serverName)
        json.put("session", sessionId)
        json.put("month", mc)
        json.put("idno", idno)
        json.put("fee_amt", model.feeAmt)
        json.put("cnv_amt", model.convFee)
        json.put("tax", model.tax)
        json.put("last_month", model.lastMonth)
        json.put("class", classRoom)
        json.put("device", "android")
        json.put("pay_type", payType)
        // mid is always sent as an empty string.
        json.put("mid", "")

        showLog(this, json)

        // 7. Encode json to base64 string
        val base64 = Base64.encodeToString(json.toString().toByteArray(), Base64.DEFAULT)

        // 8. Create params Map for POST parameters
        val reqParam = HashMap<String, String>()
        // The whole JSON travels as one Base64 "json" form field. Base64.DEFAULT wraps long output
        // with line breaks, so the receiver must accept them.
        reqParam["json"] = base64

        // 9. Call Volley POST
        VolleyHandler.addRequestPOST(this, NEW_PAYMENT, 2500, reqParam)
    }

    /**
     * The arguments come from the fields filled in onCreate, not from the preference reads inside
     * startPaymentFlow.
     */
    private fun startPayService(amount:String, phone: String, name: String, mail: String, idNumber: String) {
        // Success and failure both return to this one URL, with tranId attached as app_txn_id.
        val surlVas = "$SFURL_VAS?app_txn_id=$tranId"

        var payUPaymentParams: PayUPaymentParams
        // Production mode targets the live PayU environment. productinfo embeds name and idNumber,
        // so a name "A" and id "1024" give "fee_demoschool_student_A_1024".
        payUPaymentParams = PayUPaymentParams.Builder()
            .setAmount(amount)
            .setIsProduction(true)
            .setKey(key)
            .setProductInfo("fee_demoschool_student_${name}_${idNumber}")
            .setPhone(phone)
            .setTransactionId(tranId)
            .setFirstName(name)
            .setEmail(mail)
            .setSurl(surlVas)
            .setFurl(surlVas)
            .setUserCredential("$key:$phone")
            .build()

        initUiSdk(payUPaymentParams)
    }

    private fun initUiSdk(payUPaymentParams: PayUPaymentParams) {
        // Success and failure close the screen through the dialog's OK button; cancel and error
        // call finish directly.
        PayUCheckoutPro.open(this, payUPaymentParams, object :
            PayUCheckoutProListener {
            // The success dialog shows tranId and feeAmount, and the response object is not
            // inspected here.
            override fun onPaymentSuccess(response: Any) {
                showAlertDialog(true)
            }

            override fun onPaymentFailure(response: Any) {
                showAlertDialog(false)
            }

            // isTxnInitiated is ignored, so every cancel just shows a toast and closes.
            override fun onPaymentCancel(isTxnInitiated: Boolean) {
                showLongToast(this@ActivityPaymentVas, "Transaction cancelled")
                finish()
            }

            override fun onError(errorResponse: ErrorResponse) {
                // Access the message property of the ErrorResponse object
                val errorMessage = errorResponse.errorMessage

                if (errorMessage.isNullOrBlank()) {
                    showLongToast(this@ActivityPaymentVas, "Unknown error occurred")
                } else {
                    showLongToast(this@ActivityPaymentVas, errorMessage)
                }
                finish()
            }

            // PayU supplies hashString and hashName, and the reply maps hashName to the SHA-512
            // hex of hashString followed by salt. If either key is missing, the listener never
            // gets an answer.
            override fun generateHash(
                valueMap: HashMap<String, String>,
                hashGenerationListener: PayUHashGenerationListener
            ) {
                if (valueMap.contains("hashString") && valueMap.contains(
                        "hashName"
                    )
                ) {
                    val hashData = valueMap["hashString"]
                    val hashName = valueMap["hashName"]
                    val hash = generateHashFromSDK(hashData!!, this@ActivityPaymentVas.salt)

                    // A SHA-512 hex string is always 128 characters long, so this check passes
                    // whenever the digest is computed.
                    if (!TextUtils.isEmpty(hash)) {
                        val dataMap = HashMap<String, String>()
                        dataMap[hashName!!] = hash
                        hashGenerationListener.onHashGenerated(dataMap)
                    }
                }
            }

            override fun setWebViewProperties(webView: WebView?, bank: Any?) {
                // No custom WebView properties
            }
        })
    }

    /**
     * Uses tranId and feeAmount, so the dialog shows the values this screen charged.
     */
    private fun showAlertDialog(status: Boolean) {
        val dialog = makeDialog(status, tranId, feeAmount)
        dialog.show()
    }

    /**
     * Expects a HashMap holding a "payuResponse" JSON string; any other type throws
     * ClassCastException, which the catch below turns into a toast. A hash mismatch marks the
     * transaction "failure" on the server. A blank txnid or a missing payuResponse shows the
     * dialog for the passed status.
     */
    private fun processResponse(response:Any?, status: Boolean) {
        try {
            val result = response as HashMap<*, *>
            val payUResponse = result["payuResponse"]

            if (payUResponse != null) {
                val payUResponseObject = JSONObject(payUResponse.toString())
                val hashCorrect: Boolean = verifyHash(payUResponseObject)
                val payUStatus: String = payUResponseObject.optString("status")
                val payUTxnId: String = payUResponseObject.optString("txnid")
                val payUAmount: String = payUResponseObject.optString("amount")

                if (payUTxnId.isNotBlank()) {
                    if (hashCorrect) {
                        launchRequest(payUStatus, payUTxnId, payUAmount);
                    } else {
                        updateDBStatus(payUTxnId, "failure");
                        val dialog: AlertDialog = makeDialog(false);
                        dialog.show()
                    }
                } else {
                    val dialog: AlertDialog = makeDialog(status);
                    dialog.show()
                }
            } else {
                val dialog: AlertDialog = makeDialog(status);
                dialog.show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace();
            showShortToast(this, "Unknown error occurred")
        }
    }

    /**
     * Parses the response the same way as processResponse. A valid hash leads to a server status
     * check for this screen's tranId; anything else goes to updateFail.
     */
    private fun verifyTransaction(response:Any?) {
        try {
            val result = response as HashMap<*, *>
            val payUResponse = result["payuResponse"]

            if (payUResponse != null) {
                val payUResponseObject = JSONObject(payUResponse.toString())
                val hashCorrect: Boolean = verifyHash(payUResponseObject)

                if (hashCorrect) {
                    checkRequest(tranId, feeAmount)
                } else {
                    updateFail(tranId, feeAmount)
                }
            } else {
                updateFail(tranId, feeAmount)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace();
            showShortToast(this, "Unknown error occurred")
        }
    }

    /**
     * Joins the two strings with no separator: "a|b|" plus salt "S" is hashed as "a|b|S".
     */
    fun generateHashFromSDK(paymentParams: String, salt: String): String {
        val hashResult =calculateHash("SHA-512", "$paymentParams$salt")
        return hashResult
    }

    /**
     * Hashes the UTF-8 bytes of the string and returns lowercase hex.
     */
    private fun calculateHash(type: String, hashString: String): String {
        val instance: MessageDigest = MessageDigest.getInstance(type)
        instance.update(hashString.toByteArray())
        val bytes: ByteArray = instance.digest()
        val stringBuilder = StringBuilder()
        // Two lowercase hex digits per byte
        for (b in bytes) {
            // Adding 256 forces three hex digits, and substring(1) drops the leading 1 while
            // keeping zero padding. Byte -1 gives 255+256=511, "1ff", then "ff"; byte 10 gives
            // 266, "10a", then "0a".
            stringBuilder.append(
                Integer.toString(
                    (b.toInt() and 255) + 256,
                    16
                )
                    .substring(1)
            )
        }
        return stringBuilder.toString()
    }

    /**
     * The click listener reads dialog when it is clicked, after the assignment below, so dismiss
     * reaches the created dialog. OK dismisses the dialog and finishes the activity. Without an
     * order number or amount, both show "NA".
     */
    private fun makeDialog(dialogType:Boolean, orderNo: String = "NA", amount: String = "NA"): AlertDialog {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val view =
            View.inflate(this, R.layout.dialog_transaction_status_vas, null)
        if (dialogType) {
            Glide.with(this).load(R.raw.green_anim).into(view.findViewById<ImageView>(R.id.img_trans));
            view.findViewById<TextView>(R.id.status_txt).text = "Transaction Successful"
            view.findViewById<TextView>(R.id.status_txt).setTextColor(Color.GREEN)
        } else {
            Glide.with(this).load(R.drawable.fail_icon).into(view.findViewById<ImageView>(R.id.img_trans))
            view.findViewById<TextView>(R.id.status_txt).text = "Transaction Failed"
            view.findViewById<TextView>(R.id.status_txt).setTextColor(Color.RED)
        }
        view.findViewById<TextView>(R.id.tv_order_number_vas).text="Order No : $orderNo"
        view.findViewById<TextView>(R.id.tv_amount_vas).text="Amount: \u20B9 $amount"
        view.findViewById<TextView>(R.id.ok_bt).setOnClickListener {
            dialog?.dismiss();
            finish()
        }
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * Without internet nothing happens and no dialog appears. Otherwise the progress dialog is
     * handed to checkRequestCoroutine, which runs on the IO dispatcher.
     */
    private fun checkRequest(txnId: String, amount: String) {
        if (hasInternet(this)) {
            val dialog = getProgressDialog(this)
            dialog.show()
            CoroutineScope(Dispatchers.IO)
                .launch {
                    checkRequestCoroutine(this@ActivityPaymentVas, txnId, dialog, amount)
                }
        }
    }

    /**
     * Reports success only when isRequestSuccessful passes and transaction_details holds an object
     * keyed by txnId whose status equals "success" ignoring case, as in
     * {"transaction_details":{"<txnId>":{"status":"SUCCESS"}}}. Every other shape goes to
     * updateFail. It shows dialogs, so it has to run on the main thread.
     */
    fun parseResponse(result: JSONObject, txnId: String, amount: String) {
        if (isRequestSuccessful(result)) {
            val transactionDetails = result.optJSONObject("transaction_details")
            if (transactionDetails != null) {
                if (transactionDetails.has(txnId)) {
                    val txnResponse = transactionDetails.optJSONObject(txnId)
                    val status = txnResponse?.optString("status")?:""
                    if (status.equals("success", ignoreCase = true)) {
                        updateDBStatus(txnId, "success");
                        makeDialog(true, txnId, amount).show()
                    } else {
                        updateFail(txnId, amount)
                    }
                } else{
                    updateFail(txnId, amount)
                }
            } else {
                updateFail(txnId, amount)
            }
        } else {
            updateFail(txnId, amount)
        }
    }

    /**
     * The server update runs in the background, so the failure dialog appears whether or not the
     * update reaches the server.
     */
    private fun updateFail(txnId: String, amount: String) {
        updateDBStatus(txnId, "failure");
        makeDialog(false, txnId, amount).show()
    }

    /**
     * Skipped silently without internet, and the reply from HASH_UPDATER is not read. For example,
     * the query is "?txnid=alpha_1024_<millis>&txn_status=failure".
     */
    private fun updateDBStatus(txnId: String, status: String) {
        if (hasInternet(this)) {
            CoroutineScope(Dispatchers.IO)
                .launch {
                    val url = "${HASH_UPDATER}?txnid=${txnId}&txn_status=${status}"
                    VolleyHandler.fetchDataInJSON(applicationContext, url)
                }
        }
    }


    private fun launchRequest(jsResultStatus: String, txnId: String, txnAmount: String) {
    }



    /**
     * A reply that passes isRequestSuccessful opens PayU. Otherwise the server's "msg" is shown,
     * or the fallback text when "msg" is absent, and the screen stays open.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        val result = JSONObject(response)
        if (isRequestSuccessful(result)) {
            // Call Pay service
            startPayService(feeAmount, phone, name, mail, idNumber)
        } else {
            showLongToast(
                this,
                result.optString(
                    "msg",
                    "Unable to initiate transaction! Please try again after some time"
                )
            )
        }
    }

    /**
     * A network failure only shows a toast; the activity stays open and nothing is retried.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        error.printStackTrace()
        showLongToast(this, "Failed to initiate transaction! Please try again after some time")
    }

    /**
     * Rebuilds the response hash string in this order: salt, status, a run of empty fields, email,
     * firstname, productinfo, amount, txnid, key. Absent fields read as empty strings through
     * optString. The result is compared with "hash" by exact string equality, so letter case must
     * match.
     */
    private fun verifyHash(jsResponse: JSONObject): Boolean {
        val responseHash = jsResponse.optString("hash")
        val txnId = jsResponse.optString("txnid")
        val amount = jsResponse.optString("amount")
        val email = jsResponse.optString("email")
        val firstname = jsResponse.optString("firstname")
        val productinfo = jsResponse.optString("productinfo")
        val status = jsResponse.optString("status")

        val rawHash =
            "$salt|$status|||||||||||$email|$firstname|$productinfo|$amount|$txnId|$key"

        val realHash = Payumoney.hashCal("SHA-512", rawHash)

        return responseHash == realHash
    }


}
