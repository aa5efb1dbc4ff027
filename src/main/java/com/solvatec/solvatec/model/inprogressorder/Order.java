/*
 * Gson model of an order from the worker order lists. It is also Parcelable, so a whole order,
 * with its public services, car services and their goods, can pass between Android components.
 * Gson fills it from JSON. The Parcel constructor and writeToParcel copy every field in one fixed
 * sequence, and each nested list goes through its own CREATOR.
 */
package com.solvatec.solvatec.model.inprogressorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An order as a worker sees it; travels between screens as the "order" extra.
 * peroid is the end hour of the booked slot as text (e.g. "15"); payment_type is 1 visa,
 * 2 paypal or 3 cash.
 */
public class Order implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The key is spelled "peroid"; it must match the JSON exactly, or Gson leaves this field null.
     */
    @SerializedName("peroid")
    @Expose
    private String peroid;
    /**
     * A numeric code read as an int; it is 0 if the key is absent.
     */
    @SerializedName("payment_type")
    @Expose
    private int paymentType;
    @SerializedName("total_price")
    @Expose
    private double totalPrice;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("company_phone")
    @Expose
    private String companyPhone;
    /**
     * Both lists start empty, so the getters return a list when the keys are absent.
     * writeTypedList and createTypedArrayList keep the element order.
     */
    @SerializedName("other_servs")
    @Expose
    private List<OtherServ> otherServs = new ArrayList<>();
    @SerializedName("services")
    @Expose
    private List<Service> services = new ArrayList<>();

    public Order() {
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them: an int, five strings, an
     * int, three doubles, a string, then the two typed lists. A new field needs its read and its
     * write at the same position in both methods, or every later value shifts.
     */
    protected Order(Parcel in) {
        id = in.readInt();
        username = in.readString();
        phone = in.readString();
        address = in.readString();
        date = in.readString();
        peroid = in.readString();
        paymentType = in.readInt();
        totalPrice = in.readDouble();
        lat = in.readDouble();
        lng = in.readDouble();
        companyPhone = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // survives the round trip as null.
        otherServs = in.createTypedArrayList(OtherServ.CREATOR);
        services = in.createTypedArrayList(Service.CREATOR);
    }

    /**
     * Android calls this to rebuild an Order from a Parcel, for example when reading it back with
     * getParcelableExtra.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getPeroid() {
        return peroid;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public List<OtherServ> getOtherServs() {
        return otherServs;
    }

    public List<Service> getServices() {
        return services;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(date);
        dest.writeString(peroid);
        dest.writeInt(paymentType);
        dest.writeDouble(totalPrice);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(companyPhone);
        // Each element is written with its own writeToParcel, so OtherServ and Service must keep
        // readers that match their writers.
        dest.writeTypedList(otherServs);
        dest.writeTypedList(services);
    }
}
