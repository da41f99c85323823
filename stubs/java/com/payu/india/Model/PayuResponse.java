// Stand-in for the PayU India SDK model (payu-sdk, not served here): only the members the app calls.
package com.payu.india.Model;

import java.util.ArrayList;
import java.util.HashMap;

public class PayuResponse {
    private ArrayList<PaymentDetails> creditCard = new ArrayList<>();
    private ArrayList<PaymentDetails> debitCard = new ArrayList<>();
    private ArrayList<PaymentDetails> cashCard = new ArrayList<>();
    private ArrayList<PaymentDetails> netBanks = new ArrayList<>();
    private ArrayList<PaymentDetails> siBankList = new ArrayList<>();
    private ArrayList<Emi> emi = new ArrayList<>();
    private PaymentDetails upi;
    private PaymentDetails googleTez;
    private PaymentDetails genericIntent;
    private HashMap<String, HashMap<String, PayuEmiAmountAccordingToInterest>> payuEmiAmountAccordingToInterest;
    private boolean upiAvailable;
    private boolean genericIntentAvailable;
    private boolean googleTezAvailable;
    private boolean phonePeIntentAvailable;
    private boolean debitCardAvailableFoSI;
    private boolean creditCardAvailableFoSI;
    private boolean upiAvailableFoSI;

    public ArrayList<PaymentDetails> getCreditCard() { return creditCard; }
    public void setCreditCard(ArrayList<PaymentDetails> creditCard) { this.creditCard = creditCard; }
    public ArrayList<PaymentDetails> getDebitCard() { return debitCard; }
    public void setDebitCard(ArrayList<PaymentDetails> debitCard) { this.debitCard = debitCard; }
    public ArrayList<PaymentDetails> getCashCard() { return cashCard; }
    public void setCashCard(ArrayList<PaymentDetails> cashCard) { this.cashCard = cashCard; }
    public ArrayList<PaymentDetails> getNetBanks() { return netBanks; }
    public void setNetBanks(ArrayList<PaymentDetails> netBanks) { this.netBanks = netBanks; }
    public ArrayList<PaymentDetails> getSiBankList() { return siBankList; }
    public void setSiBankList(ArrayList<PaymentDetails> siBankList) { this.siBankList = siBankList; }
    public ArrayList<Emi> getEmi() { return emi; }
    public void setEmi(ArrayList<Emi> emi) { this.emi = emi; }
    public PaymentDetails getUpi() { return upi; }
    public void setUpi(PaymentDetails upi) { this.upi = upi; }
    public PaymentDetails getGoogleTez() { return googleTez; }
    public void setGoogleTez(PaymentDetails googleTez) { this.googleTez = googleTez; }
    public PaymentDetails getGenericIntent() { return genericIntent; }
    public void setGenericIntent(PaymentDetails genericIntent) { this.genericIntent = genericIntent; }
    public HashMap<String, HashMap<String, PayuEmiAmountAccordingToInterest>> getPayuEmiAmountAccordingToInterest() { return payuEmiAmountAccordingToInterest; }
    public void setPayuEmiAmountAccordingToInterest(HashMap<String, HashMap<String, PayuEmiAmountAccordingToInterest>> value) { this.payuEmiAmountAccordingToInterest = value; }

    public boolean isCreditCardAvailable() { return creditCard != null && !creditCard.isEmpty(); }
    public boolean isDebitCardAvailable() { return debitCard != null && !debitCard.isEmpty(); }
    public boolean isCashCardAvailable() { return cashCard != null && !cashCard.isEmpty(); }
    public boolean isNetBanksAvailable() { return netBanks != null && !netBanks.isEmpty(); }
    public boolean isEmiAvailable() { return emi != null && !emi.isEmpty(); }
    public boolean isPayuEmiAmountAccordingToInterestAvailable() { return payuEmiAmountAccordingToInterest != null && !payuEmiAmountAccordingToInterest.isEmpty(); }
    public boolean isUpiAvailable() { return upiAvailable; }
    public void setUpiAvailable(boolean upiAvailable) { this.upiAvailable = upiAvailable; }
    public boolean isGenericIntentAvailable() { return genericIntentAvailable; }
    public void setGenericIntentAvailable(boolean genericIntentAvailable) { this.genericIntentAvailable = genericIntentAvailable; }
    public boolean isGoogleTezAvailable() { return googleTezAvailable; }
    public void setGoogleTezAvailable(boolean googleTezAvailable) { this.googleTezAvailable = googleTezAvailable; }
    public boolean isPhonePeIntentAvailable() { return phonePeIntentAvailable; }
    public void setPhonePeIntentAvailable(boolean phonePeIntentAvailable) { this.phonePeIntentAvailable = phonePeIntentAvailable; }
    public boolean isDebitCardAvailableFoSI() { return debitCardAvailableFoSI; }
    public void setDebitCardAvailableFoSI(boolean value) { this.debitCardAvailableFoSI = value; }
    public boolean isCreditCardAvailableFoSI() { return creditCardAvailableFoSI; }
    public void setCreditCardAvailableFoSI(boolean value) { this.creditCardAvailableFoSI = value; }
    public boolean isUPIAvailableFoSI() { return upiAvailableFoSI; }
    public void setUPIAvailableFoSI(boolean value) { this.upiAvailableFoSI = value; }
}
