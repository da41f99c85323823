// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.listeners;

public interface OnDeleteSavedOptionListener {
    void onDeleteSavedOptionResponse(boolean deleted, String errorMessage);
}
