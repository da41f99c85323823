// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Holds one payment option's bank, type, charge and package fields; parcelling writes only six of
 * them, in the order the Parcel constructor reads them, so otherParams, optionList and drawable
 * always come back null.
 */
public class PaymentOption implements Parcelable {
    private String bankName = "";
    private String bankShortName;
    private PaymentType paymentType;
    private Object otherParams;
    private ArrayList<PaymentOption> optionList;
    private boolean isBankDown;
    private Double additionalCharge;
    private String packageName;
    private Bitmap drawable;

    public PaymentOption() {
    }

    protected PaymentOption(Parcel in) {
        bankName = in.readString();
        bankShortName = in.readString();
        String type = in.readString();
        paymentType = type == null ? null : PaymentType.valueOf(type);
        isBankDown = in.readInt() == 1;
        additionalCharge = (Double) in.readValue(Double.class.getClassLoader());
        packageName = in.readString();
    }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankShortName() { return bankShortName; }
    public void setBankShortName(String bankShortName) { this.bankShortName = bankShortName; }
    public PaymentType getPaymentType() { return paymentType; }
    public void setPaymentType(PaymentType paymentType) { this.paymentType = paymentType; }
    public Object getOtherParams() { return otherParams; }
    public void setOtherParams(Object otherParams) { this.otherParams = otherParams; }
    public ArrayList<PaymentOption> getOptionList() { return optionList; }
    public void setOptionList(ArrayList<PaymentOption> optionList) { this.optionList = optionList; }
    public boolean isBankDown() { return isBankDown; }
    public void setBankDown(boolean bankDown) { isBankDown = bankDown; }
    public Double getAdditionalCharge() { return additionalCharge; }
    public void setAdditionalCharge(Double additionalCharge) { this.additionalCharge = additionalCharge; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public Bitmap getDrawable() { return drawable; }
    public void setDrawable(Bitmap drawable) { this.drawable = drawable; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(bankShortName);
        dest.writeString(paymentType == null ? null : paymentType.name());
        dest.writeInt(isBankDown ? 1 : 0);
        dest.writeValue(additionalCharge);
        dest.writeString(packageName);
    }

    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };
}
