/*
 * Takes the payer's details and a FinalPayModel from the intent and records the transaction with
 * the school server first. The gateway form is loaded only after the server answers status 1.
 * startPaymentFlow sets tranId and productInfo, which openCheckout later signs and posts, so they
 * must be set before that reply arrives. The web view client watches for the return page and hands
 * over to showStatus, which swaps the web view for the result panel.
 */
package com.jalrinix.schoolapp.student_module

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.ActivityPaymentDirectToClientBinding
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.test.Payumoney
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.NEW_PAYMENT
import com.jalrinix.schoolapp.utils.SFURL
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Date

/**
 * PayU checkout in a web view with the school's own merchant key and salt (online pay mode 1):
 * posts the fee record to the school server, then the signed PayU form; the success/failure page
 * (SFURL) ends the flow and its status is shown.
 */
class ActivityPaymentDirectToClient : AppCompatActivity(), ResponseCallback {

    private lateinit var binding: ActivityPaymentDirectToClientBinding

    /**
     * Set once per start of the flow; the same id goes into the server record, the signed form and
     * the status text.
     */
    var tranId = ""
    private var amount = ""
    private var name = ""
    private var email = ""
    private var phone = ""
    /**
     * key goes into both the form and the hash; salt only into the hash.
     */
    private var key = ""
    private var salt = ""
    private var productInfo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentDirectToClientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        amount = intent.getStringExtra("amount").orEmpty()
        name = intent.getStringExtra("name").orEmpty()
        email = intent.getStringExtra("email").orEmpty()
        phone = intent.getStringExtra("phone").orEmpty()
        key = intent.getStringExtra("key").orEmpty()
        salt = intent.getStringExtra("salt").orEmpty()
        // Without a model extra the screen stays empty: no request is sent and no toast is shown.
        val finalPayModel = intent.getParcelableExtra<FinalPayModel>("model") ?: return
        // A missing or non-numeric amount counts as 0.0, so "abc", "0" and "-5" all end at the
        // toast.
        if ((amount.toDoubleOrNull() ?: 0.0) > 0) {
            startPaymentFlow(intent.getStringExtra("mc").orEmpty(), finalPayModel, intent.getStringExtra("pay_type").orEmpty())
        } else {
            showLongToast(this, "Invalid amount error occurred..!")
        }
    }

    private fun startPaymentFlow(monthCount: String, finalPayModel: FinalPayModel, payType: String) {
        val userDetails = getSharedPreferences("login", Context.MODE_PRIVATE)
        val idno = userDetails.getString("idno", "")
        // Only the part before the first dot is kept, e.g. "demo.host" gives "demo"; a name
        // without a dot is kept whole.
        val serverName = getCurrentServer(applicationContext).substringBefore('.')
        // E.g. "demo", idno "42" and the current time in milliseconds give "demo_42_<millis>".
        tranId = serverName + "_" + idno + "_" + Date().time
        productInfo = "student_fee_${name}_$idno"
        val json = JSONObject()
        json.put("Transaction_id", tranId)
        // Commission is convFee plus tax run through DECIMAL_FORMAT, e.g. 10.0 + 1.8 is formatted
        // from 11.8.
        json.put("Commission", DECIMAL_FORMAT.format(finalPayModel.convFee + finalPayModel.tax))
        json.put("Total_Amount", finalPayModel.totalAmt)
        json.put("First_Name", name)
        json.put("Last_Name", "NA")
        json.put("User_Email", email)
        json.put("User_Phone", phone)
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
        json.put("mid", intent.getStringExtra("mid").orEmpty())
        // The JSON is UTF-8 encoded, then sent Base64-encoded as the single "json" field; request
        // code 7400 routes the reply to onLegitResponse or onErrorResponse below.
        val raw = json.toString().toByteArray(Charsets.UTF_8)
        VolleyHandler.addRequestPOST(this, NEW_PAYMENT, 7400, mutableMapOf("json" to Base64.encodeToString(raw, Base64.DEFAULT)))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun openCheckout() {
        // key|txnid|amount|productinfo|firstname|email|udf1..udf10 (empty)|salt
        val hash = Payumoney.hashCal("SHA-512", "$key|$tranId|$amount|$productInfo|$name|$email|||||||||||$salt")
        // linkedMapOf keeps this field order; only the values are URL-encoded, and the keys are
        // sent as written.
        val form = linkedMapOf(
            "key" to key, "txnid" to tranId, "amount" to amount, "productinfo" to productInfo,
            "firstname" to name, "email" to email, "phone" to phone, "surl" to SFURL, "furl" to SFURL, "hash" to hash
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        binding.webviewPayment.settings.javaScriptEnabled = true
        // Success and failure both return to SFURL, so the status query parameter picks the panel;
        // a missing or different status counts as failure.
        binding.webviewPayment.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (url.startsWith(SFURL)) showStatus(Uri.parse(url).getQueryParameter("status") == "success")
            }
        }
        binding.webviewPayment.postUrl(PAYU_PAYMENT_URL, form.toByteArray(Charsets.UTF_8))
    }

    private fun showStatus(isSuccess: Boolean) {
        binding.webviewPayment.visibility = View.GONE
        binding.llStatusPay.visibility = View.VISIBLE
        binding.tvStatusTextPay.text = if (isSuccess) "Transaction Successful\nOrder No : $tranId" else "Transaction Failed\nOrder No : $tranId"
        Glide.with(this).load(if (isSuccess) R.raw.green_anim else R.drawable.fail_icon).into(binding.ivTransactionStatus)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        if (requestCode == 7400) {
            try {
                val responseJson = JSONObject(response)
                // The checkout opens only when the server recorded the transaction with status 1;
                // any other status shows the server's msg or the default text.
                if (responseJson.optInt("status") == 1) {
                    openCheckout()
                } else {
                    showLongToast(this, responseJson.optString("msg", "Unable to initiate transaction! Please try again after some time"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(this, "Unable to initiate transaction! Please try again after some time")
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Replies for other request codes are ignored.
        if (requestCode == 7400) {
            showLongToast(this, "Failed to initiate transaction! Please try again after some time")
        }
    }

    companion object {
        private const val PAYU_PAYMENT_URL = "https://secure.payu.in/_payment"
    }
}
