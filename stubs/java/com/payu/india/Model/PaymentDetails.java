// Stand-in for the PayU India SDK model (payu-sdk, not served here): only the members the app calls.
package com.payu.india.Model;

public class PaymentDetails {
    private String bankName;
    private String bankCode;
    private String additionalCharge;

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getAdditionalCharge() { return additionalCharge; }
    public void setAdditionalCharge(String additionalCharge) { this.additionalCharge = additionalCharge; }
}
