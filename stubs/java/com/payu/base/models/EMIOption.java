// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public class EMIOption extends PaymentOption {
    private double emiValue;
    private double interestRate;
    private double interestCharged;
    private int months;

    public double getEmiValue() { return emiValue; }
    public void setEmiValue(double emiValue) { this.emiValue = emiValue; }
    public double getInterestRate() { return interestRate; }
    public void setInterestRate(double interestRate) { this.interestRate = interestRate; }
    public double getInterestCharged() { return interestCharged; }
    public void setInterestCharged(double interestCharged) { this.interestCharged = interestCharged; }
    public int getMonths() { return months; }
    public void setMonths(int months) { this.months = months; }
}
