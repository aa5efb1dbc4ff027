/*
 * Parcelable Gson model of a public service in an order, with a title and a double price. It
 * travels inside Order's parcel: Order writes the list with writeTypedList and rebuilds it through
 * CREATOR, which calls the Parcel constructor.
 */
package com.solvatec.solvatec.model.inprogressorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A public service of an order.
 */
public class OtherServ implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private double price;

    public OtherServ() {
    }

    /**
     * Reads title and then price, matching writeToParcel; changing the order in only one of them
     * corrupts the read.
     */
    protected OtherServ(Parcel in) {
        title = in.readString();
        price = in.readDouble();
    }

    public static final Creator<OtherServ> CREATOR = new Creator<OtherServ>() {
        @Override
        public OtherServ createFromParcel(Parcel in) {
            return new OtherServ(in);
        }

        @Override
        public OtherServ[] newArray(int size) {
            return new OtherServ[size];
        }
    };

    public String getTitle() {
        return title;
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
        dest.writeString(title);
        dest.writeDouble(price);
    }
}
