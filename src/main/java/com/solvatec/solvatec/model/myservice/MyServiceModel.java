/*
 * Top-level reply of MY_SERVICE_MODEL_CALL; getData returns null if the JSON has no data key.
 */
package com.solvatec.solvatec.model.myservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyServiceModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
