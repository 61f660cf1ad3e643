package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

/**
 * One entry of a movie's videos. key is the id on the hosting site, for example the YouTube video
 * id when site is "YouTube".
 */
@Parcel
public class MovieVideo {
    @JsonProperty("key")
    public String key;

    @JsonProperty("name")
    public String name;

    @JsonProperty("site")
    public String site;
}
