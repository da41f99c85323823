/*
 * Builds the JSON body of a checkout-details request as a string. A fluent chain records the
 * amount and whether additional charges are wanted. build then serialises requestId,
 * transactionDetails.amount and a useCase object into one JSON text.
 */
package com.payu.india.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCheckoutDetailsRequestBuilder {

    private double amount;
    private String requestId;
    private boolean getAdditionalCharges = false;

    public GetCheckoutDetailsRequestBuilder() {
        // The request id is the construction time in milliseconds, so two builders created in the
        // same millisecond share an id.
        requestId = String.valueOf(System.currentTimeMillis());
    }

    public GetCheckoutDetailsRequestBuilder shouldGetAdditionalCharges(boolean getAdditionalCharges) {
        this.getAdditionalCharges = getAdditionalCharges;
        return this;
    }

    public GetCheckoutDetailsRequestBuilder setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public String build() {
        return prepareJSON();
    }

    private String prepareJSON() {
        JSONObject body = new JSONObject();
        try {
            body.put("requestId", requestId);
            JSONObject transactionDetails = new JSONObject();
            transactionDetails.put("amount", amount);
            body.put("transactionDetails", transactionDetails);

            JSONObject useCase = new JSONObject();
            // The flag is written only when true; when false, useCase is sent as an empty object
            // rather than carrying a false value.
            if (getAdditionalCharges) {
                useCase.put("getAdditionalCharges", getAdditionalCharges);
            }
            body.put("useCase", useCase);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
