// Stand-in for the PayU CheckoutPro SDK entry point (com.payu.checkoutpro.PayUCheckoutPro,
// payu-checkout-pro, not served here). Billing stand-in: no payment is ever made through it.
// open() answers on the main thread through the listener that the payment was cancelled before
// any transaction started. Only a test may make the next open() answer success, with the
// response it hands to setNextSuccessResponse().
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

public final class PayUCheckoutPro {
    private static Object nextSuccessResponse;
    private static PayUPaymentParams lastParams;

    private PayUCheckoutPro() {
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProListener listener) {
        lastParams = params;
        final Object success = nextSuccessResponse;
        nextSuccessResponse = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success != null) {
                listener.onPaymentSuccess(success);
            } else {
                listener.onPaymentCancel(false);
            }
        });
    }

    /** For tests only: the next open() reports success with this response (one time). */
    public static void setNextSuccessResponse(Object response) {
        nextSuccessResponse = response;
    }

    /** The params of the last open() call, or null. */
    public static PayUPaymentParams getLastParams() {
        return lastParams;
    }
}
