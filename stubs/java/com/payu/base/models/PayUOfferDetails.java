// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Carries an offer's key, title and payment types, and parcels the types as their enum names, so a
 * name PaymentType does not know makes valueOf throw on reading; a null list stays null.
 */
public class PayUOfferDetails implements Parcelable {
    private String offerKey;
    private String offerTitle;
    private ArrayList<PaymentType> offerPaymentTypes;

    public String getOfferKey() { return offerKey; }
    public void setOfferKey(String offerKey) { this.offerKey = offerKey; }
    public String getOfferTitle() { return offerTitle; }
    public void setOfferTitle(String offerTitle) { this.offerTitle = offerTitle; }
    public ArrayList<PaymentType> getOfferPaymentTypes() { return offerPaymentTypes; }
    public void setOfferPaymentTypes(ArrayList<PaymentType> offerPaymentTypes) { this.offerPaymentTypes = offerPaymentTypes; }

    public PayUOfferDetails() {
    }

    protected PayUOfferDetails(Parcel in) {
        offerKey = in.readString();
        offerTitle = in.readString();
        ArrayList<String> types = in.createStringArrayList();
        if (types != null) {
            offerPaymentTypes = new ArrayList<>();
            for (String t : types) {
                offerPaymentTypes.add(PaymentType.valueOf(t));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offerKey);
        dest.writeString(offerTitle);
        ArrayList<String> types = null;
        if (offerPaymentTypes != null) {
            types = new ArrayList<>();
            for (PaymentType t : offerPaymentTypes) {
                types.add(t.name());
            }
        }
        dest.writeStringList(types);
    }

    public static final Creator<PayUOfferDetails> CREATOR = new Creator<PayUOfferDetails>() {
        @Override
        public PayUOfferDetails createFromParcel(Parcel in) {
            return new PayUOfferDetails(in);
        }

        @Override
        public PayUOfferDetails[] newArray(int size) {
            return new PayUOfferDetails[size];
        }
    };
}
