/*
 * Parcelable Gson model of a good inside an order's service, so it can be copied into a Parcel
 * together with its Service and Order. The Parcel constructor reads name and then price, in the
 * same order that writeToParcel writes them, so the two must always change together.
 */
package com.solvatec.solvatec.model.inprogressorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A good chosen in an order's service.
 */
public class Good implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private double price;

    public Good() {
    }

    protected Good(Parcel in) {
        name = in.readString();
        price = in.readDouble();
    }

    /**
     * Service's createTypedArrayList uses this to rebuild each good from the parcel.
     */
    public static final Creator<Good> CREATOR = new Creator<Good>() {
        @Override
        public Good createFromParcel(Parcel in) {
            return new Good(in);
        }

        @Override
        public Good[] newArray(int size) {
            return new Good[size];
        }
    };

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(price);
    }
}
