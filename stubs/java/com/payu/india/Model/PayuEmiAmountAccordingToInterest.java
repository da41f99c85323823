// Stand-in for the PayU India SDK model (payu-sdk, not served here): only the members the app calls.
package com.payu.india.Model;

public class PayuEmiAmountAccordingToInterest {
    private String emiValue;
    private String emiBankInterest;
    private String tenure;
    private String emiInterestPaid;

    public String getEmiValue() { return emiValue; }
    public void setEmiValue(String emiValue) { this.emiValue = emiValue; }
    public String getEmiBankInterest() { return emiBankInterest; }
    public void setEmiBankInterest(String emiBankInterest) { this.emiBankInterest = emiBankInterest; }
    public String getTenure() { return tenure; }
    public void setTenure(String tenure) { this.tenure = tenure; }
    public String getEmiInterestPaid() { return emiInterestPaid; }
    public void setEmiInterestPaid(String emiInterestPaid) { this.emiInterestPaid = emiInterestPaid; }
}
