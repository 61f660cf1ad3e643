/*
 * Holds the old and new password strings, written by Jackson as old_password and password
 * respectively.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdatePasswordBody {
    @JsonProperty("old_password")
    public String oldPassword;
    @JsonProperty("password")
    public String password;

    public UpdatePasswordBody(String oldPassword, String password) {
        this.oldPassword = oldPassword;
        this.password = password;
    }
}
