// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public class PaymentModel {
    private PaymentOption paymentOption;
    private PaymentFlowState paymentFlowState;

    public PaymentOption getPaymentOption() { return paymentOption; }
    public void setPaymentOption(PaymentOption paymentOption) { this.paymentOption = paymentOption; }
    public PaymentFlowState getPaymentFlowState() { return paymentFlowState; }
    public void setPaymentFlowState(PaymentFlowState paymentFlowState) { this.paymentFlowState = paymentFlowState; }
}
