// Stand-in for the Paytm All-in-One SDK (com.paytm.pgsdk.TransactionManager, not served here).
// Billing stand-in: no payment is ever made through it. Starting a transaction answers on the main
// thread, through the callback, that it was cancelled. Only a test may make the next transaction
// answer with a response bundle, through setNextResponse().
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private static Bundle nextResponse;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private boolean appInvokeEnabled;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setAppInvokeEnabled(boolean enabled) {
        this.appInvokeEnabled = enabled;
    }

    public PaytmOrder getOrder() {
        return order;
    }

    /**
     * Ignores its arguments and appInvokeEnabled; no Paytm app or web page opens.
     */
    public void startTransactionAfterCheckingLoginStatus(Activity activity, String clientId, int requestCode) {
        final Bundle response = nextResponse;
        nextResponse = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response != null) {
                callback.onTransactionResponse(response);
            } else {
                callback.onTransactionCancel("Transaction was not made", null);
            }
        });
    }

    /** For tests only: the next transaction answers with this response (one time). */
    public static void setNextResponse(Bundle response) {
        nextResponse = response;
    }
}
