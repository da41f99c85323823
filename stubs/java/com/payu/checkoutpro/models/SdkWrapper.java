// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro, not served here): only the members the app calls.
package com.payu.checkoutpro.models;

/** Optional PayU wrapper modules, detected by loading their class. */
public enum SdkWrapper {
    OLAMONEY("com.payu.olamoney.OlaMoney"),
    UPI("com.payu.upisdk.Upi"),
    GPAY("com.payu.gpay.GPayWrapper"),
    PHONEPE("com.payu.phonepe.PhonePeWrapper");

    private final String className;

    SdkWrapper(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
