// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

public class CardBinInfo {
    private CardType cardType;
    private CardScheme cardScheme;
    private String cardCategory;
    private boolean isDomestic;

    public CardType getCardType() { return cardType; }
    public void setCardType(CardType cardType) { this.cardType = cardType; }
    public CardScheme getCardScheme() { return cardScheme; }
    public void setCardScheme(CardScheme cardScheme) { this.cardScheme = cardScheme; }
    public String getCardCategory() { return cardCategory; }
    public void setCardCategory(String cardCategory) { this.cardCategory = cardCategory; }
    public boolean isDomestic() { return isDomestic; }
    public void setDomestic(boolean domestic) { isDomestic = domestic; }
}
