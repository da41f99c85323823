// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

import java.util.ArrayList;

public class PayUOfferDetails {
    private String offerKey;
    private String offerTitle;
    private ArrayList<PaymentType> offerPaymentTypes;

    public String getOfferKey() { return offerKey; }
    public void setOfferKey(String offerKey) { this.offerKey = offerKey; }
    public String getOfferTitle() { return offerTitle; }
    public void setOfferTitle(String offerTitle) { this.offerTitle = offerTitle; }
    public ArrayList<PaymentType> getOfferPaymentTypes() { return offerPaymentTypes; }
    public void setOfferPaymentTypes(ArrayList<PaymentType> offerPaymentTypes) { this.offerPaymentTypes = offerPaymentTypes; }
}
