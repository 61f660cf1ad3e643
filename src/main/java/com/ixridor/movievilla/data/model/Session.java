/*
 * Holds the session id and success flag read from a JSON reply.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Session {

  @JsonProperty("session_id")
  public String sessionId;

  @JsonProperty("success")
  public boolean success;

}
