/*
 * Names one movie id and its target position within a list, written by Jackson as movie_id and
 * position.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MoveInsideListBody {
    @JsonProperty("movie_id")
    public long movieId;
    @JsonProperty("position")
    public int position;

    public MoveInsideListBody(long movieId, int position) {
        this.movieId = movieId;
        this.position = position;
    }
}
