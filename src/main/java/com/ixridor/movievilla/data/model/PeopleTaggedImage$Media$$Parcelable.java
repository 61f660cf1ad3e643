/*
 * Moves the Media nested in a PeopleTaggedImage through an Android Parcel as a handle followed by
 * its adult flag. It uses the same handle scheme as the other wrappers: a Media that was already
 * written goes out as its handle only, and read returns the instance already built for that
 * handle.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PeopleTaggedImage$Media$$Parcelable
        implements Parcelable, ParcelWrapper<PeopleTaggedImage.Media>
{

    private PeopleTaggedImage.Media media;

    public PeopleTaggedImage$Media$$Parcelable(PeopleTaggedImage.Media media)
    {
        this.media = media;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(media, parcel, flags, new IdentityCollection());
    }

    /**
     * On a first write it puts the new handle and then adult as 1 or 0.
     */
    public static void write(PeopleTaggedImage.Media media, Parcel parcel, int flags, IdentityCollection collection)
    {
        int key = collection.getKey(media);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(media));
            parcel.writeInt(media.adult ? 1 : 0);
        }
    }

    public PeopleTaggedImage.Media getParcel()
    {
        return media;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PeopleTaggedImage$Media$$Parcelable> CREATOR = new Creator<PeopleTaggedImage$Media$$Parcelable>()
    {

        public PeopleTaggedImage$Media$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PeopleTaggedImage$Media$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PeopleTaggedImage$Media$$Parcelable[] newArray(int size)
        {
            return new PeopleTaggedImage$Media$$Parcelable[size];
        }

    };

    /**
     * Returns the existing instance for a known handle, or else builds a new one and reads its
     * flag.
     */
    public static PeopleTaggedImage.Media read(Parcel parcel, IdentityCollection collection)
    {
        PeopleTaggedImage.Media media;
        int key = parcel.readInt();
        if (collection.containsKey(key)) {
            // Thrown when the handle is reserved but its Media is not yet complete.
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PeopleTaggedImage.Media) collection.get(key);
        } else {
            int reservation = collection.reserve();
            media = new PeopleTaggedImage.Media();
            collection.put(reservation, media);
            // Any value other than 1 reads as false.
            media.adult = parcel.readInt() == 1;
            collection.put(key, media);
        }
        return media;
    }

}
