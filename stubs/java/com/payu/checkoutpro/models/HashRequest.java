// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro, not served here): only the members the app calls.
package com.payu.checkoutpro.models;

public class HashRequest {
    private final String hashName;
    private final String hashString;

    public HashRequest(String hashName, String hashString) {
        this.hashName = hashName;
        this.hashString = hashString;
    }

    public String getHashName() { return hashName; }
    public String getHashString() { return hashString; }
}
