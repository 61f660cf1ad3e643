/*
 * Person search result that Jackson fills from JSON and Parceler can parcel, exposed through
 * IMoviePeople as a cast-type entry. The profile image getters prefix profilePath with a size from
 * TmdbImageUtils, and getProfileImage picks that size from the image quality in Settings.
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
public class SearchPeople implements IMoviePeople {

  @JsonProperty("known_for")
  public List<Movie> knownFor = new ArrayList<>();

  @JsonProperty("popularity")
  public double popularity;

  @JsonProperty("id")
  public int id;

  @JsonProperty("profile_path")
  public String profilePath;

  @JsonProperty("name")
  public String name;

  @JsonProperty("adult")
  public boolean adult;

  @Transient
  @NonNull
  private Settings settings = Settings.getInstance();

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getRole() {
    // No role is stored, so this returns null and setRole ignores its argument.
    return null;
  }

  @Override
  public void setRole(String role) {

  }

  @Override
  public String getProfileImage() {
    // Quality 1 gives the small size and 2 the medium; any other value, such as 0 or 3, falls
    // through to the big size.
    switch (settings.getImageQuality()) {
      case 1:
        return getProfileImageSmall();
      case 2:
        return getProfileImageMedium();
      default:
        return getProfileImageBig();
    }
  }

  @Override
  public People toPeople() {
    // Only id, name and profilePath carry over; knownFor, popularity and adult are dropped.
    People people = new People();
    people.id = id;
    people.name = name;
    people.profilePath = profilePath;
    return people;
  }

  @Nullable
  public String getProfileImageSmall() {
    // A null path gives null rather than the size prefix on its own.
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

  @Override
  public int getPeopleType() {
    return MoviePeopleType.CAST;
  }
}
