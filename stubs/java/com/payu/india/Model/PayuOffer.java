// Stand-in for the PayU India SDK model (payu-sdk, not served here): only the members the app calls.
package com.payu.india.Model;

public class PayuOffer {
    private String discount;
    private String allowedOn;
    private String status;

    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getAllowedOn() { return allowedOn; }
    public void setAllowedOn(String allowedOn) { this.allowedOn = allowedOn; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
