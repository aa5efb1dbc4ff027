/*
 * Gson model of replies that carry only an order_id; the value reads as 0 when the key is absent.
 */
package com.solvatec.solvatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultResponse {

    @SerializedName("order_id")
    @Expose
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
