/*
 * Describes a movie genre read by Jackson and builds poster and backdrop image URLs from its id
 * alone, using size prefixes from CinephilesImageUtils. getPosterImage and getBackdropImage choose
 * small, medium or big from the shared Settings image quality on every call.
 */
package com.ixridor.movievilla.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.Settings;
import com.ixridor.movievilla.util.CinephilesImageUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class Genre {
    @JsonProperty("id") public int id;
    @JsonProperty("name") public String name;

    /**
     * Transient, so it is not parceled; a Genre rebuilt from a parcel gets Settings again through
     * this initializer.
     */
    @Transient @NonNull private Settings settings = Settings.getInstance();

    @NonNull
    private String getPosterPath() {
        // For id 28 this gives "/28-p.jpg", and getBackdropPath gives "/28-b.jpg"; the name plays
        // no part.
        return "/" + id + "-p.jpg";
    }

    @NonNull
    private String getBackdropPath() {
        return "/" + id + "-b.jpg";
    }

    @Nullable
    public String getPosterImageSmall() {
        // Poster sizes come from ImageSizeMovie, while the backdrop methods below use
        // ImageSizeMovieBackdrop.
        return CinephilesImageUtils.ImageSizeMovie.SIZE_SMALL + getPosterPath();
    }

    @Nullable
    public String getPosterImageMedium() {
        return CinephilesImageUtils.ImageSizeMovie.SIZE_MEDIUM + getPosterPath();
    }

    @Nullable
    public String getPosterImageBig() {
        return CinephilesImageUtils.ImageSizeMovie.SIZE_BIG + getPosterPath();
    }

    @Nullable
    public String getBackdropImageSmall() {
        return CinephilesImageUtils.ImageSizeMovieBackdrop.SIZE_SMALL + getBackdropPath();
    }

    @Nullable
    public String getBackdropImageMedium() {
        return CinephilesImageUtils.ImageSizeMovieBackdrop.SIZE_MEDIUM + getBackdropPath();
    }

    @Nullable
    public String getBackdropImageBig() {
        return CinephilesImageUtils.ImageSizeMovieBackdrop.SIZE_BIG + getBackdropPath();
    }

    public String getPosterImage() {
        String image;

        // 1 = small, 2 = medium, anything else = big
        switch (settings.getImageQuality()) {
            case 1:
                image = getPosterImageSmall();
                break;
            case 2:
                image = getPosterImageMedium();
                break;

            default:
                image = getPosterImageBig();
                break;
        }

        return image;
    }

    public String getBackdropImage() {
        String image;

        // Uses the same mapping as getPosterImage: 1 is small, 2 is medium and any other value is
        // big, so an unexpected quality such as 0 falls back to the big backdrop.
        switch (settings.getImageQuality()) {
            case 1:
                image = getBackdropImageSmall();
                break;
            case 2:
                image = getBackdropImageMedium();
                break;

            default:
                image = getBackdropImageBig();
                break;
        }

        return image;
    }
}
