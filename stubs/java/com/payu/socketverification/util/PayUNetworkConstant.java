// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PayUNetworkConstant {
    /** Lower-case statuses that mean the UPI payment is still open. */
    public static final List<String> PENDING_STATUS_LIST =
            Collections.unmodifiableList(Arrays.asList("pending", "in progress", "initiated"));

    private PayUNetworkConstant() {
    }
}
