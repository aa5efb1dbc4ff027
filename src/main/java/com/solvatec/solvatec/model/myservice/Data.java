/*
 * Gson model of the data object in MY_SERVICE_MODEL_CALL's reply, which splits the user's orders
 * into finished and ongoing lists.
 */
package com.solvatec.solvatec.model.myservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders: finished ones and those still to be done.
 */
public class Data {

    /**
     * Both lists default to empty, so a missing key gives an empty list instead of null.
     */
    @SerializedName("finished_services")
    @Expose
    private List<FinishedService> finishedServices = new ArrayList<>();
    @SerializedName("ongoing_services")
    @Expose
    private List<OngoingService> ongoingServices = new ArrayList<>();

    public List<FinishedService> getFinishedServices() {
        return finishedServices;
    }

    public List<OngoingService> getOngoingServices() {
        return ongoingServices;
    }
}
