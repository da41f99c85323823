// Stand-in for the Paytm All-in-One SDK (com.paytm.pgsdk, not served here): only the members the app calls.
package com.paytm.pgsdk;

public class PaytmOrder {
    private final String orderId;
    private final String mid;
    private final String txnToken;
    private final String amount;
    private final String callbackUrl;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }

    public String getOrderId() { return orderId; }
    public String getMid() { return mid; }
    public String getTxnToken() { return txnToken; }
    public String getAmount() { return amount; }
    public String getCallbackUrl() { return callbackUrl; }
}
