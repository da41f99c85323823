// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.socket;

/** Base of the UPI status tasks: they can be told that the user cancelled. */
public abstract class SocketTask {
    public abstract void onTranscationCancelled();
}
