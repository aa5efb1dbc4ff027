/*
 * Gson wrapper for TIMES_CALL's reply, holding the free slots of one date; an absent times key
 * gives an empty list.
 */
package com.solvatec.solvatec.model.time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The free time slots of a date.
 */
public class Times {

    @SerializedName("times")
    @Expose
    private List<Time> times = new ArrayList<>();

    public List<Time> getTimes() {
        return times;
    }
}
