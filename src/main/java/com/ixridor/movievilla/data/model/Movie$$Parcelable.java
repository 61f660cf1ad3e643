/*
 * Converts a Movie to and from an Android Parcel. The wrapper holds one Movie. writeToParcel and
 * the CREATOR each open a new IdentityCollection and pass it to the static write and read. Those
 * two walk the parcelled fields in one fixed order and hand the same collection to the Credits,
 * Genre, ReleaseDateResult and MovieCollection wrappers. The collection gives each object an
 * integer key, so an object met twice in one pass is stored once. On the second meeting only its
 * key is written, and read returns the same instance for it.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds the Movie to be written; after a read, getParcel returns the rebuilt instance.
 */
public class Movie$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.Movie>
{

    private com.ixridor.movievilla.data.model.Movie movie$$0;

    /**
     * Android calls createFromParcel to rebuild the wrapper. Each call gets its own
     * IdentityCollection, so keys from one parcel never resolve against objects from another.
     */
    public static final android.os.Parcelable.Creator<Movie$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Movie$$Parcelable>() {

        
        public Movie$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Movie$$Parcelable(read(parcel, new IdentityCollection()));
        }

        
        public Movie$$Parcelable[] newArray(int size) {
            return new Movie$$Parcelable[size];
        }

    }
    ;

    public Movie$$Parcelable(com.ixridor.movievilla.data.model.Movie movie) {
        movie$$0 = movie;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(movie$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Lays the Movie out field by field. read consumes the values in exactly this order and with
     * the same widths. A field added, removed or moved here must change in read at the same
     * position, or every later value is read misaligned.
     */
    public static void write(com.ixridor.movievilla.data.model.Movie movie, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(movie);
        if (key != (-1)) {
            // already written: store only a back-reference
            parcel .writeInt(key);
        } else {
            // put registers the new object and returns its key. The key is written first, so read
            // always begins by reading one int, and children written below get later keys.
            parcel .writeInt(identityCollection.put(movie));
            parcel .writeString(movie .imdbId);
            // Boxed numbers get a marker int before the value: -1 alone for null, or 1 followed by
            // the value. A rating of 7.5 writes 1 then 7.5; a null rating writes only -1.
            if (movie .rating == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(movie .rating);
            }
            if (movie .imdbRating == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(movie .imdbRating);
            }
            // videos goes through its own Parcelable implementation rather than the shared
            // identityCollection. It is read back with this wrapper's class loader.
            parcel .writeParcelable(movie .videos, flags);
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel .writeInt((movie .video == true?1 : 0));
            parcel .writeString(movie .title);
            if (movie .imdbVotes == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(movie .imdbVotes);
            }
            parcel .writeLong(movie .revenue);
            // Nested models use their own wrappers with the same identityCollection, so an object
            // reachable twice from this Movie is written once.
            Credits$$Parcelable.write(movie .credits, parcel , flags, identityCollection);
            // A null list writes -1. Otherwise the size comes first, then each Genre: two genres
            // write 2 and then two Genre records. An empty list writes 0 and comes back empty, not
            // null.
            if (movie .genres == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(movie .genres.size());
                for (com.ixridor.movievilla.data.model.Genre genre : movie .genres) {
                    Genre$$Parcelable.write(genre, parcel , flags, identityCollection);
                }
            }
            parcel .writeDouble(movie .popularity);
            parcel .writeLong(movie .id);
            if (movie .metaScore == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(movie .metaScore);
            }
            parcel .writeString(movie .posterPath);
            parcel .writeLong(movie .budget);
            parcel .writeString(movie .overview);
            parcel .writeParcelable(movie .similar, flags);
            parcel .writeDouble(movie .voteAverage);
            parcel .writeString(movie .releaseDate);
            parcel .writeInt(movie .runtime);
            ReleaseDateResult$$Parcelable.write(movie .releaseDates, parcel , flags, identityCollection);
            parcel .writeString(movie .originalLanguage);
            parcel .writeInt((movie .isWatchlist == true?1 : 0));
            MovieCollection$$Parcelable.write(movie .movieCollection, parcel , flags, identityCollection);
            parcel .writeString(movie .originalTitle);
            parcel .writeString(movie .tagline);
            parcel .writeString(movie .backdropPath);
            parcel .writeLong(movie .voteCount);
            parcel .writeInt((movie .adult == true?1 : 0));
            parcel .writeInt((movie .isFavorite == true?1 : 0));
            parcel .writeString(movie .homepage);
            parcel .writeString(movie .status);
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    public int describeContents() {
        return  0;
    }

    public com.ixridor.movievilla.data.model.Movie getParcel() {
        return movie$$0;
    }

    /**
     * Rebuilds a Movie from the parcel's current position, mirroring write. The first int is the
     * key. A key already present returns the earlier instance, but if that key is still only
     * reserved the read aborts with ParcelerRuntimeException.
     */
    public static com.ixridor.movievilla.data.model.Movie read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixridor.movievilla.data.model.Movie) identityCollection .get(identity));
        } else {
            // The empty Movie is stored under a reserved key before any nested read runs. write
            // put this Movie before its children, so the keys given to nested objects here line up
            // with the ones assigned during write.
            int reservation = identityCollection .reserve();
            // new Movie() runs the field initializers. settings therefore comes from
            // Settings.getInstance(), not from the parcel. The default Credits, Result and list
            // objects are created and then replaced by the parcelled values.
            com.ixridor.movievilla.data.model.Movie movie = new com.ixridor.movievilla.data.model.Movie();
            identityCollection .put(reservation, movie);
            movie .imdbId = parcel .readString();
            Double rating;
            // Any negative marker means null; the double follows only when the marker is
            // non-negative.
            if (parcel .readInt() < 0) {
                rating = null;
            } else {
                rating = parcel .readDouble();
            }
            movie .rating = rating;
            Double imdbRating;
            if (parcel .readInt() < 0) {
                imdbRating = null;
            } else {
                imdbRating = parcel .readDouble();
            }
            movie .imdbRating = imdbRating;
            // Cast to the raw Result type; the element type is not checked on read.
            movie .videos = ((Result) parcel .readParcelable(Movie$$Parcelable.class.getClassLoader()));
            movie .video = (parcel .readInt() == 1);
            movie .title = parcel .readString();
            Long imdbVotes;
            if (parcel .readInt() < 0) {
                imdbVotes = null;
            } else {
                imdbVotes = parcel .readLong();
            }
            movie .imdbVotes = imdbVotes;
            movie .revenue = parcel .readLong();
            movie .credits = Credits$$Parcelable.read(parcel , identityCollection);
            // A negative count restores null. Otherwise exactly genreCount Genre records are read
            // into a list presized to that count.
            int genreCount = parcel .readInt();
            java.util.List<com.ixridor.movievilla.data.model.Genre> genres;
            if (genreCount < 0) {
                genres = null;
            } else {
                genres = new ArrayList<com.ixridor.movievilla.data.model.Genre>(genreCount);
                for (int i = 0; (i < genreCount); i++) {
                    genres .add(Genre$$Parcelable.read(parcel , identityCollection));
                }
            }
            movie .genres = genres;
            movie .popularity = parcel .readDouble();
            movie .id = parcel .readLong();
            Integer metaScore;
            if (parcel .readInt() < 0) {
                metaScore = null;
            } else {
                metaScore = parcel .readInt();
            }
            movie .metaScore = metaScore;
            movie .posterPath = parcel .readString();
            movie .budget = parcel .readLong();
            movie .overview = parcel .readString();
            movie .similar = ((Result) parcel .readParcelable(Movie$$Parcelable.class.getClassLoader()));
            movie .voteAverage = parcel .readDouble();
            movie .releaseDate = parcel .readString();
            movie .runtime = parcel .readInt();
            movie .releaseDates = ReleaseDateResult$$Parcelable.read(parcel , identityCollection);
            movie .originalLanguage = parcel .readString();
            movie .isWatchlist = (parcel .readInt() == 1);
            movie .movieCollection = MovieCollection$$Parcelable.read(parcel , identityCollection);
            movie .originalTitle = parcel .readString();
            movie .tagline = parcel .readString();
            movie .backdropPath = parcel .readString();
            movie .voteCount = parcel .readLong();
            movie .adult = (parcel .readInt() == 1);
            movie .isFavorite = (parcel .readInt() == 1);
            movie .homepage = parcel .readString();
            movie .status = parcel .readString();
            // Stores the finished Movie under the key read from the parcel, replacing the
            // reservation, so later back-references to that key return this instance.
            identityCollection .put(identity, movie);
            return movie;
        }
    }

}
