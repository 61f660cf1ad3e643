/*
 * Holds one profile image path from JSON and builds image URLs from it by putting a size string in
 * front, choosing the size from the image quality setting.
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
public class PeopleImage {

    @JsonProperty("file_path")
    public String filePath;

    @JsonIgnore
    @Transient
    @NonNull
    private Settings settings = Settings.getInstance();

    /**
     * These prefixes are package-private and ignored by Jackson; they take the ImageSizeMovie
     * defaults and the wrapper carries them through parcels.
     */
    @JsonIgnore
    String small = TmdbImageUtils.ImageSizeMovie.SIZE_SMALL;

    @JsonIgnore
    String medium = TmdbImageUtils.ImageSizeMovie.SIZE_MEDIUM;

    @JsonIgnore
    String big = TmdbImageUtils.ImageSizeMovie.SIZE_BIG;


    @NonNull
    public String getImageSmall() {
        return small
                + this.filePath;
    }

    @NonNull
    public String getImageMedium() {
        return medium
                + this.filePath;
    }

    @NonNull
    public String getImageBig() {
        return big
                + this.filePath;
    }

    /**
     * Quality 1 gives small, 2 gives medium, and any other value gives big; with quality 1 and
     * filePath "/p.jpg" the result is small followed by "/p.jpg".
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

}
