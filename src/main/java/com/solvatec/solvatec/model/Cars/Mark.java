/*
 * Read-only Gson model of one car model inside a CarBrand's marks list, carrying only its id and
 * display name.
 */
package com.solvatec.solvatec.model.Cars;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A car model of a brand.
 */
public class Mark {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
