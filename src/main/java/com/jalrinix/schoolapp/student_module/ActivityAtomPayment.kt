/*
 * Runs a student fee payment from the amount, fee breakdown and gateway credentials passed in by
 * the launching intent. It registers the transaction with the school server, then hands off to the
 * payment SDK's PayActivity. Request codes link the steps: the server POST uses 7400, and a
 * successful reply launches PayActivity for result 4852. That result triggers an encrypted, signed
 * status query sent under 569. The decrypted status code picks a success or failure dialog, whose
 * OK button closes the activity. tranId, feeAmount and json are filled in startPaymentFlow and
 * reused by every later step, so that method must run before the gateway is launched.
 */
package com.jalrinix.schoolapp.student_module

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.atom.atompaynetzsdk.PayActivity
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.test.AtomCredentialsModel
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.NEW_PAYMENT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.atomutility.AtomEncryption
import com.jalrinix.schoolapp.utils.atomutility.AtomSignature
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.worldline.`in`.ipg.PaymentStandard
import com.worldline.`in`.ipg.TransactionStatus
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class ActivityAtomPayment : AppCompatActivity(), ResponseCallback {

    /**
     * Abort-confirmation dialog built in onCreate and shown by onBackPressed.
     */
    private var backPress: Dialog? = null

    /**
     * Comes from the "atom_credentials" extra and supplies every SDK extra, the signature key and
     * both AES keys. While it is null, the gateway launch and the status query both do nothing.
     */
    private var atomCredentialsModel: AtomCredentialsModel? = null

    /**
     * Public so TransactionStatusRunnable can read it. It stays 0.0 when the "amount" extra is
     * missing or not a number, which blocks the payment.
     */
    @JvmField
    var feeAmount = 0.00

    /**
     * Filled from the "mid" and "pay_key" extras and read only by startWorldlineTransaction and
     * verifyTransaction.
     */
    private var mid = ""
    private var key = ""

    /**
     * Built once per payment in startPaymentFlow and reused as the order id in the SDK extras, the
     * verification query and the result dialog.
     */
    @JvmField
    var tranId = ""
    private var description = ""

    /**
     * Registration payload filled by startPaymentFlow; initiateAtomTransaction later reads
     * First_Name, User_Email and User_Phone back out of it.
     */
    val json = JSONObject()

    /**
     * Array and object responses go to ResponseCallback's defaults; this screen acts only on
     * string responses.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    private fun setupWebView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atom_payment)
        //Get payment data from previous activity
        if (intent != null) collectStudentData(intent)
        // Back presses go through this dialog. Its cancel button returns to ActivityOnlinePayment
        // with FLAG_ACTIVITY_CLEAR_TOP, which drops any activities above it if it is already in
        // the task, then finishes this one.
        backPress = android.app.AlertDialog.Builder(this).apply {
            setView(View.inflate(this@ActivityAtomPayment, R.layout.dialog_payment_abort, null).also { view ->
                view.findViewById<TextView>(com.jalrinix.vvrs.R.id.cancel_payment).setOnClickListener {
                    startActivity(Intent(this@ActivityAtomPayment, ActivityOnlinePayment::class.java).also { intent ->
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                    finish()
                }
            })
        }.create()
    }

    /**
     * Checks the extras in order, and nothing happens at all when the "model" parcelable is
     * missing. Otherwise the amount must parse above zero and the credentials must have a mid and
     * password before startPaymentFlow runs, with a toast for either failure. Example: "150" gives
     * feeAmount 150.0, while "abc" or "0" leaves 0.0 and shows the invalid-amount toast.
     */
    private fun collectStudentData(intent: Intent) {
        mid = intent.getStringExtra("mid").orEmpty()
        key = intent.getStringExtra("pay_key").orEmpty()
        val amount = intent.getStringExtra("amount").orEmpty()
        val finalPayModel = intent.getParcelableExtra<FinalPayModel>("model")
        finalPayModel?.let {
            val monthCount = intent.getStringExtra("mc").orEmpty()
            val payType = intent.getStringExtra("pay_type").orEmpty()
            amount.toDoubleOrNull()?.let{
                feeAmount = it
            }
            atomCredentialsModel = intent.getParcelableExtra<AtomCredentialsModel?>("atom_credentials")
            if(feeAmount > 0) {
                //get payment API URL and post parameters here
                if(atomCredentialsModel!=null && atomCredentialsModel!!.mid.isLegitString() && atomCredentialsModel!!.password.isLegitString()) {
                    startPaymentFlow(monthCount, it, payType)
                }else{
                    Toast.makeText(this, "Credential error occurred!", Toast.LENGTH_LONG).show()
                }
            }else{
                showShortToast(this@ActivityAtomPayment, "Invalid amount error occurred..!")
            }
        }
    }

    /**
     * Builds the registration JSON from the "login" shared preferences and the fee breakdown. It
     * Base64-encodes the UTF-8 bytes and posts them as the single "json" field to NEW_PAYMENT, and
     * the reply arrives in onLegitResponse under 7400.
     */
    private fun startPaymentFlow(monthCount: String, finalPayModel: FinalPayModel, payType: String) {
        val userDetails = getSharedPreferences("login", Context.MODE_PRIVATE)
        val idno = userDetails.getString("idno", "")
        val badge1 = userDetails.getString("session", "")
        val name = userDetails.getString("name", "")
        val userPhone = userDetails.getString("mobile", "")
        val email = userDetails.getString("email", "")
        val studentClass = userDetails.getString("class", "")
        description = "student_fee_$name" + "_$idno"
        // Keeps only the text before the first dot, e.g. "alpha.beta" becomes "alpha"; a name with
        // no dot is kept whole.
        val serverName = getCurrentServer(applicationContext).substringBefore('.')
        // The millisecond timestamp keeps repeated payments by the same idno distinct, e.g.
        // alpha_1024_<millis>.
        tranId = serverName + "_" + idno + "_" + Date().time
        // Commission is convenience fee plus tax, e.g. 10.0 + 1.8 = 11.8 before DECIMAL_FORMAT is
        // applied.
        val commissionValue = DECIMAL_FORMAT.format((finalPayModel.convFee + finalPayModel.tax))
        json.put("Transaction_id", tranId)
        json.put("Commission", commissionValue)
        json.put("Total_Amount", finalPayModel.totalAmt)
        json.put("First_Name", name)
        json.put("Last_Name", "NA")
        // Blank or missing contact details are sent as "NA" rather than empty.
        json.put("User_Email", if(email.isNullOrBlank()) "NA" else email)
        json.put("User_Phone", if(userPhone.isNullOrBlank()) "NA" else userPhone)
        json.put("school_name", serverName)
        json.put("session", badge1)
        json.put("month", monthCount)
        json.put("idno", idno)
        json.put("fee_amt", finalPayModel.feeAmt)
        json.put("cnv_amt", finalPayModel.convFee)
        json.put("tax", finalPayModel.tax)
        json.put("last_month", finalPayModel.lastMonth)
        json.put("class", studentClass)
        json.put("device", "android")
        json.put("pay_type", payType)
        json.put("mid", "")
        safeDebugLog(json)

        // Base64.DEFAULT wraps its output into lines of 76 characters.
        val raw = json.toString().toByteArray(Charsets.UTF_8)
        val jsonPostParam = mutableMapOf(
            "json" to Base64.encodeToString(raw, Base64.DEFAULT)
        )
        VolleyHandler.addRequestPOST(this, NEW_PAYMENT, 7400, jsonPostParam)
    }

    /**
     * Sends the amount in hundredths, e.g. feeAmount 150.0 gives "15000.0". Its result returns
     * under request code 1, which onActivityResult does not act on.
     */
    private fun startWorldlineTransaction() {
        val amount = (feeAmount * 100).toString()
        val intent = Intent(this, PaymentStandard::class.java)
        intent.putExtra("orderId", tranId)
        intent.putExtra("transactionAmount", amount)
        intent.putExtra("transactionCurrency", "INR")
        intent.putExtra("transactionDescription", description)
        intent.putExtra("transactionType", "S")
        intent.putExtra("key", key)
        intent.putExtra("mid", mid)
        startActivityForResult(intent, 1)
    }

    /**
     * Code 7400 is the server's reply to the registration POST and 569 is the gateway's reply to
     * the status query. Any parsing or decryption exception falls to the catch and shows the
     * generic JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        safeDebugLog("$requestCode->$response")
        try {
            when (requestCode) {
                7400 -> {
                    val responseJson = JSONObject(response)
                    // Only a successful registration opens the payment screen; otherwise the
                    // server's msg, or a default text, is shown and the activity stays open.
                    if (isRequestSuccessful(responseJson)) {
                        initiateAtomTransaction()
                    } else {
                        showLongToast(
                            this@ActivityAtomPayment,
                            responseJson.optString("msg", "Unable to initiate transaction! Please try again after some time")
                        )
                    }
                }
                569 -> {
                    safeDebugLog("volley-RES->$response")
                    // Cuts the encrypted payload out of the form-style reply, e.g.
                    // "encData=ABC&merchId=M1" gives "ABC". A missing marker leaves that side of
                    // the string untouched.
                    val enres = response.substringAfter("encData=").substringBefore("&merchId=")
                    safeDebugLog("encData->$enres")
                    val decData = AtomEncryption.decrypt(enres, atomCredentialsModel?.aes_response_key).also{
                        safeDebugLog("decStr->$it")
                    }
                    val result = JSONObject(decData)
                    // Only the first payInstrument entry is read; a missing key throws and lands
                    // in the catch.
                    val payInstrument = result.getJSONArray("payInstrument")
                    val payDetails = payInstrument.getJSONObject(0)
                    val responseDetails = payDetails.getJSONObject("responseDetails")
                    val statusCode = responseDetails.getString("statusCode")
                    safeDebugLog("statusCode->$statusCode and message is->${responseDetails.getString("message")}")
                    // OTS0000 is the only status treated as success; any other code shows the
                    // failure dialog with the same order id and amount.
                    makeDialog(statusCode == "OTS0000", tranId, feeAmount.toString())
                        .show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityAtomPayment)
        }
    }

    /**
     * Only registration errors are reported; a failed status query under 569 shows nothing and
     * leaves the activity open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (requestCode == 7400) {
            error.printStackTrace()
            showLongToast(
                this@ActivityAtomPayment,
                "Failed to initiate transaction! Please try again after some time"
            )
        }
    }

    /**
     * Passes the order id, reference number, key and mid to the SDK's TransactionStatus in that
     * order. The listener gets the original statusCode and orderId.
     */
    private fun verifyTransaction(orderId: String, transactionRefNo: String, statusCode: String) {
        TransactionStatus(
            this,
            TransactionStatusListener(this, statusCode, orderId)
        ).execute(arrayOf(orderId, transactionRefNo, key, mid))
    }

    /**
     * Builds but does not show the result dialog; callers call show() themselves.
     */
    fun makeDialog(dialogType: Boolean, orderNo: String = "NA", amount: String = "NA"): AlertDialog {
        // Declared before the builder so the OK listener can reach it. It is assigned at create(),
        // before any click can happen.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        builder.setView(
            View.inflate(
                this,
                R.layout.dialog_transaction_status_vas, null
            ).also { view ->
                if (dialogType) {
                    Glide.with(this).load(R.raw.green_anim).into(view.findViewById<View>(R.id.img_trans) as ImageView)
                    (view.findViewById<View>(R.id.status_txt) as TextView).text = "Transaction Successful"
                    (view.findViewById<View>(R.id.status_txt) as TextView).setTextColor(-0xff0100)
                } else {
                    Glide.with(this).load(R.drawable.fail_icon).into(view.findViewById<View>(R.id.img_trans) as ImageView)
                    (view.findViewById<View>(R.id.status_txt) as TextView).text = "Transaction Failed"
                    (view.findViewById<View>(R.id.status_txt) as TextView).setTextColor(-0x10000)
                }
                (view.findViewById<View>(R.id.tv_order_number_vas) as TextView).text = "Order No : $orderNo"
                (view.findViewById<View>(R.id.tv_amount_vas) as TextView).text = "Amount: \u20B9 $amount"
                (view.findViewById<View>(R.id.ok_bt) as TextView).setOnClickListener {
                    dialog?.dismiss()
                    finish()
                }
            }
        )
        dialog = builder.create()
        return dialog
    }

    /**
     * Does not call super, so back never closes the screen directly and leaving goes through the
     * abort dialog. A show() failure is only logged.
     */
    override fun onBackPressed() {
        try {
            backPress?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs startPaymentFlow to have run first, since the customer details are read back from json
     * and tranId and feeAmount must be set. The result returns under 4852.
     */
    private fun initiateAtomTransaction() {
        val atomCredential = atomCredentialsModel
        if (atomCredential != null) {
            startActivityForResult(Intent(this, PayActivity::class.java).apply {
                putExtra("merchantId", atomCredential.mid)
                putExtra("password", atomCredential.password)
                putExtra("prodid", atomCredential.product_id)
                putExtra("txncurr", "INR")
                putExtra("custacc", atomCredential.customer_account)
                // Double.toString text, e.g. "150.0"; the signature and the verification query use
                // the same string.
                putExtra("amt", "$feeAmount")
                putExtra("txnid", tranId)
                putExtra("signature_request", atomCredential.hash_req_key)
                putExtra("signature_response", atomCredential.hash_res_key)
                putExtra("enc_request", atomCredential.aes_request_key)
                putExtra("salt_request", atomCredential.aes_request_salt)
                putExtra("salt_response", atomCredential.aes_response_salt)
                putExtra("enc_response", atomCredential.aes_response_key)
                putExtra("isLive", true)
                putExtra("custFirstName", json.optString("First_Name"))
                putExtra("customerEmailID", json.optString("User_Email"))
                putExtra("customerMobileNo", json.optString("User_Phone"))
                putExtra("udf1", "udf1")
                putExtra("udf2", "udf2")
                putExtra("udf3", "udf3")
                putExtra("udf4", "udf4")
                putExtra("udf5", "udf5")
            }, 4852)
        }
    }

    /**
     * Any result for 4852, whatever resultCode or data, leads to a status query, so a cancelled
     * payment is still checked with the gateway.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4852)
            createTransactionQuery()
    }

    /**
     * Signs mid, password, tranId, amount, "INR" and "TXNVERIFICATION" with hash_req_key, and
     * nests the request in headDetails, merchDetails and payDetails. It encrypts the result with
     * aes_request_key and posts it with merchId under 569.
     */
    private fun createTransactionQuery() {
        atomCredentialsModel?.let { atomCredential ->
        val txnDate = SERVER_DATE_FORMAT.format(Date())
        val signature = AtomSignature.generateSignature(
            atomCredential.hash_req_key,
            arrayOf(
                atomCredential.mid,
                atomCredential.password,
                tranId,
                "$feeAmount",
                "INR", "TXNVERIFICATION"
            )
        )
        val jsonQuery = JSONObject().also {
            it.put("payInstrument", JSONObject().also { jo ->
                jo.put("headDetails", JSONObject().also { hd ->
                    hd.put("api", "TXNVERIFICATION")
                    hd.put("source", "OTS")
                })
                jo.put("merchDetails", JSONObject().also { md ->
                    md.put("merchId", atomCredential.mid)
                    md.put("password", atomCredential.password)
                    md.put("merchTxnId", tranId)
                    md.put("merchTxnDate", txnDate)
                })
                jo.put("payDetails", JSONObject().also { pd ->
                    pd.put("amount", "$feeAmount")
                    pd.put("txnCurrency", "INR")
                    pd.put("signature", signature)
                })
            })
        }
        safeDebugLog("json->$jsonQuery")
        val enc = AtomEncryption.encrypt(jsonQuery.toString(), atomCredential.aes_request_key)
        safeDebugLog("encrypt->$enc")
        val map = mutableMapOf(
            "merchId" to atomCredential.mid,
            "encData" to enc
        )
        VolleyHandler.addRequestWithPostParam(
            this,
            TRANSACTION_STATUS_VERIFY, 569,
            map
        )
    } }

    companion object {
        /**
         * Endpoint for the encrypted status query posted under code 569.
         */
        private const val TRANSACTION_STATUS_VERIFY = "https://payment1.atomtech.in/ots/payment/status"
        private const val TRANSACTION_STATUS_SUCCESS = "S"
    }
}
