/*
 * Moves a single MoviePosterImage through an Android Parcel with the Parceler runtime, storing an
 * instance id followed by four strings. If the same image was already written with this
 * IdentityCollection, only its id is stored, and read hands back the earlier instance.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MoviePosterImage$$Parcelable
    implements Parcelable, ParcelWrapper<MoviePosterImage>
{

    private MoviePosterImage moviePosterImage;

    public MoviePosterImage$$Parcelable(MoviePosterImage image)
    {
        moviePosterImage = image;
    }

    public int describeContents()
    {
        return 0;
    }

    public MoviePosterImage getParcel()
    {
        return moviePosterImage;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(moviePosterImage, parcel, i, new IdentityCollection());
    }


    public static final android.os.Parcelable.Creator<MoviePosterImage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MoviePosterImage$$Parcelable>() {


        public MoviePosterImage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MoviePosterImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MoviePosterImage$$Parcelable[] newArray(int i)
        {
            return new MoviePosterImage$$Parcelable[i];
        }
    }
;

    public static MoviePosterImage read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        int j;
        MoviePosterImage movieposterimage;
        i = parcel.readInt();
        // A seen id returns the image already built. A reserved id means construction is still in
        // progress, so a loop is reported by an exception.
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (MoviePosterImage)identitycollection.get(i);
        }
        j = identitycollection.reserve();
        // The constructor fills in default size prefixes, but the next lines overwrite all three
        // with the values stored in the parcel.
        movieposterimage = new MoviePosterImage();
        identitycollection.put(j, movieposterimage);
        // Field order is small, big, filePath, medium, and it must stay identical to write's
        // because strings are read by position.
        movieposterimage.small = parcel.readString();
        movieposterimage.big = parcel.readString();
        movieposterimage.filePath = parcel.readString();
        movieposterimage.medium = parcel.readString();
        identitycollection.put(i, movieposterimage);
        return movieposterimage;
    }

    public static void write(MoviePosterImage movieposterimage, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j;
        j = identitycollection.getKey(movieposterimage);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // put registers the image and returns its new id, which is written first so read can
            // recognise later references to it.
            parcel.writeInt(identitycollection.put(movieposterimage));
            // settings is not written; a rebuilt image gets it from MovieImage's field
            // initializer.
            parcel.writeString(movieposterimage.small);
            parcel.writeString(movieposterimage.big);
            parcel.writeString(movieposterimage.filePath);
            parcel.writeString(movieposterimage.medium);
            return;
        }
    }
}
