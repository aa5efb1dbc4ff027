package com.solvatec.solvatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One car service of an order with the ids of its chosen goods, comma separated.
 */
public class ConfirmService implements Serializable {

    @SerializedName("car_service_id")
    @Expose
    private String carServiceId;
    @SerializedName("goods")
    @Expose
    private String goods;

    public void setCarServiceId(String carServiceId) {
        this.carServiceId = carServiceId;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }
}
