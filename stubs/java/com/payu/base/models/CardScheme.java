// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public enum CardScheme {
    VISA, MAST, MAES, SMAE, AMEX, JCB, RUPAY, RUPAYCC, DINR, DISCOVER, UNKNOWN
}
