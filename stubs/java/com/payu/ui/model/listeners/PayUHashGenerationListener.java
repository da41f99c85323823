// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {
    void onHashGenerated(HashMap<String, String> map);
}
