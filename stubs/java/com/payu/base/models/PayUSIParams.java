// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

/**
 * Holds billing terms as plain getter and setter pairs, keeping amount and dates as strings and
 * the interval nullable.
 */
public class PayUSIParams {
    private String billingAmount;
    private String billingCurrency;
    private String billingCycle;
    private Integer billingInterval;
    private String paymentStartDate;
    private String paymentEndDate;

    public String getBillingAmount() { return billingAmount; }
    public void setBillingAmount(String billingAmount) { this.billingAmount = billingAmount; }
    public String getBillingCurrency() { return billingCurrency; }
    public void setBillingCurrency(String billingCurrency) { this.billingCurrency = billingCurrency; }
    public String getBillingCycle() { return billingCycle; }
    public void setBillingCycle(String billingCycle) { this.billingCycle = billingCycle; }
    public Integer getBillingInterval() { return billingInterval; }
    public void setBillingInterval(Integer billingInterval) { this.billingInterval = billingInterval; }
    public String getPaymentStartDate() { return paymentStartDate; }
    public void setPaymentStartDate(String paymentStartDate) { this.paymentStartDate = paymentStartDate; }
    public String getPaymentEndDate() { return paymentEndDate; }
    public void setPaymentEndDate(String paymentEndDate) { this.paymentEndDate = paymentEndDate; }
}
