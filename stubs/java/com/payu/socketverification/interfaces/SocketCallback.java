// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.interfaces;

/** What the UPI status flow reports to the payment screen. */
public interface SocketCallback {
    void errorReceived(int code, String message);

    void transactionCancelled();
}
