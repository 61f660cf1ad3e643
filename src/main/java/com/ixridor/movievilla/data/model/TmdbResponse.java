package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TmdbResponse {
  /**
   * 1 for a successful operation, 13 if the item was deleted.
   */
  @JsonProperty("status_code")
  public int statusCode;

  @JsonProperty("status_message")
  public String statusMessage;

  /**
   * Only code 1 counts. A deletion (13) makes isOk false, so check isDeleted too.
   */
  public boolean isOk() {
    return statusCode == 1;
  }

  public boolean isDeleted() {
    return statusCode == 13;
  }
}
