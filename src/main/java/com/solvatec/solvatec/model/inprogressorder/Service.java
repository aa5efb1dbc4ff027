/*
 * Parcelable Gson model of one car service in an order, with its title and the goods chosen for
 * it. Order carries a list of these in its parcel. Each Service in turn writes its goods as a
 * typed list, so the nesting of Order, Service and Good is rebuilt level by level through the
 * CREATOR fields.
 */
package com.solvatec.solvatec.model.inprogressorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A car service of an order with the goods chosen for it.
 */
public class Service implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("goods")
    @Expose
    private List<Good> goods = new ArrayList<>();

    public Service() {
    }

    /**
     * Reads the title first, then the goods through Good.CREATOR, the same order that
     * writeToParcel uses.
     */
    protected Service(Parcel in) {
        title = in.readString();
        goods = in.createTypedArrayList(Good.CREATOR);
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<Good> getGoods() {
        return goods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(goods);
    }
}
