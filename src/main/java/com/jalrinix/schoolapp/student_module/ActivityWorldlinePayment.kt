/*
 * Runs a fee payment in three steps. First, onCreate reads the merchant id, key and amount from
 * the intent and, for a positive amount, startPaymentFlow posts the Base64-encoded fee record with
 * request code 7400. Next, a reply with status 1 launches the Worldline checkout with request code
 * 1. Finally, the checkout's return triggers a TransactionStatus query whose answer arrives in
 * onResult. Only a status code of "S" counts as success, and the dialog's button closes the
 * screen.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.ActivityWorldlinePaymentBinding
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.NEW_PAYMENT
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.worldline.`in`.callback.ResultListenerStatus
import com.worldline.`in`.callback.WorldlineResMsgDTO
import com.worldline.`in`.ipg.PaymentStandard
import com.worldline.`in`.ipg.TransactionStatus
import org.json.JSONObject
import java.util.Date

/**
 * Worldline payment screen: posts the fee record to the school server, opens the Worldline
 * checkout and, once it returns, asks Worldline for the final status before showing a result
 * dialog.
 */
class ActivityWorldlinePayment : AppCompatActivity(), ResponseCallback, ResultListenerStatus {

    private lateinit var binding: ActivityWorldlinePaymentBinding

    /**
     * Parsed from the "amount" extra; used for both the checkout amount and the result dialog.
     */
    var feeAmount = 0.00
    /**
     * Built in startPaymentFlow and reused as the checkout orderId and in the status query, so
     * both calls name the same transaction.
     */
    var tranId = ""
    private var mid = ""
    private var key = ""
    /**
     * Set in startPaymentFlow and sent as the checkout's transactionDescription.
     */
    private var description = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorldlinePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mid = intent.getStringExtra("mid").orEmpty()
        key = intent.getStringExtra("pay_key").orEmpty()
        // An absent or non-numeric amount becomes 0.0, which the check below rejects with a toast.
        feeAmount = intent.getStringExtra("amount")?.toDoubleOrNull() ?: 0.0
        // Without a "model" extra, onCreate returns before any request is made, leaving the screen
        // idle.
        val finalPayModel = intent.getParcelableExtra<FinalPayModel>("model") ?: return
        if (feeAmount > 0) {
            startPaymentFlow(intent.getStringExtra("mc").orEmpty(), finalPayModel, intent.getStringExtra("pay_type").orEmpty())
        } else {
            showShortToast(this, "Invalid amount error occurred..!")
        }
    }

    private fun startPaymentFlow(monthCount: String, finalPayModel: FinalPayModel, payType: String) {
        val userDetails = getSharedPreferences("login", Context.MODE_PRIVATE)
        val idno = userDetails.getString("idno", "")
        val name = userDetails.getString("name", "")
        val email = userDetails.getString("email", "")
        val userPhone = userDetails.getString("mobile", "")
        // Keeps the text before the first dot: "school1.host" gives "school1", and a value with no
        // dot is kept whole.
        val serverName = getCurrentServer(applicationContext).substringBefore('.')
        description = "student_fee_$name" + "_$idno"
        // Takes the form server_idno_milliseconds, e.g. "school1_1024_" followed by the current
        // time in milliseconds.
        tranId = serverName + "_" + idno + "_" + Date().time
        val json = JSONObject()
        json.put("Transaction_id", tranId)
        // Conversion fee plus tax, formatted with DECIMAL_FORMAT.
        json.put("Commission", DECIMAL_FORMAT.format(finalPayModel.convFee + finalPayModel.tax))
        json.put("Total_Amount", finalPayModel.totalAmt)
        json.put("First_Name", name)
        json.put("Last_Name", "NA")
        // A blank or missing email or phone is sent as "NA".
        json.put("User_Email", if (email.isNullOrBlank()) "NA" else email)
        json.put("User_Phone", if (userPhone.isNullOrBlank()) "NA" else userPhone)
        json.put("school_name", serverName)
        json.put("session", userDetails.getString("session", ""))
        json.put("month", monthCount)
        json.put("idno", idno)
        json.put("fee_amt", finalPayModel.feeAmt)
        json.put("cnv_amt", finalPayModel.convFee)
        json.put("tax", finalPayModel.tax)
        json.put("last_month", finalPayModel.lastMonth)
        json.put("class", userDetails.getString("class", ""))
        json.put("device", "android")
        json.put("pay_type", payType)
        json.put("mid", mid)
        // The whole record travels as one Base64 string of its UTF-8 JSON, in the "json"
        // parameter.
        val raw = json.toString().toByteArray(Charsets.UTF_8)
        binding.progressBar.visibility = View.VISIBLE
        VolleyHandler.addRequestPOST(this, NEW_PAYMENT, 7400, mutableMapOf("json" to Base64.encodeToString(raw, Base64.DEFAULT)))
    }

    private fun startWorldlineTransaction() {
        // Amount in paise, as the checkout expects.
        val intent = Intent(this, PaymentStandard::class.java)
        intent.putExtra("orderId", tranId)
        // 250.5 becomes 25050.0, and the Double's text "25050.0" is what is sent.
        intent.putExtra("transactionAmount", (feeAmount * 100).toString())
        intent.putExtra("transactionCurrency", "INR")
        intent.putExtra("transactionDescription", description)
        intent.putExtra("transactionType", "S")
        intent.putExtra("key", key)
        intent.putExtra("mid", mid)
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The status is always asked of Worldline, whatever the checkout returned.
        if (requestCode == 1) {
            binding.progressBar.visibility = View.VISIBLE
            // Without result data, the reference number is empty.
            val refNo = data?.getStringExtra("pgMeTrnRefNo").orEmpty()
            // Arguments are order id, checkout reference, key and merchant id, in that order; the
            // answer comes back through this activity's onResult.
            TransactionStatus(this, this).execute(arrayOf(tranId, refNo, key, mid))
        }
    }

    override fun onResult(dto: WorldlineResMsgDTO?) {
        safeDebugLog("worldline-status=>$dto")
        binding.progressBar.visibility = View.GONE
        // No dialog is shown once the activity is closing or gone.
        if (isFinishing || isDestroyed) return
        // A null dto, or any status code other than "S", shows the failure dialog.
        makeDialog(dto?.statusCode == "S", tranId, feeAmount.toString()).show()
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // Only the fee record post is handled; replies to other codes are ignored.
        if (requestCode == 7400) {
            binding.progressBar.visibility = View.GONE
            try {
                val responseJson = JSONObject(response)
                // The checkout opens only on status 1; otherwise the server message, or a fixed
                // text, is shown.
                if (responseJson.optInt("status") == 1) {
                    startWorldlineTransaction()
                } else {
                    showLongToast(this, responseJson.optString("msg", "Unable to initiate transaction! Please try again after some time"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Reached when the reply is not JSON.
                showLongToast(this, "Unable to initiate transaction! Please try again after some time")
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // The progress bar is hidden for any failed request, but the toast is shown only for 7400.
        binding.progressBar.visibility = View.GONE
        if (requestCode == 7400) {
            showLongToast(this, "Failed to initiate transaction! Please try again after some time")
        }
    }

    /**
     * dialogType true picks the success animation and text colour -0xff0100 (opaque green); false
     * picks the failure icon and -0x10000 (opaque red). Order number and amount default to "NA".
     */
    fun makeDialog(dialogType: Boolean, orderNo: String = "NA", amount: String = "NA"): AlertDialog {
        var dialog: AlertDialog? = null
        val view = View.inflate(this, R.layout.dialog_transaction_status_vas, null)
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
            // dialog is read when the button is tapped, by which time create below has assigned
            // it.
            dialog?.dismiss()
            finish()
        }
        // create only builds the dialog; the caller must still call show.
        dialog = AlertDialog.Builder(this).setView(view).create()
        return dialog
    }
}
