/*
 * Pairs a list of movie ids with a boolean watchlist flag, which Jackson writes under the keys
 * movie_id and watchlist.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AddToWatchlistBody {
    @JsonProperty("movie_id")
    public List<Long> movieId;
    @JsonProperty("watchlist")
    public boolean watchlist;

    public AddToWatchlistBody(List<Long> movieId, boolean watchlist) {
        this.movieId = movieId;
        this.watchlist = watchlist;
    }
}
