// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

import com.payu.base.listeners.OnDeleteSavedOptionListener;
import com.payu.base.listeners.OnFetchImageListener;

/** The payment API behind the checkout screens. */
public abstract class BaseApiLayer {
    private final PayUPaymentParams payUPaymentParams;

    protected BaseApiLayer(PayUPaymentParams payUPaymentParams) {
        this.payUPaymentParams = payUPaymentParams;
    }

    public PayUPaymentParams getPayUPaymentParams() {
        return payUPaymentParams;
    }

    public abstract void getImageForPaymentOption(ImageParam imageParam, OnFetchImageListener listener);

    public abstract void deleteSavedOption(PaymentOption option, OnDeleteSavedOptionListener listener);
}
