/*
 * Stand-in for the Zentero payment SDK's payment error (outside code that is not served): a code and
 * a message, Parcelable so CheckoutActivity can return it in its result intent.
 */
package com.zentero.mobile.connect.exception;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentError implements Parcelable {

    /** The checkout was started without settings or checkout id. */
    public static final int ERROR_CODE_NO_CHECKOUT = 1;
    /** No payment can be made (the stand-in checkout never pays). */
    public static final int ERROR_CODE_PAYMENT_UNAVAILABLE = 2;

    private final int code;
    private final String message;

    public PaymentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    public static final Creator<PaymentError> CREATOR = new Creator<PaymentError>() {
        @Override
        public PaymentError createFromParcel(Parcel in) {
            return new PaymentError(in.readInt(), in.readString());
        }

        @Override
        public PaymentError[] newArray(int size) {
            return new PaymentError[size];
        }
    };

    @Override
    public String toString() {
        return "PaymentError{code=" + code + ", message=" + message + "}";
    }
}
