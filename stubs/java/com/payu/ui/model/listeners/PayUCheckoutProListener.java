// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.listeners;

import android.webkit.WebView;
import com.payu.base.models.ErrorResponse;
import java.util.HashMap;

public interface PayUCheckoutProListener {
    void onPaymentSuccess(Object response);

    void onPaymentFailure(Object response);

    void onPaymentCancel(boolean isTxnInitiated);

    void onError(ErrorResponse errorResponse);

    void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener);

    void setWebViewProperties(WebView webView, Object bank);
}
