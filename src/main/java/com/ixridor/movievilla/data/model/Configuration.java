/*
 * Holds the image configuration read by Jackson: base URLs and the size names available for each
 * kind of image, plus a list of change keys.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    @JsonProperty("change_keys") public List<String> changeKeys = new ArrayList<>();
    /**
     * Left null when the response has no images object, unlike the lists, which start empty.
     */
    @JsonProperty("images") public Images images;

    public static class Images {
        @JsonProperty("backdrop_sizes") public List<String> backdropSizes = new ArrayList<>();
        @JsonProperty("base_url") public String baseUrl;
        @JsonProperty("logo_sizes") public List<String> logoSizes = new ArrayList<>();
        @JsonProperty("poster_sizes") public List<String> posterSizes = new ArrayList<>();
        @JsonProperty("profile_sizes") public List<String> profileSizes = new ArrayList<>();
        @JsonProperty("secure_base_url") public String secureBaseUrl;
        @JsonProperty("still_sizes") public List<String> stillSizes = new ArrayList<>();
    }
}
