/*
 * Summary of a list as read by Jackson: name, visibility, id, tag, image paths, a system_generated
 * flag and the ids of its movies. The @Parcel annotation lets ListShort$$Parcelable copy it
 * through Android Parcels, building instances with the public no-argument constructor.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ListShort {
    @JsonProperty("name")
    public String name;
    @JsonProperty("public")
    public boolean isPublic;
    @JsonProperty("id")
    public long id; // ID of the list in Cinephiles
    @JsonProperty("tag")
    public String tag;
    @JsonProperty("backdrop_path")
    public String backdropPath;
    @JsonProperty("system_generated")
    public boolean systemGenerated;
    @JsonProperty("movie_ids")
    public List<Long> movieIds = new ArrayList<>();
    @JsonProperty("poster_path")
    public String posterPath;

    public ListShort() {
    }
}
