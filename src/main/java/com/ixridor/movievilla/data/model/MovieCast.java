/*
 * A Movie with extra character and credit_id values mapped from JSON, parcelled by its own
 * wrapper.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class MovieCast extends Movie {

    @JsonProperty("character")
    public String character;

    @JsonProperty("credit_id")
    public String creditId;

}
