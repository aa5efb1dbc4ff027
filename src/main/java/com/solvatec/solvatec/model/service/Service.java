/*
 * Gson model of one entry in SERVICE_MODEL_CALL's list; only the title has a getter, and the id is
 * never read back.
 */
package com.solvatec.solvatec.model.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A service of the home list.
 */
public class Service {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
