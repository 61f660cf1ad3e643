/*
 * Represents one crew credit, with its department and job, parsed by Jackson and passed through
 * Parceler, and offered through IMoviePeople with the job as its role. Profile image URLs join a
 * TmdbImageUtils profile size to profilePath. getProfileImage picks that size from the current
 * Settings image quality.
 */
package com.ixridor.movievilla.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.Settings;
import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class Crew implements IMoviePeople {
    @JsonProperty("credit_id") public String creditId;
    @JsonProperty("department") public String department;
    @JsonProperty("id") public int id;
    @JsonProperty("job") public String job;
    @JsonProperty("name") public String name;
    @JsonProperty("profile_path") public String profilePath;

    /**
     * Transient, so it is never parceled; every new Crew, including one rebuilt from a parcel,
     * takes the shared Settings.
     */
    @Transient @NonNull private Settings settings = Settings.getInstance();

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Reads the quality on every call, so a changed setting applies the next time; quality 1 gives
     * SIZE_SMALL plus profilePath, and a null profilePath gives null.
     */
    @Override
    public String getProfileImage() {
        String image;

        // 1 = small, 2 = medium, anything else = big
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

    @Override
    public People toPeople() {
        People people = new People();
        people.id = id;
        people.name = name;
        people.profilePath = profilePath;
        return people;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int getPeopleType() {
        return MoviePeopleType.CREW;
    }

    @Override
    public String getRole() {
        return job;
    }

    @Override
    public void setRole(String role) {
        job = role;
    }

    @Nullable
    public String getProfileImageSmall() {
        return profilePath == null ? null : TmdbImageUtils.ImageSizePeopleProfile.SIZE_SMALL + profilePath;
    }

    @Nullable
    public String getProfileImageMedium() {
        return profilePath == null ? null : TmdbImageUtils.ImageSizePeopleProfile.SIZE_MEDIUM + profilePath;
    }

    @Nullable
    public String getProfileImageBig() {
        return profilePath == null ? null : TmdbImageUtils.ImageSizePeopleProfile.SIZE_BIG + profilePath;
    }
}
