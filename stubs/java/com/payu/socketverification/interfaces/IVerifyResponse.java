// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.interfaces;

public interface IVerifyResponse {
    void getVerifyResponse(boolean isFinal, String result);
}
