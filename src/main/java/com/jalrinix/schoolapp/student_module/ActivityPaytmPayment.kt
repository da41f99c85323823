/*
 * Runs a fee payment through the Paytm SDK in three steps. First, onCreate checks the intent
 * extras, and initiateTransaction posts the order with request code 500 to get a transaction
 * token. Next, onLegitResponse starts the SDK with that token. Finally, the SDK listener or
 * onActivityResult (request 1500) posts a status query with code 600, and its answer is shown in a
 * result dialog that closes the screen. orderId, amount and hostServer are set before the first
 * request and reused by every later step. Both server replies arrive through the ResponseCallback
 * methods and are told apart by request code.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.TransactionManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.PAYTM_CALLBACK_URL
import com.jalrinix.schoolapp.utils.PAYTM_INITIATE_TRANSACTION
import com.jalrinix.schoolapp.utils.PAYTM_TRANSACTION_STATUS
import com.jalrinix.schoolapp.utils.PaytmTransactionListener
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONObject
import java.util.Date

class ActivityPaytmPayment: AppCompatActivity(), ResponseCallback {
    /**
     * Built in initiateTransaction and stays empty until then; the SDK order and the status query
     * both use it.
     */
    private var orderId = ""
    private var amount = ""
    private var hostServer = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paytm_payment)
        val extras = intent
        if(extras!=null){

            amount = extras.getStringExtra("amount")?:""

            // mc is read as the month count. Missing extras become empty strings and fail the
            // check below.
            val month_count = extras.getStringExtra("mc")?:""
            val payType = extras.getStringExtra("pay_type")?:""
            // Defaults to 0 when absent and is not part of the validity check.
            val lastMonth = extras.getIntExtra("last_month", 0)


            // All three strings must pass isLegitString, otherwise the screen closes with a toast
            // and no request is made.
            if(amount.isLegitString() && month_count.isLegitString() && payType.isLegitString())
                initiateTransaction(month_count, lastMonth, payType)
            else{
                showShortToast("Invalid data error..!")
                finish()
            }
        }
    }

    private fun initiateTransaction(monthCount: String, lastMonth:Int, payType: String) {

        // Student details come from the login preferences. Missing keys become empty strings and
        // are still sent.
        val sharedPreferences = getSharedPreferences("login", MODE_PRIVATE)

        val studentID = sharedPreferences.getString("idno", "") ?: ""
        val studentClass = sharedPreferences.getString("class", "") ?: ""
        val studentSession = sharedPreferences.getString("session", "") ?: ""
        val studentName = sharedPreferences.getString("name", "") ?: ""

        val server = getCurrentServer()
        // schoolName is the text before the first dot of the server name, or the whole name if it
        // has no dot.
        val schoolName = server.substringBefore('.')
        hostServer = "https://$server/"

        // For example, school abc, student 42 and a current time of 1700000000000 ms give
        // abc_42_1700000000000, so repeated attempts get distinct ids.
        orderId =  schoolName + "_" + studentID + "_" + Date().time
        // Without connectivity nothing is posted and the screen stays open.
        if (hasInternetWithAlert()) {
            val data = jsonObjectOf(
                    "Total_Amount" to amount,
                    "month" to monthCount,
                    "last_month" to lastMonth,
                    "idno" to studentID,
                    "First_Name" to studentName,
                    "class" to studentClass,
                    "session" to studentSession,
                    "Transaction_id" to orderId,
                    "school_name" to schoolName,
                    "pay_type" to payType
            ).toString()

            // The full fee record is sent Base64-encoded as json_mss_pay, next to the gateway
            // JSON. Base64.DEFAULT wraps long output with line breaks.
            val base64EncodedData = Base64.encodeToString(data.toByteArray(), Base64.DEFAULT) ?: ""

            // Amount is in INR and the customer id is the student id. The orderId and callback URL
            // match what paytmOrder later gives the SDK.
            val json = jsonObjectOf(
                    "requestType" to "Payment",
                    "websiteName" to "DEFAULT",
                    "orderId" to orderId,
                    "callbackUrl" to PAYTM_CALLBACK_URL,
                    "txnAmount" to jsonObjectOf(
                            "value" to amount,
                            "currency" to "INR"
                    ),
                    "userInfo" to jsonObjectOf(
                            "custId" to studentID
                    ),
                    "host" to hostServer
                   )
            VolleyHandler.addRequestWithPostParam(this, PAYTM_INITIATE_TRANSACTION,
                    500, mutableMapOf("json" to json.toString(), "json_mss_pay" to base64EncodedData))
        }
    }

    private fun paytmOrder(token: String, mid: String) {
        // Combines the token and mid from the code-500 reply with the stored orderId and amount.
        val order = PaytmOrder(orderId, mid, token, amount, PAYTM_CALLBACK_URL)
        val t = TransactionManager(order, PaytmTransactionListener { isSuccess, _, bundle ->
            val dataString = bundle?.getString("response")?:""
            checkTransactionStatus(isSuccess, dataString)
        })
        t.setAppInvokeEnabled(true)
        // 1500 is the request code that onActivityResult checks for.
        t.startTransactionAfterCheckingLoginStatus(this, null, 1500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 1500 that carries data triggers the status check, whatever its
        // resultCode.
        if(requestCode == 1500 && data != null){
            val dataString = data.getStringExtra("response")?:""
            checkTransactionStatus(true, dataString)
        }

    }

    /**
     * The outcome shown to the user comes from the server's status reply for orderId and
     * hostServer, not from what the SDK reported.
     */
    private fun checkTransactionStatus(isSuccess: Boolean, dataString: String) {
        VolleyHandler.addRequestWithPostParam(this, PAYTM_TRANSACTION_STATUS, 600,
                mutableMapOf("order_id" to orderId, "host" to hostServer))
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            if(requestCode == 500) {
                val json = JSONObject(response)
                // Missing body or resultInfo objects are replaced by empty ones, so absent fields
                // read as empty or false and lead to the error toasts instead of throwing.
                val body = json.optJSONObject("body") ?: JSONObject()
                val resultInfo = body.optJSONObject("resultInfo") ?: JSONObject()
                val resultStatus = resultInfo.optString("resultStatus")
                val resultCode = resultInfo.optString("resultCode")
                val token = body.optString("txnToken")
                val sign = json.optBoolean("sign_verified")
                val status = json.optInt("mss_pay_status") == 1

                // Checks run in order: status S with a non-blank token, then sign_verified, then
                // mss_pay_status equal to 1. The SDK starts only when all three pass, and each
                // failure shows its own error code.
                if (resultStatus == "S" && token.isNotBlank() ) {
                    if (sign){
                        if(status)
                            paytmOrder(token, json.optString("mid"))
                        else
                            showShortToast("Unable to initiate transaction. Error : 9097")
                    }
                    else
                        showShortToast("Unable to initiate transaction. Error : 9096")
                }
                else
                    showShortToast("Unable to initiate transaction. Error : $resultCode")
            }
            else if(requestCode == 600){
                val json = JSONObject(response).optJSONObject("body")?: JSONObject()
                val resultInfo = json.optJSONObject("resultInfo") ?: JSONObject()
                // Only TXN_SUCCESS counts as success. Any other status, or a missing body, shows
                // the failure dialog.
                val isSuccess = resultInfo.optString("resultStatus") == "TXN_SUCCESS"
                makeDialog(isSuccess, orderId, amount).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }

    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Both request codes get the same server error, and the screen stays open.
        showServerError()
    }

    private fun makeDialog(dialogType: Boolean, orderNo: String, amount: String): AlertDialog {

        val builder = AlertDialog.Builder(this)
        val dialogView = View.inflate(this,R.layout.dialog_transaction_status_vas,null)

        // true selects the success animation with green text; false selects the failure icon with
        // red text.
        if(dialogType) {
            Glide.with(this).load(R.raw.green_anim).into(dialogView.findViewById<ImageView>(R.id.img_trans))
            dialogView.findViewById<TextView>(R.id.status_txt).text = "Transaction Successful"
            dialogView.findViewById<TextView>(R.id.status_txt).setTextColor(Color.GREEN)
        }
        else{
            Glide.with(this).load(R.drawable.fail_icon).into(dialogView.findViewById<ImageView>(R.id.img_trans))
            dialogView.findViewById<TextView>(R.id.status_txt).text = "Transaction Failed"
            dialogView.findViewById<TextView>(R.id.status_txt).setTextColor(Color.RED)
        }

        dialogView.findViewById<TextView>(R.id.tv_order_number_vas).text = "Order No : $orderNo"
        dialogView.findViewById<TextView>(R.id.tv_amount_vas).text = "Amount: ₹ $amount"

        // The OK listener captures dialog before it is assigned, but it is set before the dialog
        // can be shown. A click therefore dismisses it and then finishes the activity.
        var dialog: AlertDialog? = null
        dialogView.findViewById<TextView>(R.id.ok_bt).setOnClickListener {
            dialog?.dismiss()
            finish()
        }

        builder.setView(dialogView)
        dialog = builder.create()
        return dialog
    }

}
