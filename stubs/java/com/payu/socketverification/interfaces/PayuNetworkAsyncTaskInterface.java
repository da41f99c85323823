// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.interfaces;

public interface PayuNetworkAsyncTaskInterface {
    void onPayuNetworkAsyncTaskResponse(String response, String type);
}
