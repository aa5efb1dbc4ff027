package com.solvatec.solvatec.model.goods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a car service and the price of the service itself.
 */
public class ServiceGoods {

    @SerializedName("good")
    @Expose
    private List<Good> good = new ArrayList<>();
    @SerializedName("price")
    @Expose
    private double price;

    public List<Good> getGood() {
        return good;
    }

    public double getPrice() {
        return price;
    }
}
