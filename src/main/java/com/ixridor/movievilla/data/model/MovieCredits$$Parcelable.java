/*
 * Moves MovieCredits through an Android Parcel with the Parceler runtime, carrying only the cast
 * list. Its entries go through MovieCast$$Parcelable with the same IdentityCollection, so a
 * repeated instance is written once and later referenced by id. read must mirror write's order
 * exactly.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieCredits$$Parcelable
    implements Parcelable, ParcelWrapper<MovieCredits>
{

    private MovieCredits movieCredits;

    public MovieCredits$$Parcelable(MovieCredits credits)
    {
        movieCredits = credits;
    }

    public int describeContents()
    {
        return 0;
    }

    public MovieCredits getParcel()
    {
        return movieCredits;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(movieCredits, parcel, i, new IdentityCollection());
    }


    public static final android.os.Parcelable.Creator<MovieCredits$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MovieCredits$$Parcelable>() {


        public MovieCredits$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieCredits$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MovieCredits$$Parcelable[] newArray(int i)
        {
            return new MovieCredits$$Parcelable[i];
        }
    }
;

    public static MovieCredits read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        int j;
        MovieCredits moviecredits;
        int k;
        ArrayList<MovieCast> localArrayList;
        // An id already present means a back-reference, and the earlier instance is returned. If
        // that id is only reserved, the object is still being built, so a construction loop is
        // reported and reading aborts with an exception.
        i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (MovieCredits)identitycollection.get(i);
        }
        // The id is reserved and filled before the cast is read, so nested entries that point back
        // here resolve to this same object.
        j = identitycollection.reserve();
        moviecredits = new MovieCredits();
        identitycollection.put(j, moviecredits);
        k = parcel.readInt();
        localArrayList = null;
        // -1 encodes a null list. For example, a count of 3 reads three MovieCast entries and a
        // count of 0 gives an empty list.
        if(k >= 0)
        {
            localArrayList = new ArrayList<>(k);
            for(int l = 0; l < k; l++)
                localArrayList.add(MovieCast$$Parcelable.read(parcel, identitycollection));
        }
        moviecredits.cast = localArrayList;
        identitycollection.put(i, moviecredits);
        return moviecredits;
    }

    public static void write(MovieCredits moviecredits, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j;
        j = identitycollection.getKey(moviecredits);
        // getKey gives -1 for an unseen instance; any other value means this object was already
        // written, so only its id is emitted.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identitycollection.put(moviecredits));
        // Null and empty cast lists are kept distinct on the wire: null writes -1, while empty
        // writes 0 with no entries after it.
        if(moviecredits.cast == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(moviecredits.cast.size());
            MovieCast moviecast;
            for(Iterator<MovieCast> iterator = moviecredits.cast.iterator(); iterator.hasNext(); MovieCast$$Parcelable.write(moviecast, parcel, i, identitycollection))
                moviecast = iterator.next();

        }
        return;
    }
}
