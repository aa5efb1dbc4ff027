/*
 * Read-only Gson model of one entry returned by MYCARS_CALL, carrying both the brand and model ids
 * and their names.
 */
package com.solvatec.solvatec.model.mycars;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's cars; brand and model are names in the requested language.
 */
public class MyCar {

    /**
     * id has no getter; only the ids and names below are read.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("brand_id")
    @Expose
    private int brandId;
    @SerializedName("model_id")
    @Expose
    private int modelId;
    /**
     * An int here, though CAR_YEARS_CALL returns years as strings and ADD_CAR_CALL sends year as a
     * String.
     */
    @SerializedName("year")
    @Expose
    private int year;
    @SerializedName("engine")
    @Expose
    private String engine;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;

    public int getBrandId() {
        return brandId;
    }

    public int getModelId() {
        return modelId;
    }

    public int getYear() {
        return year;
    }

    public String getEngine() {
        return engine;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }
}
