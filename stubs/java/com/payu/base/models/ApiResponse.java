// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public class ApiResponse {
    private Boolean status;
    private String errorMessage;
    private String successMessage;

    public Boolean getStatus() { return status; }
    public void setStatus(Boolean status) { this.status = status; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getSuccessMessage() { return successMessage; }
    public void setSuccessMessage(String successMessage) { this.successMessage = successMessage; }
}
