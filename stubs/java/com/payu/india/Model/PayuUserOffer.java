// Stand-in for the PayU India SDK model (payu-sdk, not served here): only the members the app calls.
package com.payu.india.Model;

import java.util.ArrayList;

public class PayuUserOffer {
    private StoredCard storedCard;
    private ArrayList<PayuOffer> availableCardOffers;

    public StoredCard getStoredCard() { return storedCard; }
    public void setStoredCard(StoredCard storedCard) { this.storedCard = storedCard; }
    public ArrayList<PayuOffer> getAvailableCardOffers() { return availableCardOffers; }
    public void setAvailableCardOffers(ArrayList<PayuOffer> availableCardOffers) { this.availableCardOffers = availableCardOffers; }
}
