/*
 * Carries one guest session id string, which Jackson writes under the key guest_session_id.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateGuestSessionIdBody {
    @JsonProperty("guest_session_id")
    public String guestSessionId;

    public UpdateGuestSessionIdBody(String guestSessionId) {
        this.guestSessionId = guestSessionId;
    }
}
