package com.solvatec.solvatec.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The services that fit a car: public services and private (car) services.
 */
public class SearchModel {

    @SerializedName("publics")
    @Expose
    private List<Public> publics = new ArrayList<>();
    @SerializedName("services")
    @Expose
    private List<PrivateService> services = new ArrayList<>();

    public List<Public> getPublics() {
        return publics;
    }

    public List<PrivateService> getServices() {
        return services;
    }
}
