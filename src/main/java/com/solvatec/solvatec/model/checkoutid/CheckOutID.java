package com.solvatec.solvatec.model.checkoutid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's answer: the id of the checkout to open in the payment SDK.
 */
public class CheckOutID {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
