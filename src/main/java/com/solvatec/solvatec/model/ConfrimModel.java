/*
 * Request body for CONFIRM_DATA_CALL. Gson serializes these fields by reflection under the
 * @SerializedName keys, so getters play no part in what is sent. Callers fill the object through
 * the setters before making the call. Any field never set keeps its Java default of 0, false or
 * null.
 */
package com.solvatec.solvatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The order the client confirms; sent as the JSON body of CONFIRM_DATA_CALL.
 */
public class ConfrimModel implements Serializable {

    /**
     * Paired with lat below to place the service address; both stay 0.0 if never set.
     */
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("lat")
    @Expose
    private double lat;
    /**
     * Sent inside the JSON body rather than as a query parameter, and it has no getter, so it must
     * be set before the call.
     */
    @SerializedName("api_token")
    @Expose
    private String apiToken;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Whether the client accepted the policy; sent as a JSON boolean and false unless set.
     */
    @SerializedName("policy_check")
    @Expose
    private boolean policyCheck;
    /**
     * Public services go out as one string, unlike services, which is a list of objects; its
     * format is whatever the caller passes in.
     */
    @SerializedName("publics")
    @Expose
    private String publics;
    /**
     * Each ConfirmService holds one car_service_id and its goods ids. setServices replaces this
     * list by reference and does not copy it.
     */
    @SerializedName("services")
    @Expose
    private List<ConfirmService> services = new ArrayList<>();
    /**
     * Sent as a double, so a total of 150 goes out as 150.0.
     */
    @SerializedName("total_price")
    @Expose
    private double totalPrice;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * A String here, while Order reads payment_type back as an int.
     */
    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPolicyCheck() {
        return policyCheck;
    }

    public void setPolicyCheck(boolean policyCheck) {
        this.policyCheck = policyCheck;
    }

    public void setPublics(String publics) {
        this.publics = publics;
    }

    public void setServices(List<ConfirmService> services) {
        this.services = services;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
