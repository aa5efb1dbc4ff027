/*
 * Read-only Gson model of an unfinished order in Data's ongoing_services list, holding only an id
 * and a date string.
 */
package com.solvatec.solvatec.model.myservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order not finished yet.
 */
public class OngoingService {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("date")
    @Expose
    private String date;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }
}
