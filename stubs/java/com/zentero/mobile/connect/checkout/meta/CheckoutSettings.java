/*
 * Stand-in for the Zentero payment SDK's checkout settings (outside code that is not served): the
 * checkout id issued by the gateway and the payment brands offered, passed to CheckoutActivity as a
 * Parcelable extra.
 */
package com.zentero.mobile.connect.checkout.meta;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class CheckoutSettings implements Parcelable {

    private final String checkoutId;
    private final Set<String> paymentBrands;

    public CheckoutSettings(String checkoutId, Set<String> paymentBrands) {
        this.checkoutId = checkoutId;
        this.paymentBrands = paymentBrands == null
                ? new LinkedHashSet<String>() : new LinkedHashSet<String>(paymentBrands);
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    /** The brands in the order given (read-only). */
    public Set<String> getPaymentBrands() {
        return Collections.unmodifiableSet(paymentBrands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkoutId);
        dest.writeStringList(new ArrayList<String>(paymentBrands));
    }

    public static final Creator<CheckoutSettings> CREATOR = new Creator<CheckoutSettings>() {
        @Override
        public CheckoutSettings createFromParcel(Parcel in) {
            String id = in.readString();
            ArrayList<String> brands = new ArrayList<String>();
            in.readStringList(brands);
            return new CheckoutSettings(id, new LinkedHashSet<String>(brands));
        }

        @Override
        public CheckoutSettings[] newArray(int size) {
            return new CheckoutSettings[size];
        }
    };

    @Override
    public String toString() {
        return "CheckoutSettings{checkoutId=" + checkoutId + ", paymentBrands=" + paymentBrands + "}";
    }
}
