// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.bean;

import com.payu.socketverification.interfaces.SocketCallback;

public enum SocketSingleton {
    SINGLETON;

    public SocketCallback callback;
}
