/*
 * Holds a guest session response as read by Jackson: its id, its expiry as text and a success
 * flag.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GuestSession {
    @JsonProperty("expires_at") public String expiresAt;
    @JsonProperty("guest_session_id") public String guestSessionId;
    @JsonProperty("success") public boolean success;
}
