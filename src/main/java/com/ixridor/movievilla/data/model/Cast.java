/*
 * Represents one cast credit parsed by Jackson and carried through Parceler, and offers it to
 * callers through the IMoviePeople contract. Image URLs are built on demand by putting a profile
 * size from TmdbImageUtils in front of profilePath. getProfileImage picks that size from the
 * shared Settings image quality each time it is called.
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
public class Cast implements IMoviePeople {
    @JsonProperty("character") public String character;
    @JsonProperty("credit_id") public String creditId;
    @JsonProperty("cast_id") public int castId;
    @JsonProperty("name") public String name;
    @JsonProperty("id") public int id;
    @JsonProperty("profile_path") public String profilePath;
    @JsonProperty("order") public int order;

    /**
     * Marked Transient so Parceler skips it; a Cast read back from a parcel gets the shared
     * Settings again through this initializer.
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
     * For example, with quality 2 and profilePath "/a.jpg" the result is SIZE_MEDIUM followed by
     * "/a.jpg"; a null profilePath gives null at every quality.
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
    public int getPeopleType() {
        return MoviePeopleType.CAST;
    }

    @Override
    public String getRole() {
        return character;
    }

    @Override
    public void setRole(String role) {
        character = role;
    }

    /**
     * Returns null when there is no profile path, rather than a size prefix with nothing after it.
     */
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
