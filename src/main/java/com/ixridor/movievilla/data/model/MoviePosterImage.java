/*
 * Poster entry whose constructor sets the movie poster size prefixes that MovieImage joins with
 * the file path to build URLs.
 */
package com.ixridor.movievilla.data.model;

import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;

import org.parceler.Parcel;

@Parcel
public class MoviePosterImage extends MovieImage{
	public MoviePosterImage() {
		super();
		small = TmdbImageUtils.ImageSizeMovie.SIZE_SMALL;
		medium = TmdbImageUtils.ImageSizeMovie.SIZE_MEDIUM;
		big = TmdbImageUtils.ImageSizeMovie.SIZE_BIG;
	}
}
