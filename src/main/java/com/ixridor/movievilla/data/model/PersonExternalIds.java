/*
 * Holds a person's external ids as strings, mapped from JSON by Jackson and parceled through
 * PersonExternalIds$$Parcelable.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class PersonExternalIds {

    @JsonProperty("imdb_id")
    public String imdbId;

    @JsonProperty("facebook_id")
    public String facebookId;

    @JsonProperty("instagram_id")
    public String instagramId;

    @JsonProperty("twitter_id")
    public String twitterId;
}
