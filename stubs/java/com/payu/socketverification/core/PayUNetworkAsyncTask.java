// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.core;

import android.os.AsyncTask;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends one HTTP request and hands the reply body (null on failure) back with its type tag. */
public class PayUNetworkAsyncTask extends AsyncTask<PayUNetworkAsyncTaskData, Void, String> {
    private final PayuNetworkAsyncTaskInterface callback;
    private final String type;

    public PayUNetworkAsyncTask(PayuNetworkAsyncTaskInterface callback, String type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    protected String doInBackground(PayUNetworkAsyncTaskData... params) {
        PayUNetworkAsyncTaskData data = params[0];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
            connection.setRequestMethod(data.getHttpMethod());
            if (data.getContentType() != null) {
                connection.setRequestProperty("Content-Type", data.getContentType());
            }
            if (data.getPostData() != null && "POST".equals(data.getHttpMethod())) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getPostData().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback != null) {
            callback.onPayuNetworkAsyncTaskResponse(result, type);
        }
    }
}
