/*
 * Holds the backdrop and poster image lists from JSON. getMovieImages returns a new combined list
 * with all backdrops first and then all posters, leaving the stored lists unchanged.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MovieImagesResult {
	@JsonProperty("backdrops")
	public List<MovieBackdropImage> backdrops = new ArrayList<>();

	@JsonProperty("posters")
	public List<MoviePosterImage> posters = new ArrayList<>();

	public List<MovieImage> getMovieImages() {
		List<MovieImage> movieImages = new ArrayList<>();
		movieImages.addAll(backdrops);
		movieImages.addAll(posters);
		return movieImages;
	}
}
