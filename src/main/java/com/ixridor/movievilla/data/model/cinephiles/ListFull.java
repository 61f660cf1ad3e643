/*
 * Detailed list record read by Jackson: id, tag, description, image paths, a system_generated flag
 * and the full Movie objects it holds.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.ixridor.movievilla.data.model.Movie;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ListFull {
    @JsonProperty("id")
    public long id;
    @JsonProperty("tag")
    public String tag;
    @JsonProperty("description")
    public String description;
    @JsonProperty("poster_path")
    public String posterPath;
    @JsonProperty("backdrop_path")
    public String backdropPath;
    @JsonProperty("system_generated")
    public boolean systemGenerated;
    @JsonProperty("movies")
    public List<Movie> movies = new ArrayList<>();
}
