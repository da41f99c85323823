// Stand-in for the PayU India SDK model (payu-sdk, not served here): only the members the app calls.
package com.payu.india.Model;

public class EligibleEmiBins {
    private String bankShortName;

    public String getBankShortName() { return bankShortName; }
    public void setBankShortName(String bankShortName) { this.bankShortName = bankShortName; }
}
