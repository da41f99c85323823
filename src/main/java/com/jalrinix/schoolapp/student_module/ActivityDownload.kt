/*
 * Runs a PayUmoney payment from a screen titled Downloads. onCreate sets up the toolbar and, on
 * first creation only, payumoney() builds payment parameters, signs them with a SHA-512 hash
 * ending in the salt, and hands control to the SDK's payment flow. The outcome comes back through
 * onActivityResult, which reads the TransactionResponse and logs its status and details. webNative
 * and testPay instead drive the WebView named web: one posts a form with its own hash, the other
 * loads a page with Base64-encoded JSON and exposes a JavaScript bridge for the page's reply. The
 * fields merchantId, key and salt are shared by the SDK path.
 */
package com.jalrinix.schoolapp.student_module

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.payumoney.core.PayUmoneySdkInitializer
import com.payumoney.core.entity.TransactionResponse
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.PayUJavaScriptInterface
import com.jalrinix.schoolapp.test.Payumoney
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_download.*
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONArray
import org.json.JSONObject

class ActivityDownload : AppCompatActivity() {

    /**
     * merchantId goes into both the split entry and the payment builder, key goes into the builder
     * and so becomes the hash's first field, and salt is used only as the hash's last field.
     */
    val merchantId: String = "YOUR_MERCHANT_ID"
    val key: String = "YOUR_MERCHANT_KEY"
    val salt: String = "YOUR_MERCHANT_SALT"



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        app_title.text = "Downloads"

        // savedInstanceState is null only on first creation; after a rotation or process restore
        // it is non-null, so the payment flow is not launched a second time over one already on
        // screen.
        if (savedInstanceState == null) {
            payumoney()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home and acts as Back; every
        // other item returns false so default handling still applies.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return false
    }


    /**
     * Declares the one method the page loaded in testPay can call through the bridge registered as
     * "Android"; its name, spelled as is, must match what the page's script calls.
     */
    private interface JavaScriptInterface {
        fun getResponceData(data: String)
    }

    private fun webNative() {


        web.settings.domStorageEnabled = true
        web.settings.javaScriptEnabled = true
        web.settings.loadWithOverviewMode = true
        web.settings.useWideViewPort = true
        web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web.settings.setSupportMultipleWindows(true)
        web.settings.setSupportZoom(true)
        web.settings.builtInZoomControls = true
        web.settings.displayZoomControls = false
        web.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        web.isScrollbarFadingEnabled = false
        web.settings.javaScriptCanOpenWindowsAutomatically = true
        // The PayUJavaScriptInterface instance becomes reachable from page script as
        // window.PayUMoney.
        web.addJavascriptInterface(PayUJavaScriptInterface(), "PayUMoney")

        // An empty WebViewClient keeps redirects, such as those to surl or furl, inside this
        // WebView instead of handing them to a browser.
        web.webChromeClient = object : WebChromeClient() {}

        web.webViewClient = object : WebViewClient() {

        }

        // postUrl sends the bytes as the request body, so getPostString must return name=value
        // pairs joined by "&" in UTF-8.
        web.postUrl("https://test.payu.in/_payment", getPostString().toByteArray(Charset.forName("UTF-8")))

    }


    /**
     * Builds the form body field by field. The hash input s repeats the same values in the order
     * key|txnid|amount|productinfo|firstname|email, then eleven pipes, then the salt, so changing
     * a field above without changing s leaves the hash out of step with the values sent.
     */
    private fun getPostString(): String {

        //use this call for Testing
        val builder = StringBuilder()
        builder.append("key").append("=").append("YOUR_TEST_KEY").append("&")
        builder.append("txnid").append("=").append("TXN_1").append("&")
        builder.append("amount").append("=").append("90").append("&")
        builder.append("productinfo").append("=").append("Product1").append("&")
        builder.append("firstname").append("=").append("test").append("&")
        builder.append("email").append("=").append("test@example.com").append("&")
        builder.append("phone").append("=").append("9999999999").append("&")
        builder.append("surl").append("=").append("https://www.payumoney.com/mobileapp/payumoney/success.php").append("&")
        builder.append("furl").append("=").append("https://www.payumoney.com/mobileapp/payumoney/failure.php").append("&")

        // the optional udf and reserved fields between email and salt are sent empty
        val s = "YOUR_TEST_KEY" + "|" + "TXN_1" + "|" + "90" + "|" + "Product1" + "|" + "test" + "|" + "test@example.com" + "|||||||||||" + "YOUR_TEST_SALT"

        // If SHA-512 is unavailable, only the stack trace is printed, and the body goes out
        // without a hash field but still ends with service_provider.
        try {
            val digest = MessageDigest.getInstance("SHA-512")
            digest.update(s.toByteArray())
            val hash = PayUJavaScriptInterface.bytesToHexString(digest.digest())
            builder.append("hash").append("=").append(hash).append("&")
            showLog(this, "SHA result is $hash")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // This last field has no trailing "&", which is why every earlier append ends with one.
        builder.append("service_provider").append("=").append("payu_paisa")
        return builder.toString()
    }

    private fun payumoney() {

        // Builds one split entry naming merchantId with value 80 and commission 10. The array is
        // wrapped under paymentParts and only logged here; it is not set on the builder.
        val split1 = JSONObject()
        split1.put("name", "splitID1")
        split1.put("value", "80")
        split1.put("merchantId", merchantId)
        split1.put("description", "test description")
        split1.put("commission", "10")

        val paymentParts = JSONArray()
        paymentParts.put(split1)

        val headerObject  = JSONObject()
        headerObject.put("paymentParts", paymentParts)
        showLog(this, headerObject )

        val builder = PayUmoneySdkInitializer.PaymentParam.Builder()

        // The transaction id is the current time in milliseconds as a decimal string, so two
        // payments started in the same millisecond would share it.
        builder.setAmount("1.0")
            .setTxnId(System.currentTimeMillis().toString())
            .setPhone("9000000000")
            .setProductName("test_fee")
            .setFirstName("testuser")
            .setEmail("payer@mail.example")
            .setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php")
            .setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php")

            .setUdf1("")
            .setUdf2("")
            .setUdf3("")
            .setUdf4("")
            .setUdf5("")
            .setUdf6("")
            .setUdf7("")
            .setUdf8("")
            .setUdf9("")
            .setUdf10("")
            .setIsDebug(false)
            .setKey(key)
            .setMerchantId(merchantId)


        // build() turns the builder into a PaymentParam, whose params map supplies the hash fields
        // below.
        val mPaymentParams = builder.build()

        /*
      Hashsequence :
      key|txnid|amount|productinfo|firstname|email|udf1|udf2|udf3|udf4|udf5||||||salt
       */
        val strBuilder = StringBuilder()
        // The pipe-joined string follows the sequence in the comment above. With every udf value
        // empty, email is followed by eleven pipes before the salt, the same count getPostString
        // uses.
        strBuilder.append(mPaymentParams.params["key"] + "|")
        strBuilder.append(mPaymentParams.params["txnid"] + "|")
        strBuilder.append(mPaymentParams.params["amount"] + "|")
        strBuilder.append(mPaymentParams.params["productInfo"] + "|")
        strBuilder.append(mPaymentParams.params["firstName"] + "|")
        strBuilder.append(mPaymentParams.params["email"] + "|")
        strBuilder.append(mPaymentParams.params["udf1"] + "|")
        strBuilder.append(mPaymentParams.params["udf2"] + "|")
        strBuilder.append(mPaymentParams.params["udf3"] + "|")
        strBuilder.append(mPaymentParams.params["udf4"] + "|")
        strBuilder.append(mPaymentParams.params["udf5"] + "||||||")
        strBuilder.append(salt)

        //get hash
        val hash = Payumoney.hashCal("SHA-512", strBuilder.toString())

        showLog(this, "HASH->$hash" )

        // The hash must be set before startPayUMoneyFlow, because the flow takes mPaymentParams as
        // they are at that call.
        mPaymentParams.setMerchantHash(hash)

        // Opens the SDK's payment screens over this activity; the result returns through
        // onActivityResult under PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
        PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this@ActivityDownload, R.style.AppTheme_default, false)
    }



    private fun testPay() {

        // random() on a range includes both ends, so the id is any whole number from 9 through
        // 9999; for example, 4821 is stored as "4821".
        val randomNum = ((9)..(9999)).random()
        val randomString = ((9)..(9999)).random().toString()
        val json = JSONObject()
        json.put("Transection_id", randomString)
        json.put("MerchantId", "YOUR_GATEWAY_MERCHANT_ID")
        json.put("Commission", "5")
        json.put("Total_Amount", "95")
        json.put("First_Name", "demo")
        json.put("Last_Name", "user")
        json.put("User_Email", "buyer@mail.example")
        json.put("User_Phone", "9000000001")
        json.put("Success_URL", "https://payments.example/payment/process.php?type=success") // Success Return URL
        json.put("Fail_URL", "https://payments.example/payment/process.php?type=fail")       // Fail Return URL

        web.settings.domStorageEnabled = true
        web.settings.javaScriptEnabled = true
        web.settings.loadWithOverviewMode = true
        web.settings.useWideViewPort = true
        web.settings.setSupportZoom(true)
        web.settings.builtInZoomControls = true
        web.settings.displayZoomControls = false
        web.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        web.isScrollbarFadingEnabled = false

        // On API 17 and later, page script can call only methods annotated with
        // @JavascriptInterface. Each reply the page sends is logged and shown as a short toast.
        web.addJavascriptInterface(object : ActivityDownload.JavaScriptInterface {
            @JavascriptInterface
            override fun getResponceData(data: String) {

                showLog(this@ActivityDownload, data)
                showShortToast(this@ActivityDownload, data)


            }

        },"Android");

        web.settings.pluginState = WebSettings.PluginState.ON
        web.settings.allowFileAccess = true
        web.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        web.settings.setEnableSmoothTransition(true)
        web.settings.setSupportMultipleWindows(true)
        web.settings.javaScriptCanOpenWindowsAutomatically = true
        web.settings.allowContentAccess = true

        // mediaPlaybackRequiresUserGesture exists only from API 17, which is why the version check
        // is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            web.settings.mediaPlaybackRequiresUserGesture = false
        }
        // Replaces any client set earlier, so page navigation stays in this WebView.
        web.webViewClient = WebViewClient()
        // The JSON is Base64-encoded with flag 0 (Base64.DEFAULT) and placed after response= in
        // the URL the page reads.
        val urle = Base64.encodeToString(json.toString().toByteArray(), 0)
        web.loadUrl("https://payments.example/payment/?action=process&response="+urle)
        showLog(this, urle)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        showLog(this, "request code $requestCode resultcode $resultCode" )
        // Only a successful return from the SDK's request that carries an Intent is handled;
        // cancelled or unrelated results are only logged by the line above.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            val transactionResponse = data.getParcelableExtra<TransactionResponse>(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE)
            // A missing TransactionResponse extra ends handling with a toast; a response without
            // payuResponse is logged in the else branch below.
            if (transactionResponse == null) {
                showShortToast(this, "Unable to perform task")
                return
            } else if(transactionResponse.payuResponse != null) {


                showLog(this, "sts->" + transactionResponse.transactionStatus)

                // Any status other than SUCCESSFUL counts as a bad transaction, and both branches
                // only log.
                if (transactionResponse.transactionStatus.equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    showLog( this,"Good Transaction")
                } else {
                    showLog( this,"Bad Transaction")
                }
                val payuResponse = transactionResponse.payuResponse
                showLog( this@ActivityDownload, payuResponse)

                val merchantResponse = transactionResponse.transactionDetails
                showLog( this@ActivityDownload,merchantResponse)
            } else {
                showLog( this,"Both objects are null!")
            }

        }
    }



    fun demo(demo: String) {

        // "hostel" and "hos other" do nothing; any other string, including an empty one, goes to
        // safeDebugLog.
        when(demo) {

            "hostel" -> {

            }

            "hos other" -> {

            }

            else -> {

                safeDebugLog("demo asdasd")
            }

        }
    }

}
