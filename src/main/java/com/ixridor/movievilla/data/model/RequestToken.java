/*
 * Maps a token response from JSON: a success flag, the token string and the expiry, which is kept
 * as raw text.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RequestToken {
    @JsonProperty("success")
    public boolean success;

    @JsonProperty("request_token")
    public String requestToken;

    @JsonProperty("expires_at")
    public String expiresAt;
}
