/*
 * Login credentials plus optional device name and device version, serialized by Jackson under
 * email, password, device and device_version.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginBody {
    @JsonProperty("email")
    @NonNull
    public String email;
    @JsonProperty("password")
    @NonNull
    public String password;
    @JsonProperty("device")
    public String device;
    @JsonProperty("device_version")
    public String deviceVersion;

    public LoginBody(@NonNull String email, @NonNull String password, String device, String deviceVersion) {
        this.email = email;
        this.password = password;
        this.device = device;
        this.deviceVersion = deviceVersion;
    }
}
