/*
 * Read-only Gson model of a car brand returned by CARS_BRANDS_MODEL_CALL, with its id, name and
 * the list of its models.
 */
package com.solvatec.solvatec.model.Cars;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarBrand {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("marks")
    @Expose
    private List<Mark> marks = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Mark> getMarks() {
        return marks;
    }
}
