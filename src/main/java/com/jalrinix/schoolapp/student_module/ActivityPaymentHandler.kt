/*
 * Starts an online fee payment: it reads the payment model and extras from the intent plus stored
 * login details, builds a JSON payload, and posts it Base64-encoded. When the server replies with
 * status 1, it opens ActivityNewPaymentWebView with transaction fields and the server's hash. The
 * json field is filled in startPaymentFlow and read again in onLegitResponse, so the response
 * handling relies on the request having been built first. Both the back-press abort dialog and the
 * page-facing "Android" script bridge return to ActivityOnlinePayment with CLEAR_TOP.
 */
package com.jalrinix.schoolapp.student_module

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.NEW_PAYMENT
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Date
import kotlinx.android.synthetic.main.activity_payment_handler.*
import org.json.JSONObject

class ActivityPaymentHandler : AppCompatActivity(),ResponseCallback {
    private var backPressDialog : Dialog? = null
    private var merchantID = ""
    /**
     * Shared between startPaymentFlow, which fills it, and onLegitResponse, which copies its
     * values into the next screen's extras; keys are overwritten, never cleared.
     */
    val json = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_handler)
        val sharePref = getSharedPreferences("credential",Context.MODE_PRIVATE)
        // A missing merchant id becomes an empty string, which is still sent as "mid".
        merchantID = sharePref.getString("merchant_id","")?:""
        setupWebView()
        val dialog = AlertDialog.Builder(this)
        val view = View.inflate(this,R.layout.dialog_payment_abort,null)
        view.findViewById<TextView>(R.id.cancel_payment).setOnClickListener {
            val intent = Intent(this,ActivityOnlinePayment::class.java)
            // CLEAR_TOP removes any activities above an existing ActivityOnlinePayment in the
            // task, so the user lands back on that screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
        dialog.setView(view)
        // The dialog is built before the model check below, so back press still offers the abort
        // option when extras are missing.
        backPressDialog = dialog.create()
        // Without a "model" extra, onCreate returns here and no payment request is sent.
        val model = intent.getParcelableExtra<FinalPayModel>("model")?:return
        val mc  = intent.getStringExtra("mc")?:""
        val payType = intent.getStringExtra("pay_type")?:""
        startPaymentFlow(mc,model,payType)

    }

    private fun startPaymentFlow(
        monthCount: String,
        model: FinalPayModel,
        payType: String
    ) {
        val sharePref = getSharedPreferences("login",Context.MODE_PRIVATE)
        val idNo = sharePref.getString("idno","")
        val session = sharePref.getString("session","")
        val name = sharePref.getString("name","")
        val mobile = sharePref.getString("mobile","")
        val email = sharePref.getString("email","")
        val className = sharePref.getString("class","")
        // Keeps the text before the first dot of the server string, e.g. "abc.example.com" gives
        // "abc"; with no dot, the whole string is used.
        val schoolName = applicationContext.getCurrentServer().substringBefore('.')
        // For school "abc", idno "12" and time 5000 ms this yields "abc_12_5000", so each attempt
        // gets a new id.
        val tranId = "${schoolName}_${idNo}_${Date().time}"
        // Blank or missing email and phone are sent as "NA" rather than empty.
        val innerEmail = if (email.isNullOrBlank()) "NA" else email
        val phoneNo = if (mobile.isNullOrBlank()) "NA" else mobile
        // Commission is convenience fee plus tax, e.g. 10 and 1.8 give 11.8 before formatting.
        val cmnsn = DECIMAL_FORMAT.format(model.convFee + model.tax)

        json.put("Transaction_id",tranId)
        json.put("Commission",cmnsn)
        json.put("Total_Amount",model.totalAmt)
        json.put("First_Name",name)
        json.put("Last_Name","NA")
        json.put("User_Email",innerEmail)
        json.put("User_Phone",phoneNo)
        json.put("school_name",schoolName)
        json.put("session",session)
        json.put("month",monthCount)
        json.put("idno",idNo)
        json.put("fee_amt",model.feeAmt)
        json.put("cnv_amt",model.convFee)
        json.put("tax",model.tax)
        json.put("last_month",model.lastMonth)
        json.put("class",className)
        json.put("device","android")
        json.put("pay_type",payType)
        json.put("mid",merchantID)
        showLog(json)
        // The payload is sent Base64-encoded under the "json" key
        val encodedJSON = Base64.encodeToString(json.toString().toByteArray(),Base64.DEFAULT)
        val params = mutableMapOf<String,String>()
        params["json"] = encodedJSON
        VolleyHandler.addRequestPOST(
            this,
            NEW_PAYMENT,
            2500,
            params
        )
    }

    private fun setupWebView() {
        web.settings.domStorageEnabled = true
            web.settings.javaScriptEnabled = true
            web.settings.loadWithOverviewMode = true
            web.settings.useWideViewPort = true
            web.settings.setSupportZoom(true)
            web.settings.builtInZoomControls = true
            web.settings.displayZoomControls = false
            web.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            web.isScrollbarFadingEnabled = false
            // Page scripts call Android.getResponceData(...) through this name, which needs
            // JavaScript to be enabled above.
            web.addJavascriptInterface(JSI(), "Android")
            web.settings.pluginState = WebSettings.PluginState.ON
            web.settings.allowFileAccess = true
            web.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            web.settings.setEnableSmoothTransition(true)
            web.settings.setSupportMultipleWindows(true)
            web.settings.javaScriptCanOpenWindowsAutomatically = true
            web.settings.allowContentAccess = true
            web.settings.mediaPlaybackRequiresUserGesture = false
            web.webViewClient = WebViewClient()

    }

    /**
     * super is not called, so back never closes this screen directly; leaving happens only through
     * the dialog's cancel option, and any failure to show it is just printed.
     */
    override fun onBackPressed() {
        try {
            backPressDialog?.show()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    // Exposed to the page's JavaScript as "Android" to hand back the payment result
    inner class JSI {
        @JavascriptInterface
        fun getResponceData(data : String){
            this@ActivityPaymentHandler.showLog(data)
            // JavaScript interface calls arrive off the main thread, so starting the next activity
            // is posted to the UI thread.
            runOnUiThread {
                val intent = Intent(this@ActivityPaymentHandler,ActivityOnlinePayment::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("data",data)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog("$requestCode->$response")
        // The response must be a JSON object, otherwise JSONObject throws here.
        val jsonObj = JSONObject(response)
        // optInt returns 0 when "status" is absent, which takes the toast branch.
        val status = jsonObj.optInt("status")
        if (status == 1){
            val intent = Intent(this,ActivityNewPaymentWebView::class.java)
            intent.putExtra("name",json.optString("First_Name"))
            // "value" carries only the fee amount, while "amount" carries the total; this activity
            // is not finished, so it stays beneath the web view screen.
            intent.putExtra("value",json.optString("fee_amt"))
            intent.putExtra("merchantId",merchantID)
            intent.putExtra("commission" , json.optString("Commission"))
            intent.putExtra("txnid" , json.optString("Transaction_id"))
            intent.putExtra("amount" , json.optString("Total_Amount"))
            intent.putExtra("firstname" , json.optString("First_Name"))
            intent.putExtra("email" , json.optString("User_Email"))
            intent.putExtra("phone" , json.optString("User_Phone"))
            intent.putExtra("hash" , jsonObj.optString("hash"))
            startActivity(intent)
        }else{
            // Falls back to "Unable to initiate" when the reply has no "msg".
            showShortToast(jsonObj.optString("msg","Unable to initiate"))
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Network errors are only logged; the user sees no message.
        error.printStackTrace()
        showLog(Unit)
    }
}
