/*
 * Converts a MovieCollection to and from an Android Parcel through the Parceler runtime.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write or read. Those methods hand it down to Movie$$Parcelable, so an instance met twice is
 * stored once and afterwards only referenced by its integer id. read must consume fields in
 * exactly the order write emits them.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieCollection$$Parcelable
    implements Parcelable, ParcelWrapper<MovieCollection>
{

    private MovieCollection movieCollection;

    public MovieCollection$$Parcelable(MovieCollection collection)
    {
        movieCollection = collection;
    }

    public int describeContents()
    {
        return 0;
    }

    public MovieCollection getParcel()
    {
        return movieCollection;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new IdentityCollection per top-level write means the ids only have meaning inside this
        // one parcel.
        write(movieCollection, parcel, i, new IdentityCollection());
    }


    public static final android.os.Parcelable.Creator<MovieCollection$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MovieCollection$$Parcelable>() {


        public MovieCollection$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieCollection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MovieCollection$$Parcelable[] newArray(int i)
        {
            return new MovieCollection$$Parcelable[i];
        }
    }
;

    public static MovieCollection read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        int j;
        MovieCollection moviecollection;
        int k;
        ArrayList<Movie> localArrayList;
        // The first int is the instance id. If it was already seen, this is a back-reference and
        // the earlier instance is returned. An id that is reserved but not yet filled means the
        // object is still being built, which is a loop.
        i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (MovieCollection)identitycollection.get(i);
        }
        // The new instance is registered before its movies are read, so a Movie that refers back
        // to this collection resolves to this same object.
        j = identitycollection.reserve();
        moviecollection = new MovieCollection();
        identitycollection.put(j, moviecollection);
        k = parcel.readInt();
        localArrayList = null;
        // A count of -1 stands for a null list, so null and empty stay distinct across the round
        // trip: -1 gives null and 0 gives an empty list.
        if(k >= 0)
        {
            localArrayList = new ArrayList<>(k);
            for(int l = 0; l < k; l++)
                localArrayList.add(Movie$$Parcelable.read(parcel, identitycollection));
        }
        moviecollection.movies = localArrayList;
        moviecollection.overview = parcel.readString();
        moviecollection.name = parcel.readString();
        moviecollection.id = parcel.readLong();
        moviecollection.backdropPath = parcel.readString();
        moviecollection.posterPath = parcel.readString();
        identitycollection.put(i, moviecollection);
        return moviecollection;
    }

    public static void write(MovieCollection moviecollection, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j;
        j = identitycollection.getKey(moviecollection);
        // This instance was already written earlier in the parcel, so only its id goes out. For
        // example, a collection reached again through one of its movies costs a single int.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        // On first sight, put assigns and returns a new id, which read uses to register the
        // instance.
        parcel.writeInt(identitycollection.put(moviecollection));
        if(moviecollection.movies == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(moviecollection.movies.size());
            Movie movie;
            for(Iterator<Movie> iterator = moviecollection.movies.iterator(); iterator.hasNext(); Movie$$Parcelable.write(movie, parcel, i, identitycollection))
                movie = iterator.next();

        }
        // These five fields must stay in this order to mirror read: overview, name, id,
        // backdropPath, posterPath.
        parcel.writeString(moviecollection.overview);
        parcel.writeString(moviecollection.name);
        parcel.writeLong(moviecollection.id);
        parcel.writeString(moviecollection.backdropPath);
        parcel.writeString(moviecollection.posterPath);
        return;
    }
}
