// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.listeners;

import java.util.HashMap;

public interface BaseTransactionListener {
    void generateHash(HashMap<String, Object> map, Object hashRequest);
}
