// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public enum PaymentState {
    DEFAULT, PHONE, VPA, NBFORM, MCP
}
