/*
 * A MovieImage whose small, medium and big fields default to the backdrop size prefixes from
 * TmdbImageUtils; it is marked for Parceler.
 */
package com.ixridor.movievilla.data.model;

import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;

import org.parceler.Parcel;

@Parcel
public class MovieBackdropImage extends MovieImage {

    public MovieBackdropImage() {
        super();
        this.small = TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_SMALL;
        this.medium = TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_MEDIUM;
        this.big = TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_BIG;
    }
}
