/*
 * Holds an account record read by Jackson, with each field bound to the JSON key named in its
 * annotation.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Account {
    /**
     * Avatar and its Gravatar start as empty objects, so a response without them still leaves
     * avatar.gravatar reachable, with a null hash.
     */
    @JsonProperty("avatar") public Avatar avatar = new Avatar();
    @JsonProperty("id") public int id;
    @JsonProperty("include_adult") public boolean include_adult;
    @JsonProperty("iso_3166_1") public String iso3166_1;
    @JsonProperty("iso_639_1") public String iso639_1;
    @JsonProperty("name") public String name;
    @JsonProperty("username") public String username;

    public static class Avatar {
        @JsonProperty("gravatar")
        public Gravatar gravatar = new Gravatar();

    }

    public static class Gravatar {
        @JsonProperty("hash") public String hash;
    }
}
