/*
 * Carries a MovieImagesResult through an Android Parcel via the Parceler runtime. The layout is an
 * instance id, then the backdrops list, then the posters list, each as a count followed by its
 * entries. Those entries are handled by MovieBackdropImage$$Parcelable and
 * MoviePosterImage$$Parcelable, which share one IdentityCollection per top-level call. As a result
 * an image reached twice is stored once and afterwards referenced by id.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieImagesResult$$Parcelable
    implements Parcelable, ParcelWrapper<MovieImagesResult>
{

    private MovieImagesResult movieImagesResult;

    public MovieImagesResult$$Parcelable(MovieImagesResult result)
    {
        movieImagesResult = result;
    }

    public int describeContents()
    {
        return 0;
    }

    public MovieImagesResult getParcel()
    {
        return movieImagesResult;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(movieImagesResult, parcel, i, new IdentityCollection());
    }


    public static final android.os.Parcelable.Creator<MovieImagesResult$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MovieImagesResult$$Parcelable>() {


        public MovieImagesResult$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieImagesResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MovieImagesResult$$Parcelable[] newArray(int i)
        {
            return new MovieImagesResult$$Parcelable[i];
        }
    }
;

    public static MovieImagesResult read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        int j;
        MovieImagesResult movieimagesresult;
        int k;
        ArrayList<MovieBackdropImage> localArrayList;
        int l;
        ArrayList<MoviePosterImage> localArrayList1;
        i = parcel.readInt();
        // A known id returns the instance already rebuilt earlier in this parcel. If the id is
        // only reserved, the object is still under construction and reading stops with an
        // exception.
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (MovieImagesResult)identitycollection.get(i);
        }
        // Registering the empty result before reading its lists lets nested entries that point
        // back to it resolve instead of looping.
        j = identitycollection.reserve();
        movieimagesresult = new MovieImagesResult();
        identitycollection.put(j, movieimagesresult);
        k = parcel.readInt();
        localArrayList = null;
        // -1 means the backdrops list was null; otherwise k entries follow. For example, k = 2
        // reads two backdrop images and leaves the posters count next in the parcel.
        if(k >= 0)
        {
            localArrayList = new ArrayList<>(k);
            for(int i1 = 0; i1 < k; i1++)
                localArrayList.add(MovieBackdropImage$$Parcelable.read(parcel, identitycollection));
        }
        movieimagesresult.backdrops = localArrayList;
        // The posters count is read only after every backdrop entry has been consumed, matching
        // write's order.
        l = parcel.readInt();
        localArrayList1 = null;
        if(l >= 0)
        {
            localArrayList1 = new ArrayList<>(l);
            for(int j1 = 0; j1 < l; j1++)
                localArrayList1.add(MoviePosterImage$$Parcelable.read(parcel, identitycollection));
        }
        movieimagesresult.posters = localArrayList1;
        identitycollection.put(i, movieimagesresult);
        return movieimagesresult;
    }

    public static void write(MovieImagesResult movieimagesresult, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j;
        j = identitycollection.getKey(movieimagesresult);
        // A known instance writes just its id and nothing else, which read turns back into the
        // shared object.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identitycollection.put(movieimagesresult));
        // Each list writes -1 for null, or its size followed by each element, so null and empty
        // stay distinct.
        if(movieimagesresult.backdrops == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(movieimagesresult.backdrops.size());
            MovieBackdropImage moviebackdropimage;
            for(Iterator<MovieBackdropImage> iterator = movieimagesresult.backdrops.iterator(); iterator.hasNext(); MovieBackdropImage$$Parcelable.write(moviebackdropimage, parcel, i, identitycollection))
                moviebackdropimage = iterator.next();

        }
        // A null posters list ends the record right after its -1 marker, since posters are the
        // last field.
        if(movieimagesresult.posters == null)
        {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(movieimagesresult.posters.size());
        MoviePosterImage movieposterimage;
        for(Iterator<MoviePosterImage> iterator1 = movieimagesresult.posters.iterator(); iterator1.hasNext(); MoviePosterImage$$Parcelable.write(movieposterimage, parcel, i, identitycollection))
            movieposterimage = iterator1.next();

        return;
    }
}
