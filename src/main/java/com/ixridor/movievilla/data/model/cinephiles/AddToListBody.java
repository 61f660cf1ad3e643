/*
 * Wraps a list of movie ids that Jackson serializes under the single key movie_id.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AddToListBody {
    @JsonProperty("movie_id")
    public List<Long> movieId;

    public AddToListBody(List<Long> movieId) {
        this.movieId = movieId;
    }
}
