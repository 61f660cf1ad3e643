/*
 * Carries a list of movie ids and a favorite flag, which Jackson writes under the keys movie_id
 * and favorite.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AddToFavoriteBody {
    @JsonProperty("movie_id")
    public List<Long> movieId;
    @JsonProperty("favorite")
    public boolean favorite;

    public AddToFavoriteBody(List<Long> movieId, boolean favorite) {
        this.movieId = movieId;
        this.favorite = favorite;
    }
}
