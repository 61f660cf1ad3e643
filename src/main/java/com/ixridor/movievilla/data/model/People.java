/*
 * Holds one person's details, mapped from JSON keys through Jackson and passed between Android
 * components as a Parcelable. The profile image getters put a size string from TmdbImageUtils in
 * front of profilePath, and getProfileImage chooses among them from the image quality setting.
 */
package com.ixridor.movievilla.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.Settings;
import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class People {

    @JsonProperty("birthday")
    public String birthDay;

    @JsonProperty("place_of_birth")
    public String placeOfBirth;

    @JsonProperty("images")
    public PeopleImagesResult images;

    @JsonProperty("gender")
    public int gender;

    @JsonProperty("imdb_id")
    public String imdbId;

    @JsonProperty("biography")
    public String biography;

    @JsonProperty("deathday")
    public String deathDay;

    /**
     * Starts as an empty list, so a JSON body without this key leaves an empty list rather than
     * null.
     */
    @JsonProperty("also_known_as")
    public List<String> alsoKnownAs = new ArrayList<>();

    @JsonProperty("popularity")
    public double popularity;

    @JsonProperty("name")
    public String name;

    @JsonProperty("id")
    public long id;

    @JsonProperty("profile_path")
    public String profilePath;

    @JsonProperty("adult")
    public boolean adult;

    @JsonProperty("homepage")
    public String homepage;

    /**
     * Transient keeps settings out of the parcel, and a People built while reading gets it again
     * from this field initializer.
     */
    @Transient
    @NonNull
    private Settings settings = Settings.getInstance();

    /**
     * Returns null when profilePath is null instead of building a URL from a size prefix alone.
     */
    @Nullable
    public String getProfileImageSmall() {
        return profilePath == null ? null : (TmdbImageUtils.ImageSizePeopleProfile.SIZE_SMALL + this.profilePath);
    }

    @Nullable
    public String getProfileImageMedium() {
        return profilePath == null ? null : (TmdbImageUtils.ImageSizePeopleProfile.SIZE_MEDIUM + this.profilePath);
    }

    @Nullable
    public String getProfileImageBig() {
        return profilePath == null ? null : (TmdbImageUtils.ImageSizePeopleProfile.SIZE_BIG + this.profilePath);
    }

    /**
     * Quality 1 selects small, 2 selects medium, and any other value selects big. With quality 2
     * and a path of "/a.jpg" the result is SIZE_MEDIUM followed by "/a.jpg", and the result is
     * null whenever profilePath is null.
     */
    public String getProfileImage() {
        String image;
        switch (settings.getImageQuality()) {
            case 1:
                image = getProfileImageSmall();
                break;
            case 2:
                image = getProfileImageMedium();
                break;
            default:
                image = getProfileImageBig();
                break;
        }
        return image;
    }
}
