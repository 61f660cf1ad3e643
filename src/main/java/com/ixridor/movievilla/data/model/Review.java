/*
 * Holds one review's author, id, content and url as strings, bound from JSON and parceled through
 * Review$$Parcelable.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class Review {
    @JsonProperty("author")
    public String author;

    @JsonProperty("id")
    public String id;

    @JsonProperty("content")
    public String content;

    @JsonProperty("url")
    public String url;
}
