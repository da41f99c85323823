// Stand-in for the PayU CheckoutPro SDK (payu-checkout-pro-base, not served here): only the members the app calls.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs an option with a flow state; parcelling keeps only the state's enum name, so a null state
 * reads back as a null flow state.
 */
public class PaymentModel implements Parcelable {
    private PaymentOption paymentOption;
    private PaymentFlowState paymentFlowState;

    public PaymentOption getPaymentOption() { return paymentOption; }
    public void setPaymentOption(PaymentOption paymentOption) { this.paymentOption = paymentOption; }
    public PaymentFlowState getPaymentFlowState() { return paymentFlowState; }
    public void setPaymentFlowState(PaymentFlowState paymentFlowState) { this.paymentFlowState = paymentFlowState; }

    public PaymentModel() {
    }

    protected PaymentModel(Parcel in) {
        paymentOption = in.readParcelable(PaymentOption.class.getClassLoader());
        String state = in.readString();
        if (state != null) {
            paymentFlowState = new PaymentFlowState();
            paymentFlowState.setPaymentState(PaymentState.valueOf(state));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentOption, flags);
        PaymentState state = paymentFlowState == null ? null : paymentFlowState.getPaymentState();
        dest.writeString(state == null ? null : state.name());
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel in) {
            return new PaymentModel(in);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };
}
