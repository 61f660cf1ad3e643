/*
 * Copies a MovieCast, a Movie with added character and creditId strings, to and from an Android
 * Parcel. Each record holds the identity key, then character and creditId, then the inherited
 * fields in the order Movie$$Parcelable uses. Because of the two leading strings, a record written
 * here cannot be read by Movie$$Parcelable, and the reverse also fails. writeToParcel and the
 * CREATOR each open a new IdentityCollection and share it with the nested wrappers, so an object
 * reached twice is stored once and restored as one instance.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieCast$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.MovieCast>
{

    private com.ixridor.movievilla.data.model.MovieCast movieCast$$0;

    /**
     * Android calls createFromParcel to rebuild the wrapper, and the new IdentityCollection keeps
     * this parcel's keys apart from any other.
     */
    public static final android.os.Parcelable.Creator<MovieCast$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MovieCast$$Parcelable>() {


        public MovieCast$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MovieCast$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MovieCast$$Parcelable[] newArray(int size) {
            return new MovieCast$$Parcelable[size];
        }

    }
    ;

    public MovieCast$$Parcelable(com.ixridor.movievilla.data.model.MovieCast cast) {
        movieCast$$0 = cast;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(movieCast$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Each value written here must be read in read at the same position and width. A field
     * inserted in only one of the two shifts every later value.
     */
    public static void write(com.ixridor.movievilla.data.model.MovieCast cast, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(cast);
        if (key != -1) {
            // already written: store only a back-reference
            parcel .writeInt(key);
        } else {
            // put gives this cast the next key and returns it; nested objects written below
            // receive later keys.
            parcel .writeInt(identityCollection.put(cast));
            // character and creditId come before the inherited fields, so they are the first two
            // strings after the key.
            parcel .writeString(cast .character);
            parcel .writeString(cast .creditId);
            parcel .writeString(cast .imdbId);
            // Boxed numbers use a marker: -1 with nothing after it for null, otherwise 1 and then
            // the value. An imdbVotes of 1200 writes 1 and then the long 1200.
            if (cast .rating == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(cast .rating);
            }
            if (cast .imdbRating == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(cast .imdbRating);
            }
            // videos and similar go through their own Parcelable implementation, outside the
            // shared identityCollection.
            parcel .writeParcelable(cast .videos, flags);
            parcel .writeInt((cast .video == true?1 : 0));
            parcel .writeString(cast .title);
            if (cast .imdbVotes == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(cast .imdbVotes);
            }
            parcel .writeLong(cast .revenue);
            // Credits, ReleaseDateResult and MovieCollection are written by their own wrappers
            // with the same identityCollection, so shared instances are stored once.
            Credits$$Parcelable.write(cast .credits, parcel , flags, identityCollection);
            // A null genre list writes -1. Otherwise the size is followed by each Genre, so an
            // empty list writes 0 and is restored as empty.
            if (cast .genres == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(cast .genres.size());
                for (com.ixridor.movievilla.data.model.Genre genre : cast .genres) {
                    Genre$$Parcelable.write(genre, parcel , flags, identityCollection);
                }
            }
            parcel .writeDouble(cast .popularity);
            parcel .writeLong(cast .id);
            if (cast .metaScore == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(cast .metaScore);
            }
            parcel .writeString(cast .posterPath);
            parcel .writeLong(cast .budget);
            parcel .writeString(cast .overview);
            parcel .writeParcelable(cast .similar, flags);
            parcel .writeDouble(cast .voteAverage);
            parcel .writeString(cast .releaseDate);
            parcel .writeInt(cast .runtime);
            ReleaseDateResult$$Parcelable.write(cast .releaseDates, parcel , flags, identityCollection);
            parcel .writeString(cast .originalLanguage);
            parcel .writeInt((cast .isWatchlist == true?1 : 0));
            MovieCollection$$Parcelable.write(cast .movieCollection, parcel , flags, identityCollection);
            parcel .writeString(cast .originalTitle);
            parcel .writeString(cast .tagline);
            parcel .writeString(cast .backdropPath);
            parcel .writeLong(cast .voteCount);
            // Booleans are stored as 1 or 0; read accepts only 1 as true.
            parcel .writeInt((cast .adult == true?1 : 0));
            parcel .writeInt((cast .isFavorite == true?1 : 0));
            parcel .writeString(cast .homepage);
            parcel .writeString(cast .status);
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.ixridor.movievilla.data.model.MovieCast getParcel() {
        return movieCast$$0;
    }

    /**
     * Mirrors write. A known, fully read key returns the earlier instance, while a key that is
     * still reserved aborts with ParcelerRuntimeException.
     */
    public static com.ixridor.movievilla.data.model.MovieCast read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixridor.movievilla.data.model.MovieCast) identityCollection .get(identity));
        } else {
            // The cast is registered under a reserved key before nested reads run, matching write,
            // where it was put before its children.
            int reservation = identityCollection .reserve();
            // new MovieCast() runs the Movie initializers. settings therefore comes from
            // Settings.getInstance(), and the default Credits, Result and ReleaseDateResult
            // objects are replaced by the parcelled ones.
            com.ixridor.movievilla.data.model.MovieCast cast = new com.ixridor.movievilla.data.model.MovieCast();
            identityCollection .put(reservation, cast);
            cast .character = parcel .readString();
            cast .creditId = parcel .readString();
            cast .imdbId = parcel .readString();
            Double rating;
            // Any negative marker means null, and only a non-negative marker is followed by the
            // double.
            if (parcel .readInt() < 0) {
                rating = null;
            } else {
                rating = parcel .readDouble();
            }
            cast .rating = rating;
            Double imdbRating;
            if (parcel .readInt() < 0) {
                imdbRating = null;
            } else {
                imdbRating = parcel .readDouble();
            }
            cast .imdbRating = imdbRating;
            // Read with this wrapper's class loader and cast to the raw Result type.
            cast .videos = ((Result) parcel .readParcelable(MovieCast$$Parcelable.class.getClassLoader()));
            cast .video = (parcel .readInt() == 1);
            cast .title = parcel .readString();
            Long imdbVotes;
            if (parcel .readInt() < 0) {
                imdbVotes = null;
            } else {
                imdbVotes = parcel .readLong();
            }
            cast .imdbVotes = imdbVotes;
            cast .revenue = parcel .readLong();
            cast .credits = Credits$$Parcelable.read(parcel , identityCollection);
            // A negative count restores null. Otherwise exactly genreCount Genre records are read
            // into a presized list.
            int genreCount = parcel .readInt();
            java.util.List<com.ixridor.movievilla.data.model.Genre> genres;
            if (genreCount < 0) {
                genres = null;
            } else {
                genres = new ArrayList<com.ixridor.movievilla.data.model.Genre>(genreCount);
                for (int i = 0; i < genreCount; i++) {
                    genres .add(Genre$$Parcelable.read(parcel , identityCollection));
                }
            }
            cast .genres = genres;
            cast .popularity = parcel .readDouble();
            cast .id = parcel .readLong();
            Integer metaScore;
            if (parcel .readInt() < 0) {
                metaScore = null;
            } else {
                metaScore = parcel .readInt();
            }
            cast .metaScore = metaScore;
            cast .posterPath = parcel .readString();
            cast .budget = parcel .readLong();
            cast .overview = parcel .readString();
            cast .similar = ((Result) parcel .readParcelable(MovieCast$$Parcelable.class.getClassLoader()));
            cast .voteAverage = parcel .readDouble();
            cast .releaseDate = parcel .readString();
            cast .runtime = parcel .readInt();
            cast .releaseDates = ReleaseDateResult$$Parcelable.read(parcel , identityCollection);
            cast .originalLanguage = parcel .readString();
            cast .isWatchlist = (parcel .readInt() == 1);
            cast .movieCollection = MovieCollection$$Parcelable.read(parcel , identityCollection);
            cast .originalTitle = parcel .readString();
            cast .tagline = parcel .readString();
            cast .backdropPath = parcel .readString();
            cast .voteCount = parcel .readLong();
            cast .adult = (parcel .readInt() == 1);
            cast .isFavorite = (parcel .readInt() == 1);
            cast .homepage = parcel .readString();
            cast .status = parcel .readString();
            // Replaces the reservation with the finished cast under the parcel's key, so later
            // back-references resolve to it.
            identityCollection .put(identity, cast);
            return cast;
        }
    }

}
