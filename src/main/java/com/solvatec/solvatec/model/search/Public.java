/*
 * Mutable Gson model that serves both as a public service read from SearchModel and as an item the
 * app builds with setters for its basket. It is Serializable, so Java serialization can write it
 * whole, and that works because every field is a primitive or a String.
 */
package com.solvatec.solvatec.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A basket item: a public service (publicService true) or a good of a car service, which then
 * also carries the service's title, price and car-service id.
 */
public class Public implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("service_title")
    @Expose
    private String serviceTitle;
    @SerializedName("service_price")
    @Expose
    private double servicePrice;
    /**
     * The key is spelled "car_sercvie_id"; it must match the JSON exactly, or Gson leaves the
     * field at 0.
     */
    @SerializedName("car_sercvie_id")
    @Expose
    private int carSercvieId;
    /**
     * Defaults to false, so an item built with setters counts as a good of a car service unless
     * this is set to true.
     */
    @SerializedName("public_service")
    @Expose
    private boolean publicService;

    /**
     * Lets the app create an empty item and then fill it through the setters.
     */
    public Public() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getCarSercvieId() {
        return carSercvieId;
    }

    public void setCarSercvieId(int carSercvieId) {
        this.carSercvieId = carSercvieId;
    }

    public boolean isPublicService() {
        return publicService;
    }

    public void setPublicService(boolean publicService) {
        this.publicService = publicService;
    }
}
