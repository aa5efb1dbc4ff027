/*
 * Read-only Gson model of one finished order in Data's finished_services list.
 */
package com.solvatec.solvatec.model.myservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A finished order; rate is 0 until the client rates the worker.
 */
public class FinishedService {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The worker who handled the order; 0 if the key is absent.
     */
    @SerializedName("worker_id")
    @Expose
    private int workerId;
    /**
     * A double, while RATE_WORKER_CALL sends the rating as a float; 0.0 is also what a missing key
     * gives.
     */
    @SerializedName("rate")
    @Expose
    private double rate;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getWorkerId() {
        return workerId;
    }

    public double getRate() {
        return rate;
    }
}
