// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

import java.util.HashMap;

/**
 * Holds the checkout request fields, which only the nested Builder sets; each setter writes
 * straight into one shared instance and build() returns that same object, so a setter called after
 * build() still changes params already handed out.
 */
public class PayUPaymentParams {
    private String key;
    private String amount;
    private String transactionId;
    private String productInfo;
    private String firstName;
    private String email;
    private String phone;
    private String surl;
    private String furl;
    private String userCredential;
    private boolean isProduction;
    private HashMap<String, Object> additionalParams;
    private PayUSIParams payUSIParams;

    public String getKey() { return key; }
    public String getAmount() { return amount; }
    public String getTransactionId() { return transactionId; }
    public String getProductInfo() { return productInfo; }
    public String getFirstName() { return firstName; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
    public String getSurl() { return surl; }
    public String getFurl() { return furl; }
    public String getUserCredential() { return userCredential; }
    public boolean isProduction() { return isProduction; }
    public HashMap<String, Object> getAdditionalParams() { return additionalParams; }
    public PayUSIParams getPayUSIParams() { return payUSIParams; }

    public static class Builder {
        private final PayUPaymentParams params = new PayUPaymentParams();

        public Builder setKey(String key) { params.key = key; return this; }
        public Builder setAmount(String amount) { params.amount = amount; return this; }
        public Builder setTransactionId(String transactionId) { params.transactionId = transactionId; return this; }
        public Builder setProductInfo(String productInfo) { params.productInfo = productInfo; return this; }
        public Builder setFirstName(String firstName) { params.firstName = firstName; return this; }
        public Builder setEmail(String email) { params.email = email; return this; }
        public Builder setPhone(String phone) { params.phone = phone; return this; }
        public Builder setSurl(String surl) { params.surl = surl; return this; }
        public Builder setFurl(String furl) { params.furl = furl; return this; }
        public Builder setUserCredential(String userCredential) { params.userCredential = userCredential; return this; }
        public Builder setIsProduction(boolean isProduction) { params.isProduction = isProduction; return this; }
        public Builder setAdditionalParams(HashMap<String, Object> additionalParams) { params.additionalParams = additionalParams; return this; }
        public Builder setPayUSIParams(PayUSIParams payUSIParams) { params.payUSIParams = payUSIParams; return this; }

        public PayUPaymentParams build() {
            return params;
        }
    }
}
