/*
 * Holds a movie collection read from JSON and passed around via Parceler, and builds image URLs
 * from its relative poster and backdrop paths. getPosterImage and getBackdropImage choose a size
 * from the shared Settings image quality. They then delegate to the size-specific getters, which
 * prefix the path with a size constant.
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
public class MovieCollection {
	@Transient
	@NonNull
	private Settings settings = Settings.getInstance();

	@JsonProperty("backdrop_path")
	public String backdropPath;

	@JsonProperty("id")
	public long id;

	@JsonProperty("name")
	public String name;

	@JsonProperty("overview")
	public String overview;

	@JsonProperty("poster_path")
	public String posterPath;

	/**
	 * Filled from the JSON "parts" array and starts empty, though parcel reading sets it to null
	 * when -1 was stored.
	 */
	@JsonProperty("parts")
	public List<Movie> movies = new ArrayList<>();

	@Nullable
	public String getPosterImageSmall() {
		// A blank or null path yields null rather than a URL made only of the size prefix.
		return StringUtils.isBlank(posterPath) ? null : TmdbImageUtils.ImageSizeMovie.SIZE_SMALL + posterPath;
	}

	@Nullable
	public String getPosterImageMedium() {
		return StringUtils.isBlank(posterPath) ? null : TmdbImageUtils.ImageSizeMovie.SIZE_MEDIUM + posterPath;
	}

	@Nullable
	public String getPosterImageBig() {
		return StringUtils.isBlank(posterPath) ? null : TmdbImageUtils.ImageSizeMovie.SIZE_BIG + posterPath;
	}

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
		return StringUtils.isBlank(backdropPath) ? null : TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_BIG + backdropPath;
	}

	public String getPosterImage() {
		// Quality 1 picks small and 2 picks medium; any other value, such as 0 or 3, falls through
		// to the big size.
		switch (settings.getImageQuality()) {
			case 1:
				return getPosterImageSmall();
			case 2:
				return getPosterImageMedium();
			default:
				return getPosterImageBig();
		}
	}

	public String getBackdropImage() {
		switch (settings.getImageQuality()) {
			case 1:
				return getBackdropImageSmall();
			case 2:
				return getBackdropImageMedium();
			default:
				return getBackdropImageBig();
		}
	}
}
