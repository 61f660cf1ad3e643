/*
 * Holds one movie's details parsed from JSON. @JsonProperty maps snake_case keys onto public
 * fields, and the class is marked for Parceler so its wrapper can copy them. Credits, videos,
 * similar titles and release dates start as empty objects rather than null. The image getters
 * prefix a TmdbImageUtils size segment to posterPath or backdropPath. getPosterImage and
 * getBackdropImage pick that size from the image-quality value in Settings.
 */
package com.ixridor.movievilla.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.data.Settings;
import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class Movie {

    @NonNull
    @Transient
    private Settings settings = Settings.getInstance();

    @JsonProperty("adult")
    public boolean adult;

    @JsonProperty("backdrop_path")
    public String backdropPath;

    @JsonProperty("belongs_to_collection")
    public MovieCollection movieCollection;

    @JsonProperty("budget")
    public long budget;
    @JsonProperty("genres")
    public List<Genre> genres = new ArrayList<>();
    @JsonProperty("homepage")
    public String homepage;

    @JsonProperty("id")
    public long id;

    @JsonProperty("imdb_id")
    public String imdbId;

    @JsonProperty("original_title")
    public String originalTitle;
    @JsonProperty("original_language")
    public String originalLanguage;
    @JsonProperty("overview")
    public String overview;
    @JsonProperty("popularity")
    public double popularity;
    @JsonProperty("poster_path")
    public String posterPath;
    @JsonProperty("release_date")
    public String releaseDate;
    @JsonProperty("revenue")
    public long revenue;
    @JsonProperty("runtime")
    public int runtime;

    @JsonProperty("status")
    public String status;

    @JsonProperty("tagline")
    public String tagline;

    @JsonProperty("title")
    public String title;

    @JsonProperty("vote_average")
    public double voteAverage;

    @JsonProperty("vote_count")
    public long voteCount;

    @JsonProperty("rating")
    public Double rating;

    /**
     * imdbRating, metaScore and imdbVotes are boxed so null can mean no value. The parcel wrapper
     * writes a null marker for each of them.
     */
    public Double imdbRating;

    public Integer metaScore;

    public Long imdbVotes;

    @JsonProperty("video")
    public boolean video;

    @JsonProperty("credits")
    public Credits credits = new Credits();

    @JsonProperty("videos")
    public Result<MovieVideo> videos = new Result<>();

    @JsonProperty("similar")
    public Result<Movie> similar = new Result<>();

    @JsonProperty("release_dates")
    public ReleaseDateResult releaseDates = new ReleaseDateResult();

    public boolean isWatchlist;

    public boolean isFavorite;

    /**
     * Returns null when posterPath is blank, so callers must handle a missing image. Otherwise the
     * size prefix is joined directly to the path with no separator added.
     */
    @Nullable
    public String getPosterImageSmall() {
        return StringUtils.isBlank(posterPath) ? null : TmdbImageUtils.ImageSizeMovie.SIZE_SMALL + posterPath;
    }

    @Nullable
    public String getPosterImageMedium() {
        return StringUtils.isBlank(posterPath) ? null : TmdbImageUtils.ImageSizeMovie.SIZE_MEDIUM + posterPath;
    }

    @Nullable
    public String getPosterImageBig() {
        return StringUtils.isBlank(posterPath) ? null: TmdbImageUtils.ImageSizeMovie.SIZE_BIG + posterPath;
    }

    /**
     * Same blank check and joining as the poster getters, but on backdropPath with the backdrop
     * size prefixes.
     */
    @Nullable
    public String getBackdropImageSmall() {
        return StringUtils.isBlank(backdropPath) ? null : TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_SMALL + backdropPath;
    }

    @Nullable
    public String getBackdropImageMedium() {
        return StringUtils.isBlank(backdropPath) ? null : TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_MEDIUM + backdropPath;
    }

    @Nullable
    public String getBackdropImageBig() {
        return StringUtils.isBlank(backdropPath) ? null: TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_BIG + backdropPath;
    }

    /**
     * Quality 1 selects small and 2 selects medium; any other value falls through to big. With
     * quality 2 and a set posterPath this returns SIZE_MEDIUM followed by posterPath; a blank path
     * still yields null.
     */
    public String getPosterImage() {
        switch (settings.getImageQuality()) {
            case 1:
                return getPosterImageSmall();
            case 2:
                return getPosterImageMedium();
            default:
                break;
        }
        return getPosterImageBig();
    }

    /**
     * Uses the same quality mapping as getPosterImage, applied to backdropPath.
     */
    public String getBackdropImage() {
        switch (settings.getImageQuality()) {
            case 1:
                return getBackdropImageSmall();
            case 2:
                return getBackdropImageMedium();
            default:
                break;
        }
        return getBackdropImageBig();
    }

}
