// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members
// the app calls. No SDK is ever initialised here, so the API layer stays null unless set.
package com.payu.ui;

import com.payu.base.models.BaseApiLayer;

public final class SdkUiInitializer {
    public static BaseApiLayer apiLayer;

    private SdkUiInitializer() {
    }

    public static BaseApiLayer getApiLayer() {
        return apiLayer;
    }
}
