/*
 * Holds one tagged image of a person from JSON, with its aspect ratio, file path, image type and
 * nested media flag, and builds image URLs from it. Each size getter picks a backdrop prefix for
 * images wider than they are tall and a movie prefix otherwise, and getImage picks the size from
 * the image quality setting.
 */
package com.ixridor.movievilla.data.model;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.Settings;
import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class PeopleTaggedImage {

    @JsonProperty("aspect_ratio")
    public double aspectRatio;

    /**
     * Starts as a new Media, so a JSON body without this key still has a non-null media.
     */
    @JsonProperty("media")
    public Media media = new Media();

    @JsonProperty("file_path")
    public String filePath;

    /**
     * The wrapper parcels small, medium and big, but the size getters below do not read them and
     * pick their prefixes from aspectRatio instead.
     */
    @JsonIgnore
    String small;

    @JsonIgnore
    String medium = TmdbImageUtils.ImageSizeMovie.SIZE_MEDIUM;

    @JsonIgnore
    String big = TmdbImageUtils.ImageSizeMovie.SIZE_BIG;

    @JsonProperty("image_type")
    public String imageType;

    @JsonIgnore
    @Transient
    @NonNull
    private Settings settings = Settings.getInstance();

    /**
     * An aspectRatio above 1, such as 1.78, selects the backdrop prefix, and 1 or less, such as
     * 0.67 or exactly 1, selects the movie prefix.
     */
    @NonNull
    public String getImageSmall() {
        String size;
        if (aspectRatio > 1) {
            size = TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_SMALL;
        } else {
            size = TmdbImageUtils.ImageSizeMovie.SIZE_SMALL;
        }
        return size + this.filePath;
    }

    @NonNull
    public String getImageMedium() {
        String size;
        if (aspectRatio > 1) {
            size = TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_MEDIUM;
        } else {
            size = TmdbImageUtils.ImageSizeMovie.SIZE_MEDIUM;
        }
        return size + this.filePath;
    }

    @NonNull
    public String getImageBig() {
        String size;
        if (aspectRatio > 1) {
            size = TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_BIG;
        } else {
            size = TmdbImageUtils.ImageSizeMovie.SIZE_BIG;
        }
        return size + this.filePath;
    }

    /**
     * Quality 1 gives small, 2 gives medium, and any other value gives big; with quality 2 and
     * aspectRatio 1.78 the result is the backdrop medium prefix followed by filePath.
     */
    public String getImage() {
        String image;
        switch (settings.getImageQuality()) {
            case 1:
                image = getImageSmall();
                break;
            case 2:
                image = getImageMedium();
                break;
            default:
                image = getImageBig();
                break;
        }
        return image;
    }

    /**
     * Nested type for the media object in the JSON, holding only its adult flag.
     */
    @Parcel
    public static class Media {
        @JsonProperty("adult")
        public boolean adult;
    }
}
