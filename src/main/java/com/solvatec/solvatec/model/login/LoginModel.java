/*
 * Read-only Gson model of the user returned by LOGIN_MODEL_CALL and nested in ActiveModel. Every
 * field is a string except the numeric id.
 */
package com.solvatec.solvatec.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user; also kept as JSON in the preferences ("me").
 * type is "client", "company" or "worker".
 */
public class LoginModel {

    /**
     * id has no getter, so it is only kept for when the object is turned back into JSON.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Has no setter, so a changed token needs a new object parsed by Gson.
     */
    @SerializedName("api_token")
    @Expose
    private String apiToken;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;

    public String getApiToken() {
        return apiToken;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
