/*
 * Gson wrapper for the orders array returned by CURRENT_ORDERS_CALL and DONE_ORDRES_CALL. The list
 * is empty, not null, when the key is missing.
 */
package com.solvatec.solvatec.model.inprogressorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A worker's orders (current or completed).
 */
public class InprogressOrders {

    @SerializedName("orders")
    @Expose
    private List<Order> orders = new ArrayList<>();

    public List<Order> getOrders() {
        return orders;
    }
}
