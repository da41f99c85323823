// Stand-in for the PayUmoney SDK flow (com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager, not
// served here). Billing stand-in: no payment is ever made. Starting the flow delivers, on the main
// thread, an activity result with RESULT_CANCELED and a CANCELLED transaction response to the
// calling activity's onActivityResult. Only a test may make the next flow return its own response
// with RESULT_OK, through setNextResponse().
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import java.lang.reflect.Method;

public final class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    private static TransactionResponse nextResponse;

    private PayUmoneyFlowManager() {
    }

    /**
     * The params, style and overrideResultScreen arguments are ignored here, whereas the real flow
     * opens the PayUmoney payment screen with them.
     */
    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam params, Activity activity, int style, boolean overrideResultScreen) {
        final TransactionResponse success = nextResponse;
        nextResponse = null;
        final Intent data = new Intent();
        final int resultCode;
        if (success != null) {
            data.putExtra(INTENT_EXTRA_TRANSACTION_RESPONSE, success);
            resultCode = Activity.RESULT_OK;
        } else {
            data.putExtra(INTENT_EXTRA_TRANSACTION_RESPONSE,
                    new TransactionResponse(TransactionResponse.TransactionStatus.CANCELLED, null, null));
            resultCode = Activity.RESULT_CANCELED;
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, resultCode, data));
    }

    /** Calls the activity's onActivityResult as the finished flow would. */
    private static void deliver(Activity activity, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CODE_PAYMENT, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: the next flow returns this response with RESULT_OK (one time). */
    public static void setNextResponse(TransactionResponse response) {
        nextResponse = response;
    }
}
