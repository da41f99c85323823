/*
 * Runs a fee payment through a gateway page shown in a WebView. onCreate configures the WebView,
 * reads the amount, month count and pay type from the launching intent, and initiateTransaction
 * posts order data built from the stored login preferences under request code 500. A successful
 * 500 reply supplies the gateway URL and a merchant id, and that page is loaded. When the WebView
 * then navigates to a payment status page, a verify request with code 600 is sent, and its reply
 * decides whether makeDialog shows a success or a failure dialog. orderId, amount and merchantId
 * live in fields because these later callbacks reuse values set earlier.
 */
package com.jalrinix.schoolapp.student_module

import android.annotation.SuppressLint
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
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.EASYPAY_INITIATE_TRANSACTION
import com.jalrinix.schoolapp.utils.EASYPAY_VERIFY_TRANSACTION
import com.jalrinix.schoolapp.utils.getCurrentServer
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Date
import org.json.JSONObject

/**
 * VolleyHandler delivers the results of both requests back through ResponseCallback, and the
 * request code tells them apart.
 */
class ActivityEasypayPayment : AppCompatActivity(), ResponseCallback {

    /**
     * Assigned in initiateTransaction and reused later in the verify URL and in the result dialog.
     */
    private var orderId: String = ""
    private var amount: String = ""
    private var hostServer: String = ""
    /**
     * Taken from the initiate reply and appended to the verify URL, so it is only filled once a
     * 500 reply has been handled.
     */
    private var merchantId: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_easypay_payment)

        // The WebView client is set up first, so it is in place before a 500 reply can load a
        // gateway page into it.
        setupWebView()

        intent?.let {
            amount = it.getStringExtra("amount") ?: ""
            val monthCount = it.getStringExtra("mc") ?: ""
            val payType = it.getStringExtra("pay_type") ?: ""
            val lastMonth = it.getIntExtra("last_month", 0)

            // All three string extras must pass isLegitString, or the user gets a toast and the
            // screen closes without sending anything; last_month falls back to 0 when absent.
            if (amount.isLegitString() && monthCount.isLegitString() && payType.isLegitString()) {
                initiateTransaction(monthCount, lastMonth, payType)
            } else {
                showShortToast("Invalid data error..!")
                finish()
            }
        }
    }

    private fun initiateTransaction(monthCount: String, lastMonth: Int, payType: String) {
        val preferences = getSharedPreferences("login", MODE_PRIVATE)
        val idno = preferences.getString("idno", "") ?: ""
        val className = preferences.getString("class", "") ?: ""
        val session = preferences.getString("session", "") ?: ""
        val firstName = preferences.getString("name", "") ?: ""
        val mobile = preferences.getString("mobile", "") ?: ""
        val email = preferences.getString("email", "") ?: ""

        val serverURL = applicationContext.getCurrentServer()
        // Keeps the text before the first dot of the server host, e.g. "abc.school.example" gives
        // "abc"; a host without a dot is kept whole.
        val schoolName = serverURL.substringBefore('.')

        hostServer = "https://$serverURL/"
        // Joins the school name, student idno and current epoch milliseconds, e.g. school abc and
        // idno 1042 give "abc_1042_" followed by the millisecond count.
        orderId = "${schoolName}_${idno}_${Date().time}"

        // Nothing is posted unless hasInternetWithAlert returns true, though orderId and
        // hostServer are already set either way.
        if (hasInternetWithAlert()) {
            // The fee details travel as Base64-encoded UTF-8 JSON under the json_mss_pay key;
            // Base64.DEFAULT wraps long output with line breaks.
            val payLoadStr = Base64.encodeToString(
                jsonObjectOf(
                    "Total_Amount" to amount,
                    "month" to monthCount,
                    "last_month" to lastMonth,
                    "idno" to idno,
                    "First_Name" to firstName,
                    "class" to className,
                    "session" to session,
                    "Transaction_id" to orderId,
                    "school_name" to schoolName,
                    "pay_type" to payType
                ).toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT
            ) ?: ""

            // The second payload carries the reference, amount, contact details and host, and is
            // sent as plain JSON text under the json key.
            val jsonObj = jsonObjectOf(
                "reference_number" to orderId,
                "transaction_amount" to amount,
                "mobile_number" to mobile,
                "email" to email,
                "host" to hostServer
            )
            // Code 500 routes the reply to the initiation branch of onLegitResponse.
            VolleyHandler.addRequestWithPostParam(
                this, EASYPAY_INITIATE_TRANSACTION, 500, mutableMapOf(
                    "json" to jsonObj.toString(),
                    "json_mss_pay" to payLoadStr
                )
            )
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog("$requestCode=>$response")
        try {
            if (requestCode == 500) {
                val jsonObj = JSONObject(response)
                // Read before the success check so that both failure toasts can show it.
                val resultCode = jsonObj.optString("result_code")
                if (jsonObj.isRequestSuccessful()) {
                    val txtUrl = jsonObj.optString("url")
                    // The page loads only when mss_pay_status is exactly 1 and url passes
                    // isLegitString; merchant_id is stored even when the page does not load.
                    val mssPayStatus = jsonObj.optInt("mss_pay_status") == 1
                    merchantId = jsonObj.optString("merchant_id")

                    if (mssPayStatus && txtUrl.isLegitString()) {
                        findViewById<WebView>(R.id.web_view_easypay).loadUrl(txtUrl)
                    } else {
                        showShortToast("Unable to initiate transaction. Error : $resultCode")
                    }
                } else {
                    showShortToast("Unable to initiate transaction. Error : $resultCode")
                }
            } else if (requestCode == 600) {
                // Success comes from a case-insensitive search for "status=Success" anywhere in
                // the raw reply text, so any other reply shows the failure dialog.
                val dialog = makeDialog(response.contains("status=Success", true), orderId, amount)
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Both request codes share one generic server error with no retry.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog("$requestCode=>$error")
        showServerError()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        findViewById<WebView>(R.id.web_view_easypay).run {
            // JavaScript, DOM storage and popup windows are enabled for the gateway page, and
            // caching is off, so each load fetches fresh content.
            settings.run {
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
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after every finished page, so the spinner gives way to the WebView once
                    // the first gateway page has loaded.
                    this@ActivityEasypayPayment.findViewById<ProgressBar>(R.id.progressBar_web).visibility = View.GONE
                    this@ActivityEasypayPayment.findViewById<WebView>(R.id.web_view_easypay).visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url != null && url.isLegitString()) {
                        // The gateway redirects to the payment status page; verify the transaction on the server
                        if (url.contains(
                                "https://cloud-host.example/online_payment/show.php?payment_status=",
                                true
                            ) ||
                            url.contains(
                                "https://onlinepayment.pay-host.example/show.php?payment_status=",
                                true
                            )
                        ) {
                            // Appends merchantId and orderId as query values to
                            // EASYPAY_VERIFY_TRANSACTION and posts an empty parameter map under
                            // code 600.
                            val statusUrl =
                                "${EASYPAY_VERIFY_TRANSACTION}$merchantId&trandate=&pgreferenceno=$orderId&dstatus=Y"
                            VolleyHandler.addRequestWithPostParam(
                                this@ActivityEasypayPayment, statusUrl, 600, mutableMapOf()
                            )
                        }
                    }
                    // Returning false lets the WebView keep loading every URL itself, status pages
                    // included, while the verify request runs alongside.
                    return false
                }
            }
        }
    }

    /**
     * dialogType true picks the animated green success look; false picks the red failure icon and
     * text.
     */
    private fun makeDialog(dialogType: Boolean, orderNo: String, amount: String): AlertDialog {

        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = View.inflate(this, R.layout.dialog_transaction_status_vas, null)

        if (dialogType) {
            Glide.with(this).load(R.raw.green_anim).into(dialogView.findViewById<ImageView>(R.id.img_trans));
            dialogView.findViewById<TextView>(R.id.status_txt).text =
                "Transaction Successful";
            dialogView.findViewById<TextView>(R.id.status_txt)
                .setTextColor(Color.GREEN);
        } else {
            Glide.with(this).load(R.drawable.fail_icon).into(dialogView.findViewById<ImageView>(R.id.img_trans));
            dialogView.findViewById<TextView>(R.id.status_txt).text =
                "Transaction Failed";
            dialogView.findViewById<TextView>(R.id.status_txt).setTextColor(Color.RED);
        }
        dialogView.findViewById<TextView>(R.id.tv_order_number_vas).text =
            "Order No : $orderNo"
        dialogView.findViewById<TextView>(R.id.tv_amount_vas).text =
            "Amount: \u20b9 $amount"

        // Declared lateinit so that the OK listener can refer to the dialog, which is only created
        // further down; a tap dismisses it and also finishes the activity.
        lateinit var d: AlertDialog

        dialogView.findViewById<TextView>(R.id.ok_bt)
            .setOnClickListener {
                d.dismiss()
                finish()
            }

        // Only builds the dialog; the caller must call show().
        dialogBuilder.setView(dialogView)
        d = dialogBuilder.create()
        return d
    }
}
