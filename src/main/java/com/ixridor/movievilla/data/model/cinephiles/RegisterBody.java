/*
 * Sign-up data: name, email and password, optional device details and a guest_session_id, all
 * serialized by Jackson under snake_case keys.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RegisterBody {
    @JsonProperty("name")
    @NonNull
    public String name;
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
    @JsonProperty("guest_session_id")
    public String guestSessionId;

    public RegisterBody(@NonNull String email, @NonNull String password, @NonNull String name, String device, String deviceVersion, String guestSessionId) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.device = device;
        this.deviceVersion = deviceVersion;
        this.guestSessionId = guestSessionId;
    }
}
