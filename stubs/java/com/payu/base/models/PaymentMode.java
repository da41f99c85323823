// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Describes a payment mode and its options, parcelling fields in a fixed order the Parcel
 * constructor must mirror; the type travels as its enum name, null-safe, and options come back
 * through PaymentOption.CREATOR as plain PaymentOption objects, losing any subclass fields.
 */
public class PaymentMode implements Parcelable {
    private String name;
    private PaymentType type;
    private String paymentId;
    private ArrayList<PaymentOption> optionDetail;
    private String l1OptionSubText;
    private boolean isPaymentModeDown;
    private boolean isOfferAvailable;

    public PaymentMode() {
    }

    protected PaymentMode(Parcel in) {
        name = in.readString();
        String t = in.readString();
        type = t == null ? null : PaymentType.valueOf(t);
        paymentId = in.readString();
        optionDetail = in.createTypedArrayList(PaymentOption.CREATOR);
        l1OptionSubText = in.readString();
        isPaymentModeDown = in.readInt() == 1;
        isOfferAvailable = in.readInt() == 1;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public PaymentType getType() { return type; }
    public void setType(PaymentType type) { this.type = type; }
    public String getPaymentId() { return paymentId; }
    public void setPaymentId(String paymentId) { this.paymentId = paymentId; }
    public ArrayList<PaymentOption> getOptionDetail() { return optionDetail; }
    public void setOptionDetail(ArrayList<PaymentOption> optionDetail) { this.optionDetail = optionDetail; }
    public String getL1OptionSubText() { return l1OptionSubText; }
    public void setL1OptionSubText(String l1OptionSubText) { this.l1OptionSubText = l1OptionSubText; }
    public boolean isPaymentModeDown() { return isPaymentModeDown; }
    public void setPaymentModeDown(boolean paymentModeDown) { isPaymentModeDown = paymentModeDown; }
    public boolean isOfferAvailable() { return isOfferAvailable; }
    public void setOfferAvailable(boolean offerAvailable) { isOfferAvailable = offerAvailable; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type == null ? null : type.name());
        dest.writeString(paymentId);
        dest.writeTypedList(optionDetail);
        dest.writeString(l1OptionSubText);
        dest.writeInt(isPaymentModeDown ? 1 : 0);
        dest.writeInt(isOfferAvailable ? 1 : 0);
    }

    public static final Creator<PaymentMode> CREATOR = new Creator<PaymentMode>() {
        @Override
        public PaymentMode createFromParcel(Parcel in) {
            return new PaymentMode(in);
        }

        @Override
        public PaymentMode[] newArray(int size) {
            return new PaymentMode[size];
        }
    };
}
