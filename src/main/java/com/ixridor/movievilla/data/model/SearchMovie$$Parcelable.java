/*
 * Wraps a SearchMovie so it can travel through an Android Parcel, turning its fields, including
 * those it inherits from Movie, into a fixed sequence of primitive writes. The static write and
 * read methods hold the format, and nested Credits, Genre, ReleaseDateResult and MovieCollection
 * values go through their own wrappers using the same IdentityCollection. writeToParcel and
 * CREATOR are the platform's entry points, and each starts a fresh collection, so identity keys
 * only mean something within one parcel. read must consume values in exactly the order write emits
 * them, so a field added to one must go at the same position in the other.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchMovie$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.SearchMovie> {

  /**
   * The wrapped instance: writeToParcel serialises it and getParcel returns it unchanged.
   */
  private com.ixridor.movievilla.data.model.SearchMovie searchMovie$$2;

  public SearchMovie$$Parcelable(com.ixridor.movievilla.data.model.SearchMovie searchMovie$$2) {
    this.searchMovie$$2 = searchMovie$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity map for each top-level write, so keys from an earlier parcel never leak into
    // this one.
    write(searchMovie$$2, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first. An instance already in identityMap$$0 is written as that key
   * alone; otherwise a new key is assigned and all fields follow. A caller nesting this inside its
   * own write must pass its own map so that shared instances keep one key.
   */
  public static void write(com.ixridor.movievilla.data.model.SearchMovie searchMovie$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(searchMovie$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns the key that stands for it on any later encounter
      // in this pass.
      parcel$$1.writeInt(identityMap$$0.put(searchMovie$$1));
      parcel$$1.writeString(searchMovie$$1.imdbId);
      // Nullable boxed fields use a marker int: -1 for null with no value after it, or 1 followed
      // by the value. For example, a rating of 7.5 is written as 1 and then 7.5.
      if (searchMovie$$1.rating == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeDouble(searchMovie$$1.rating);
      }
      if (searchMovie$$1.imdbRating == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeDouble(searchMovie$$1.imdbRating);
      }
      // videos and similar go through the platform's own Parcelable writing rather than the shared
      // identity map.
      parcel$$1.writeParcelable(searchMovie$$1.videos, flags);
      // Booleans are stored as 1 or 0, and read treats only 1 as true.
      parcel$$1.writeInt(searchMovie$$1.video ? 1 : 0);
      parcel$$1.writeString(searchMovie$$1.title);
      if (searchMovie$$1.imdbVotes == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(searchMovie$$1.imdbVotes);
      }
      parcel$$1.writeLong(searchMovie$$1.revenue);
      Credits$$Parcelable.write(searchMovie$$1.credits, parcel$$1, flags, identityMap$$0);
      // A null list is written as -1; otherwise its size comes first and then each Genre. An empty
      // list therefore writes 0 and stays distinct from null.
      if (searchMovie$$1.genres == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchMovie$$1.genres.size());
        for (Genre genre$$1 : searchMovie$$1.genres) {
          Genre$$Parcelable.write(genre$$1, parcel$$1, flags, identityMap$$0);
        }
      }
      parcel$$1.writeDouble(searchMovie$$1.popularity);
      parcel$$1.writeLong(searchMovie$$1.id);
      if (searchMovie$$1.metaScore == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(searchMovie$$1.metaScore);
      }
      parcel$$1.writeString(searchMovie$$1.posterPath);
      parcel$$1.writeLong(searchMovie$$1.budget);
      parcel$$1.writeString(searchMovie$$1.overview);
      parcel$$1.writeParcelable(searchMovie$$1.similar, flags);
      parcel$$1.writeDouble(searchMovie$$1.voteAverage);
      parcel$$1.writeString(searchMovie$$1.releaseDate);
      parcel$$1.writeInt(searchMovie$$1.runtime);
      ReleaseDateResult$$Parcelable.write(searchMovie$$1.releaseDates, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(searchMovie$$1.originalLanguage);
      parcel$$1.writeInt(searchMovie$$1.isWatchlist ? 1 : 0);
      MovieCollection$$Parcelable.write(searchMovie$$1.movieCollection, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(searchMovie$$1.originalTitle);
      parcel$$1.writeString(searchMovie$$1.tagline);
      parcel$$1.writeString(searchMovie$$1.backdropPath);
      parcel$$1.writeLong(searchMovie$$1.voteCount);
      parcel$$1.writeInt(searchMovie$$1.adult ? 1 : 0);
      parcel$$1.writeInt(searchMovie$$1.isFavorite ? 1 : 0);
      parcel$$1.writeString(searchMovie$$1.homepage);
      parcel$$1.writeString(searchMovie$$1.status);
    }
  }

  @Override
  public com.ixridor.movievilla.data.model.SearchMovie getParcel() {
    return searchMovie$$2;
  }

  /**
   * Mirrors write: it reads the identity key and returns the instance already built for a repeated
   * key, or else builds a new SearchMovie field by field in write's order.
   */
  public static com.ixridor.movievilla.data.model.SearchMovie read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is reserved but not yet filled means a nested read has led back to an instance
      // still being built, so reading stops with an exception instead of returning a half-built
      // object.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ixridor.movievilla.data.model.SearchMovie) identityMap$$1.get(identity$$1);
    }
    // The empty instance is registered under a reserved key before its fields are read, and stored
    // under the identity read from the parcel once they are all set.
    int key$$7 = identityMap$$1.reserve();
    com.ixridor.movievilla.data.model.SearchMovie searchMovie$$0 = new com.ixridor.movievilla.data.model.SearchMovie();
    identityMap$$1.put(key$$7, searchMovie$$0);
    searchMovie$$0.imdbId = parcel$$2.readString();
    int int$$0 = parcel$$2.readInt();
    // Any negative marker yields null and skips the value; otherwise the next double is the value.
    searchMovie$$0.rating = int$$0 < 0 ? null : parcel$$2.readDouble();
    int int$$1 = parcel$$2.readInt();
    searchMovie$$0.imdbRating = int$$1 < 0 ? null : parcel$$2.readDouble();
    // The class loader of this class is used to resolve the Parcelable written for videos, and the
    // result is cast to Result.
    searchMovie$$0.videos = (com.ixridor.movievilla.data.model.Result) parcel$$2.readParcelable(SearchMovie$$Parcelable.class.getClassLoader());
    searchMovie$$0.video = parcel$$2.readInt() == 1;
    searchMovie$$0.title = parcel$$2.readString();
    int int$$2 = parcel$$2.readInt();
    searchMovie$$0.imdbVotes = int$$2 < 0 ? null : parcel$$2.readLong();
    searchMovie$$0.revenue = parcel$$2.readLong();
    searchMovie$$0.credits = Credits$$Parcelable.read(parcel$$2, identityMap$$1);
    int int$$3 = parcel$$2.readInt();
    java.util.ArrayList<Genre> arrayList$$0;
    if (int$$3 < 0) {
      arrayList$$0 = null;
    } else {
      // Sized from the count that write stored; a count of 3, for example, means three
      // Genre$$Parcelable.read calls on the same map.
      arrayList$$0 = new java.util.ArrayList<Genre>(int$$3);
      for (int i$$0 = 0; i$$0 < int$$3; i$$0++) {
        arrayList$$0.add(Genre$$Parcelable.read(parcel$$2, identityMap$$1));
      }
    }
    searchMovie$$0.genres = arrayList$$0;
    searchMovie$$0.popularity = parcel$$2.readDouble();
    searchMovie$$0.id = parcel$$2.readLong();
    int int$$4 = parcel$$2.readInt();
    searchMovie$$0.metaScore = int$$4 < 0 ? null : parcel$$2.readInt();
    searchMovie$$0.posterPath = parcel$$2.readString();
    searchMovie$$0.budget = parcel$$2.readLong();
    searchMovie$$0.overview = parcel$$2.readString();
    searchMovie$$0.similar = (com.ixridor.movievilla.data.model.Result) parcel$$2.readParcelable(SearchMovie$$Parcelable.class.getClassLoader());
    searchMovie$$0.voteAverage = parcel$$2.readDouble();
    searchMovie$$0.releaseDate = parcel$$2.readString();
    searchMovie$$0.runtime = parcel$$2.readInt();
    searchMovie$$0.releaseDates = ReleaseDateResult$$Parcelable.read(parcel$$2, identityMap$$1);
    searchMovie$$0.originalLanguage = parcel$$2.readString();
    searchMovie$$0.isWatchlist = parcel$$2.readInt() == 1;
    searchMovie$$0.movieCollection = MovieCollection$$Parcelable.read(parcel$$2, identityMap$$1);
    searchMovie$$0.originalTitle = parcel$$2.readString();
    searchMovie$$0.tagline = parcel$$2.readString();
    searchMovie$$0.backdropPath = parcel$$2.readString();
    searchMovie$$0.voteCount = parcel$$2.readLong();
    searchMovie$$0.adult = parcel$$2.readInt() == 1;
    searchMovie$$0.isFavorite = parcel$$2.readInt() == 1;
    searchMovie$$0.homepage = parcel$$2.readString();
    searchMovie$$0.status = parcel$$2.readString();
    // Stores the finished instance under the key read at the start, so a later reference to that
    // key returns this object.
    identityMap$$1.put(identity$$1, searchMovie$$0);
    return searchMovie$$0;
  }

  public static final Creator<com.ixridor.movievilla.data.model.SearchMovie$$Parcelable> CREATOR = new Creator<com.ixridor.movievilla.data.model.SearchMovie$$Parcelable>() {

    @Override
    public com.ixridor.movievilla.data.model.SearchMovie$$Parcelable createFromParcel(
        Parcel parcel$$3) {
      // Each unparcel starts with an empty identity map, matching the fresh one used in
      // writeToParcel.
      return new com.ixridor.movievilla.data.model.SearchMovie$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.ixridor.movievilla.data.model.SearchMovie$$Parcelable[] newArray(int size) {
      return new com.ixridor.movievilla.data.model.SearchMovie$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 declares no special contents such as file descriptors.
    return 0;
  }

}
