/*
 * Stand-in for the Zentero payment SDK's transaction (outside code that is not served): a Parcelable
 * holding the transaction type, returned by a paid checkout (which the stand-in checkout never makes).
 */
package com.zentero.mobile.connect.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction implements Parcelable {

    private final TransactionType transactionType;

    public Transaction(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionType == null ? null : transactionType.name());
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            String type = in.readString();
            return new Transaction(type == null ? null : TransactionType.valueOf(type));
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    @Override
    public String toString() {
        return "Transaction{type=" + transactionType + "}";
    }
}
