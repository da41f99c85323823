// Stand-in for the PayUmoney SDK (com.payumoney.core, not served here): only the members the app calls.
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of a PayUmoney flow, handed back to the calling activity. */
public class TransactionResponse implements Parcelable {
    public enum TransactionStatus { SUCCESSFUL, FAILED, CANCELLED }

    private final TransactionStatus transactionStatus;
    private final String payuResponse;
    private final String transactionDetails;

    public TransactionResponse(TransactionStatus transactionStatus, String payuResponse, String transactionDetails) {
        this.transactionStatus = transactionStatus;
        this.payuResponse = payuResponse;
        this.transactionDetails = transactionDetails;
    }

    protected TransactionResponse(Parcel in) {
        String status = in.readString();
        transactionStatus = status == null ? null : TransactionStatus.valueOf(status);
        payuResponse = in.readString();
        transactionDetails = in.readString();
    }

    public TransactionStatus getTransactionStatus() { return transactionStatus; }
    public String getPayuResponse() { return payuResponse; }
    public String getTransactionDetails() { return transactionDetails; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionStatus == null ? null : transactionStatus.name());
        dest.writeString(payuResponse);
        dest.writeString(transactionDetails);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in);
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
