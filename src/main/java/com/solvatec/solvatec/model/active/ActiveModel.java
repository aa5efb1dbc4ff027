package com.solvatec.solvatec.model.active;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvatec.solvatec.model.login.LoginModel;

/**
 * The answer to a successful activation: the activated user.
 */
public class ActiveModel {

    @SerializedName("user")
    @Expose
    private LoginModel user;

    public LoginModel getUser() {
        return user;
    }
}
