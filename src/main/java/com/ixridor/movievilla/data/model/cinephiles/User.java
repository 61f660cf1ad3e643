/*
 * User profile read by Jackson: name, email, gender and birthday strings, an avatar, a token and
 * guest session id, plus email_verified and ads_disabled flags.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

public class User {
    @JsonProperty("name")
    public String name;
    @JsonProperty("email")
    public String email;
    @JsonProperty("gender")
    public String gender;
    @JsonProperty("birthday")
    public String birthday;
    @JsonProperty("avatar")
    public String avatar;
    @JsonProperty("email_verified")
    public boolean emailVerified;
    @JsonProperty("token")
    public String token;
    @JsonProperty("guest_session_id")
    public String guestSessionId;
    @JsonProperty("ads_disabled")
    public boolean adsDisabled;
}
