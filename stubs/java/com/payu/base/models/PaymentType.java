// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public enum PaymentType {
    CARD, NB, WALLET, UPI, UPI_INTENT, EMI, L1_OPTION, SODEXO, NEFTRTGS, BNPL
}
