/*
 * Read-only Gson model of a good listed under a car service by SERVICE_GOODS_CALL, with an id, a
 * name and a double price.
 */
package com.solvatec.solvatec.model.goods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A good (spare part) offered with a car service.
 */
public class Good {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Price of this good alone; ServiceGoods holds the service's own price separately.
     */
    @SerializedName("price")
    @Expose
    private double price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
