/*
 * Stand-in for Google Wallet's MaskedWallet (play-services-wallet is not served): a Parcelable holding
 * the wallet's transaction id and the masked payment description shown to the user.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only a transaction id and a payment description; Google Wallet's MaskedWallet holds
 * more, such as the buyer's email.
 */
public final class MaskedWallet implements Parcelable {

    private final String googleTransactionId;
    private final String paymentDescription;

    public MaskedWallet(String googleTransactionId, String paymentDescription) {
        this.googleTransactionId = googleTransactionId;
        this.paymentDescription = paymentDescription;
    }

    public String getGoogleTransactionId() {
        return googleTransactionId;
    }

    /** E.g. "Visa •••• 1234". */
    public String getPaymentDescription() {
        return paymentDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(googleTransactionId);
        dest.writeString(paymentDescription);
    }

    public static final Creator<MaskedWallet> CREATOR = new Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel in) {
            return new MaskedWallet(in.readString(), in.readString());
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
        }
    };

    @Override
    public String toString() {
        return "MaskedWallet{googleTransactionId=" + googleTransactionId + ", paymentDescription=" + paymentDescription + "}";
    }
}
