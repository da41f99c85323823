/*
 * Runs a student fee payment in two stages: the details are first registered with the school
 * server, and the PayU checkout opens only after the server accepts them. onCreate loads the
 * gateway key, salt and amount from the intent and the student's details from the "login"
 * preferences. startPaymentFlow then posts a Base64-encoded JSON record. The server's reply
 * reaches onLegitResponse, which passes the stored fields to startPayService and initUiSdk. tranId
 * is shared state, so the posted record, the checkout and the result dialog all carry the same id.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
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
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.NEW_PAYMENT
import com.jalrinix.schoolapp.utils.SFURL
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.security.MessageDigest
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class ActivityPaymentNew : AppCompatActivity(), ResponseCallback {

    /**
     * Filled from the intent in onCreate; salt is used only in generateHash and is never put into
     * the posted record.
     */
    private var salt: String = ""
    private var key: String = ""
    /**
     * Assigned in startPaymentFlow before the request is sent and stays empty until then, so the
     * checkout and dialog depend on that call having run first.
     */
    private var tranId: String = ""
    /**
     * Record sent to the server; put replaces any earlier value stored under the same key.
     */
    val json = JSONObject()
    /**
     * Amount handed to the checkout and shown in the dialog, separate from the model totals
     * written into the posted record.
     */
    private var feeAmount: String = ""
    /**
     * Student details kept from onCreate so onLegitResponse can pass them to the checkout once the
     * server reply arrives.
     */
    private var phone: String = ""
    private var name: String = ""
    private var mail: String = ""
    private var id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_vas)

        key = intent.getStringExtra("key") ?: ""
        salt = intent.getStringExtra("salt") ?: ""
        feeAmount = intent?.getStringExtra("amount") ?: ""

        val pref = getSharedPreferences("login", Context.MODE_PRIVATE)
        id = pref.getString("idno", "") ?: ""
        val session = pref.getString("session", "") ?: ""
        name = pref.getString("name", "") ?: ""
        phone = pref.getString("mobile", "") ?: ""
        mail = pref.getString("email", "") ?: ""
        val clas = pref.getString("class", "") ?: ""

        // Without a model, no request is sent and the activity only shows its layout.
        val model = intent.getParcelableExtra<FinalPayModel>("model")
        if (model != null) {
            val mc = intent.getStringExtra("mc") ?: ""
            val pt = intent.getStringExtra("pay_type") ?: ""
            startPaymentFlow(mc, model, pt)
        }
    }

    /**
     * Reads the preferences again into locals that shadow the fields, so the "NA" substitutions
     * below affect only the posted record, not the checkout values.
     */
    private fun startPaymentFlow(mc: String, model: FinalPayModel, pt: String) {
        val pref = getSharedPreferences("login", Context.MODE_PRIVATE)
        val id = pref.getString("idno", "")
        val session = pref.getString("session", "")
        val name = pref.getString("name", "")
        val mobile = pref.getString("mobile", "")
        val mail = pref.getString("email", "")
        val clas = pref.getString("class", "")
        // Keeps the text before the first dot, for example "alpha.host" gives "alpha".
        val school = getCurrentServer(applicationContext).substringBefore('.')
        // School "alpha" and idno "42" give "alpha_42_" followed by the current epoch
        // milliseconds, so every attempt gets a new id.
        tranId = "${school}_$id" + "_${Date().time}"
        // A missing or blank email or phone is sent as "NA" rather than empty.
        val email = if (mail.isNullOrBlank()) "NA" else mail
        val number = if (mobile.isNullOrBlank()) "NA" else mobile

        // The commission is the convenience fee plus tax passed through DECIMAL_FORMAT, for
        // example 10.0 plus 1.8 gives 11.8 before formatting.
        val commision = DECIMAL_FORMAT.format(model.convFee + model.tax)

        json.put("Transaction_id", tranId)
        json.put("Commission", commision)
        json.put("Total_Amount", model.totalAmt)
        json.put("First_Name", name)
        json.put("Last_Name", "NA")

        json.put("User_Email", email)
        json.put("User_Phone", number)

        json.put("school_name", school)
        json.put("session", session)
        json.put("month", mc)
        json.put("idno", id)
        json.put("fee_amt", model.feeAmt)
        json.put("cnv_amt", model.convFee)
        json.put("tax", model.tax)
        json.put("last_month", model.lastMonth)
        json.put("class", clas)
        json.put("device", "android")
        json.put("pay_type", pt)
        json.put("mid", "")

        showLog(this, json)

        // Base64.DEFAULT inserts line breaks into long output and ends with a newline, and the
        // encoded text is sent as it stands.
        val bytes = json.toString().toByteArray()
        val encodedJson: String = Base64.encodeToString(bytes, Base64.DEFAULT)
        val map = mutableMapOf<String, String>()
        map["json"] = encodedJson
        // The reply is delivered to onLegitResponse or onErrorResponse on this activity, which is
        // passed as the callback.
        VolleyHandler.addRequestPOST(this, NEW_PAYMENT, 2500, map)
    }

    private fun startPayService(amount: String, phone: String, name: String, mail: String, id: String) {
        val surl = SFURL
        val furl = SFURL

        // The user credential is the key and phone joined by a colon, for example "K:98765".
        val payUPaymentParams: PayUPaymentParams = PayUPaymentParams.Builder()
            .setAmount(amount)
            .setIsProduction(true)
            .setKey(key)
            .setProductInfo("student_fee_${name}_$id")
            .setPhone(phone)
            .setTransactionId(tranId)
            .setFirstName(name)
            .setEmail(mail)
            .setSurl(surl)
            .setFurl(furl)
            .setUserCredential("$key:${phone}")
            .build()

        initUiSdk(payUPaymentParams)
    }

    private fun initUiSdk(payUPaymentParams: PayUPaymentParams) {
        // Invoke the following function to open the checkout page.
        PayUCheckoutPro.open(
            this@ActivityPaymentNew,
            payUPaymentParams,
            object : PayUCheckoutProListener {

                // Success and failure both show the status dialog, and its OK button closes the
                // activity.
                override fun onPaymentSuccess(response: Any) {
                    showAlertDialog(true)
                }

                override fun onPaymentFailure(response: Any) {
                    showAlertDialog(false)
                }

                // Cancellation closes the activity after a toast and shows no dialog.
                override fun onPaymentCancel(isTxnInitiated: Boolean) {
                    showLongToast(this@ActivityPaymentNew, "Transaction cancelled")
                    finish()
                }

                // Falls back to a generic message when the SDK gives no error text, then closes
                // the activity.
                override fun onError(errorResponse: ErrorResponse) {
                    val errorMessage = errorResponse.errorMessage
                    if (errorMessage.isNullOrBlank()) {
                        showLongToast(this@ActivityPaymentNew, "Unknown error occurred")
                    } else {
                        showLongToast(this@ActivityPaymentNew, errorMessage)
                    }
                    finish()
                }

                override fun setWebViewProperties(webView: WebView?, bank: Any?) {
                    //For setting webview properties, if any.
                }

                override fun generateHash(
                    valueMap: HashMap<String, String>,
                    hashGenerationListener: PayUHashGenerationListener
                ) {
                    // The listener is called only when the SDK supplies both keys; otherwise the
                    // request gets no reply.
                    if (valueMap.containsKey("hashString") && valueMap.containsKey(
                            "hashName"
                        )
                    ) {
                        val hashData = valueMap["hashString"]!!
                        val hashName = valueMap["hashName"]
                        val hash = generateHashFromSDK(hashData, salt)
                        if (!TextUtils.isEmpty(hash)) {
                            val dataMap = HashMap<String, String>()
                            // The result map is keyed by the name the SDK asked for, so the SDK
                            // can match the hash to its request.
                            dataMap[hashName!!] = hash
                            hashGenerationListener.onHashGenerated(dataMap)
                        }
                    }
                }
            })
    }

    private fun showAlertDialog(txnStatus: Boolean) {
        val aler = makeDialog(txnStatus, tranId, feeAmount)
        aler.show()
    }

    // Hashes the SDK-provided hash string together with the merchant salt.
    fun generateHashFromSDK(paymentParams: String, salt: String): String {
        // The salt is appended after the SDK string, so "abc" with salt "S" hashes "abcS", giving
        // 128 hex characters for the 64-byte digest.
        return calculateHash("SHA-512", (paymentParams + salt))
    }

    private fun calculateHash(type: String, hashString: String): String {
        val digest = MessageDigest.getInstance(type)
        // toByteArray uses UTF-8 in Kotlin, so non-ASCII names hash as their UTF-8 bytes.
        digest.update(hashString.toByteArray())
        val messageDigest = digest.digest()
        return getHexString(messageDigest)
    }

    private fun getHexString(messageDigest: ByteArray): String {
        val hexString = StringBuilder()
        // Each byte should be converted to its hex string
        for (aMessageDigest in messageDigest) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, which becomes "ff"
            // rather than a sign-extended value.
            var h = Integer.toHexString(0xFF and aMessageDigest.toInt())

            // Pads single digits, so byte 10 becomes "0a" and every byte gives exactly two
            // characters.
            while (h.length < 2) h = "0$h"
            hexString.append(h)
        }
        return hexString.toString()

    }

    private fun makeDialog(trxType: Boolean, order: String = "NA", amount: String = "NA"): AlertDialog {
        // Declared before the click lambda so the lambda can capture it, and assigned after
        // create, so it is set by the time OK is tapped.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this@ActivityPaymentNew)
        val view = View.inflate(this@ActivityPaymentNew, R.layout.dialog_transaction_status_vas, null)
        if (trxType) {
            Glide.with(this@ActivityPaymentNew).load(R.raw.green_anim).into(view.findViewById<ImageView>(R.id.img_trans))
            view.findViewById<TextView>(R.id.status_txt).text = "Transaction Successful"
            view.findViewById<TextView>(R.id.status_txt).setTextColor(Color.GREEN)
        } else {
            Glide.with(this@ActivityPaymentNew).load(R.drawable.fail_icon)
                .into(view.findViewById<ImageView>(R.id.img_trans))
            view.findViewById<TextView>(R.id.status_txt).text = "Transaction Failed"
            view.findViewById<TextView>(R.id.status_txt).setTextColor(Color.RED)
        }

        view.findViewById<TextView>(R.id.tv_order_number_vas).text = "Order No : $order"
        // The amount is shown after the rupee sign exactly as received from the intent, with no
        // reformatting.
        view.findViewById<TextView>(R.id.tv_amount_vas).text = "Amount: \u20b9 $amount"
        view.findViewById<TextView>(R.id.ok_bt).setOnClickListener { dialog?.dismiss();finish() }
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * Any reply that passes isRequestSuccessful opens the checkout using the fields stored in
     * onCreate and the tranId already sent.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        val jsonObject = JSONObject(response)

        if (isRequestSuccessful(jsonObject)) {
            startPayService(feeAmount, phone, name, mail, id)
        } else {
            // Shows the server's "msg" when present, otherwise a default message; the activity
            // stays open.
            val msg =
                jsonObject.optString("msg", "Unable to initiate transaction! Please try again after some time")
            showLongToast(this, msg)
        }
    }

    /**
     * Network or Volley failures only show a toast, so the checkout never opens and the activity
     * stays open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        error.printStackTrace()
        showLongToast(this, "Failed to initiate transaction! Please try again after some time")
    }

}
