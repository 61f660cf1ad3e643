/*
 * Holds one banner read by Jackson: its numeric id, an image string and a url string.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Banner {
    @JsonProperty("banner_id")
    public long bannerId;
    @JsonProperty("banner_image")
    public String bannerImage;
    @JsonProperty("url")
    public String url;
}
