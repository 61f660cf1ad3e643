/*
 * Describes one release entry, a date string, an integer type and a certification, mapped from
 * JSON and parceled field by field.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class ReleaseDate {
    @JsonProperty("certification")
    public String certification;

    @JsonProperty("release_date")
    public String releaseDate;

    @JsonProperty("type")
    public int type;
}
