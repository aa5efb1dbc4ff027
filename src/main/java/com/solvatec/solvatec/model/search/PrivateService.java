package com.solvatec.solvatec.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A service offered for one car; car_service_id is the id SERVICE_GOODS_CALL takes.
 */
public class PrivateService {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("car_service_id")
    @Expose
    private int carServiceId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCarServiceId() {
        return carServiceId;
    }
}
