/*
 * Pairs a long id with a nullable Double rating, both mapped from JSON.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Rating {
    @JsonProperty("id")
    public long id;

    @JsonProperty("rating")
    public Double rating;
}
