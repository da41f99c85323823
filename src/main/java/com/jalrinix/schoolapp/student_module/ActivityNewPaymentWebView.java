/*
 * Runs a payment gateway checkout inside a WebView and hands the outcome back to
 * ActivityOnlinePayment. onCreate copies order fields from the launching Intent into the fields,
 * and getPostString, which embeds the JSON from getProductInfo, turns them into a form body. That
 * body is posted to the gateway. The loaded page reports back through a JavaScript bridge named
 * "PayUMoney": success and failure show status text on the UI thread, and response forwards the
 * page's data and closes this screen. The back key opens a confirmation dialog instead of leaving.
 * The Volley callbacks only log what they receive.
 */
package com.jalrinix.schoolapp.student_module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.utils.ApiKt;
import com.jalrinix.schoolapp.utils.java.Logging;
import com.jalrinix.schoolapp.utils.networking.ResponseCallback;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNewPaymentWebView extends Activity implements ResponseCallback {
	private static final String TAG = "MainActivity";
	WebView webviewPayment,mwebview;
    TextView txtview;    
    Dialog backPress;
    String value="";

    /**
     * These empty defaults are replaced in onCreate by getStringExtra, which returns null for an
     * absent extra, so string concatenation later writes "null" for any field the caller left out.
     */
    private String name = "", merchantId = "", commission = "";
    String txnid = "";
    String amount = "";
    String firstname = "";
    String email = "";
    String phone = "";
    String hashServer="";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_payment_webview);
		
		// The extras must be copied before postUrl, because getPostString reads only these fields.
		Intent intent = this.getIntent();
		name = intent.getStringExtra("name");
		value = intent.getStringExtra("value");
		merchantId = intent.getStringExtra("merchantId");
		commission = intent.getStringExtra("commission");
		
		
		txnid = intent.getStringExtra("txnid");
		amount = intent.getStringExtra("amount");
		firstname = intent.getStringExtra("firstname");
		email = intent.getStringExtra("email");
		phone = intent.getStringExtra("phone");
		hashServer = intent.getStringExtra("hash");
		

        webviewPayment = (WebView) findViewById(R.id.webView1);               
        // JavaScript must be on, both for the gateway page and for the bridge registered below.
        webviewPayment.getSettings().setJavaScriptEnabled(true);
        webviewPayment.getSettings().setDomStorageEnabled(true);

        webviewPayment.getSettings().setLoadWithOverviewMode(true);
        webviewPayment.getSettings().setUseWideViewPort(true);
        webviewPayment.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE ); 
        webviewPayment.getSettings().setSupportMultipleWindows(true); 
        webviewPayment.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the inner class as window.PayUMoney, but only its
        // @JavascriptInterface methods can be called.
        webviewPayment.addJavascriptInterface(new PayUJavaScriptInterface(), "PayUMoney");
    	String MERCHANT_KEY_NEW="";
    	MERCHANT_KEY_NEW="https://secure.payu.in/_payment";
        Log.e(TAG,"call url " + MERCHANT_KEY_NEW);
        Log.e(TAG,"call url " + getPostString());
        // The form values are joined as they stand. For example, txnid "T1" and amount "100"
        // produce "txnid=T1&amount=100" inside the UTF-8 body sent as a POST.
        webviewPayment.postUrl(MERCHANT_KEY_NEW, getPostString().getBytes(Charset.forName("UTF-8")));

        webviewPayment.setWebViewClient(new WebViewClient() {

        	 @Override
        	 public void onPageFinished(WebView view, String url) {
        		 super.onPageFinished(view, url);
        	 }
        	 
            public void onReceivedSslError(WebView view, SslErrorHandler handler) {

                Log.e("Error", "Exception caught!");
                handler.cancel();

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
              view.loadUrl(url);
              return true;
            }
       });
        // The dialog is built once here and is only shown later, from onBackPressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_payment_abort, null);
		// This id comes from a different R class than the layout inflated on the line above.
		View cancel_payment = view.findViewById(com.jalrinix.vvrs.R.id.cancel_payment);
		cancel_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNewPaymentWebView.this, ActivityOnlinePayment.class);
				// With CLEAR_TOP, an ActivityOnlinePayment already in the task is reused and the
				// activities above it are removed, so this screen does not stay on the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		builder.setView(view);
		backPress = builder.create();
    }


   @Override
   public void onBackPressed() {
	   try{
           if(backPress != null)
               backPress.show();
       }catch(Exception e){
           e.printStackTrace();
       }


    }

    /**
     * The fields are joined with "&" and the last pair gets no separator, so the body ends in
     * "service_provider=payu_paisa".
     */
    private String getPostString() {

        // Concatenating with an empty string turns a null from getProductInfo into the text "null"
        // rather than throwing.
        String payValues = ""+getProductInfo();
		StringBuilder postParamsBuffer = new StringBuilder();
        postParamsBuffer.append("key=" + "YOUR_MERCHANT_KEY");
        postParamsBuffer.append("&");
        postParamsBuffer.append("txnid=" + txnid);
        postParamsBuffer.append("&");
        postParamsBuffer.append("amount=" + amount);
        postParamsBuffer.append("&");
        postParamsBuffer.append("productinfo=" + payValues);
        postParamsBuffer.append("&");
        postParamsBuffer.append("firstname=" + firstname);
        postParamsBuffer.append("&");
        postParamsBuffer.append("email=" + email);
        postParamsBuffer.append("&");

        postParamsBuffer.append("phone=" + phone);
        postParamsBuffer.append("&");
        
        // The success URL and the failure URL both use the same value, so the gateway returns to
        // one address whatever the result.
        postParamsBuffer.append("surl=" + ApiKt.getSFURL());
        postParamsBuffer.append("&");
        
        postParamsBuffer.append("furl=" + ApiKt.getSFURL());
        postParamsBuffer.append("&");

        // the hash is the school server's, from its reply to the order (ActivityPaymentHandler)
        postParamsBuffer.append("hash=" + hashServer);
        postParamsBuffer.append("&");
        
        postParamsBuffer.append("service_provider=" + "payu_paisa");
        
        return postParamsBuffer.toString();

    }
    
   
    /**
     * Builds
     * {"paymentParts":[{"name":"splitID1","description":...,"value":...,"merchantId":...,"commission":...}]}
     * with a single part. Under org.json, putting a null value removes the key, so any missing
     * extra simply drops out of the object.
     */
    private JSONObject getProductInfo() {
        try {
            JSONObject splitID1 = new JSONObject();
            JSONObject paymentParts = new JSONObject();
            splitID1.put("name", "splitID1");
            splitID1.put("description", "test description");
            splitID1.put("value", value);
            splitID1.put("merchantId", merchantId);
            splitID1.put("commission", commission);

            JSONArray payments=new JSONArray();
            payments.put(splitID1);
            
            paymentParts.put("paymentParts", payments);
            Log.e(TAG,"product Info = " + paymentParts.toString());
            return paymentParts;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
   
   /**
    * The WebView calls these methods on its own background thread, not the main thread. That is
    * why success and failure post their view work through runOnUiThread.
    */
   private final class PayUJavaScriptInterface {

        PayUJavaScriptInterface() {
        }

        @JavascriptInterface
        public void success(long id, final String paymentId) {
        	ActivityNewPaymentWebView.this.runOnUiThread(new Runnable() {
                public void run() {
                	 Logging.INSTANCE.showLog("pays->" + paymentId);
                		 Toast.makeText(ActivityNewPaymentWebView.this, "Status is txn is success  payment id is " + paymentId, 8000).show();

                		 // The status view is looked up again on every call and stored in a local
                		 // that hides the txtview field.
                		 final TextView txtview = (TextView) ActivityNewPaymentWebView.this.findViewById(R.id.textView1);

                		 txtview.setText("Status is txn is success  payment id is " + paymentId);
                }
            });
        	
        }

        @JavascriptInterface
        public void failure(long id, final String paymentId) {
        	ActivityNewPaymentWebView.this.runOnUiThread(new Runnable() {
                public void run() {
                	 Toast.makeText(ActivityNewPaymentWebView.this, "Status is txn is failed  payment id is " + paymentId, 8000).show();

                	 final TextView txtview = (TextView) ActivityNewPaymentWebView.this.findViewById(R.id.textView1);
					// The failure path shows the same message as success except for the word, so
					// both end on the same view.
					txtview.setText("Status is txn is failed  payment id is " + paymentId);
                }
            });

        }
       
	    @JavascriptInterface
        public void response(final String data) {

			Intent intent = new Intent(ActivityNewPaymentWebView.this, ActivityOnlinePayment.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The page's payload is passed through untouched under "data", and
			// ActivityOnlinePayment has to parse it.
			intent.putExtra("data",data);
			startActivity(intent);
			finish();
        }
    }

	/**
	 * This class implements ResponseCallback, but the reply is only logged here.
	 */
	@Override
	public void onLegitResponse(JSONObject response, int requestType) {
		Logging.INSTANCE.showLog("Volley_Pass->" + response);

	}

	@Override
	public void onLegitResponse(JSONArray response, int requestType) {

	}

	@Override
	public void onLegitResponse(String response, int requestType) {

	}

	@Override
	public void onErrorResponse(VolleyError error, int requestType) {
		Logging.INSTANCE.showLog("Volley_Error->" + error);
	}
}
