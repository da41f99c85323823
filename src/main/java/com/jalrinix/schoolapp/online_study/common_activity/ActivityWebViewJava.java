/*
 * Shows a remote PDF in a WebView by handing its address to the Google Drive embedded viewer, with
 * a transparent progress dialog shown while it loads. onCreate sets the title from the
 * subject_name extra, opens the dialog and calls showPdf. The WebViewClient installed by showPdf
 * retries when loading seems to have failed. Before each retry the callbacks replace the shared
 * dialog field with a new dialog.
 */
package com.jalrinix.schoolapp.online_study.common_activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.utils.DialogWebView;

public class ActivityWebViewJava extends AppCompatActivity {

    WebView webview;
    /**
     * Replaced rather than reused on each retry, so callbacks check isShowing on whichever
     * instance is current before dismissing it.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_java);

        webview = (WebView)findViewById(com.jalrinix.vvrs.R.id.webview);

        mProgressDialog = DialogWebView.callTransparentDialog(this);

        String extra = getIntent().getStringExtra("subject_name");

        ((TextView) findViewById(com.jalrinix.vvrs.R.id.app_title)).setText(extra);

        String url = "https://files.example/document.pdf";

        showPdf(url);
    }

    private void showPdf(final String url) {

        webview.invalidate();

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);

        //LOAD URL IN WEBVIEW through the Google Drive viewer
        String suburl=url;
        webview.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url="+suburl);

        webview.setWebViewClient(new WebViewClient() {

            // This flag belongs to one client, and each showPdf call installs a new client, so a
            // retry through showPdf starts with it false again.
            boolean checkhasOnPageStarted=false;

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                checkhasOnPageStarted=true;
            }


            @Override
            public void onPageFinished(final WebView view, String pageUrl) {


                // A finish with no start before it counts as a failed load, and the whole viewer
                // URL is loaded again through showPdf. A finish after a start with a null or empty
                // title reloads the current page instead.
                if (checkhasOnPageStarted==true){

                String title = view.getTitle();

                    if(title == null || title.equals("")){

                        //if not able to load web page then
                        //show dialog and reload.
                        if (mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }
                        mProgressDialog = DialogWebView.callTransparentDialog(ActivityWebViewJava.this);
                        view.reload();

                    }


                }else {

                    //page finished without having started:
                    //dismiss the old dialog, show a new one and load again

                    if (mProgressDialog.isShowing()){

                        mProgressDialog.dismiss();
                    }
                    mProgressDialog = DialogWebView.callTransparentDialog(ActivityWebViewJava.this);
                    showPdf(url);

                }


                if (mProgressDialog.isShowing()){

                    mProgressDialog.dismiss();
                }

            }

            // Shows the error description in a short toast and closes the dialog; no retry is made
            // from here.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(ActivityWebViewJava.this, "Error:" + description, Toast.LENGTH_SHORT).show();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }
}
