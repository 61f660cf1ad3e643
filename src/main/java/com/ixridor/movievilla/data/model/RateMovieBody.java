/*
 * Carries a single numeric rating, serialized by Jackson as a JSON object with one value field.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RateMovieBody {
    @JsonProperty("value")
    public double value;

    public RateMovieBody(double value) {
        this.value = value;
    }
}
