// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public enum CardType {
    CC("Credit Card"), DC("Debit Card"), UNKNOWN("");

    private final String typeName;

    CardType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
