// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public class ImageParam {
    private final PaymentOption paymentOption;
    private final boolean isDefault;
    private final int defaultResource;

    public ImageParam(PaymentOption paymentOption, boolean isDefault, int defaultResource) {
        this.paymentOption = paymentOption;
        this.isDefault = isDefault;
        this.defaultResource = defaultResource;
    }

    public PaymentOption getPaymentOption() { return paymentOption; }
    public boolean isDefault() { return isDefault; }
    public int getDefaultResource() { return defaultResource; }
}
