/*
 * Moves a PeopleImagesResult through an Android Parcel as a handle, a profile count and then each
 * PeopleImage, handing every entry to PeopleImage$$Parcelable with the same IdentityCollection.
 * Sharing the collection keeps handles unique across the result and its entries, and it means a
 * repeated entry is written and restored as one object. read must consume exactly what write
 * produced, in the same order.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PeopleImagesResult$$Parcelable
        implements Parcelable, ParcelWrapper<PeopleImagesResult>
{

    private com.ixridor.movievilla.data.model.PeopleImagesResult peopleImagesResult;

    public PeopleImagesResult$$Parcelable(com.ixridor.movievilla.data.model.PeopleImagesResult result)
    {
        peopleImagesResult = result;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(peopleImagesResult, parcel, flags, new IdentityCollection());
    }

    public static void write(com.ixridor.movievilla.data.model.PeopleImagesResult result, Parcel parcel, int flags, IdentityCollection collection)
    {
        int key = collection.getKey(result);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(result));
            // -1 stands for a null list so read can restore null, while an empty list writes 0 and
            // no entries.
            if (result.profiles == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(result.profiles.size());
                Iterator iterator = result.profiles.iterator();
                while (iterator.hasNext()) {
                    // Each entry writes its own handle first, so a repeated entry costs only one
                    // int.
                    PeopleImage$$Parcelable.write(((com.ixridor.movievilla.data.model.PeopleImage) iterator.next()), parcel, flags, collection);
                }
            }
        }
    }

    public com.ixridor.movievilla.data.model.PeopleImagesResult getParcel()
    {
        return peopleImagesResult;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PeopleImagesResult$$Parcelable> CREATOR = new Creator<PeopleImagesResult$$Parcelable>()
    {

        public PeopleImagesResult$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PeopleImagesResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PeopleImagesResult$$Parcelable[] newArray(int size)
        {
            return new PeopleImagesResult$$Parcelable[size];
        }

    };

    public static com.ixridor.movievilla.data.model.PeopleImagesResult read(Parcel parcel, IdentityCollection collection)
    {
        com.ixridor.movievilla.data.model.PeopleImagesResult result;
        int key = parcel.readInt();
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.PeopleImagesResult) collection.get(key);
        } else {
            // The result is registered as in progress before its entries are read, so an entry
            // that pointed back to it would be caught as a loop.
            int reservation = collection.reserve();
            result = new com.ixridor.movievilla.data.model.PeopleImagesResult();
            collection.put(reservation, result);
            int size = parcel.readInt();
            // For size -1 the list stays null and the loop does not run; for 3 it reads three
            // PeopleImage records in order.
            ArrayList list = size < 0 ? null : new ArrayList(size);
            int index = 0;
            while (index < size) {
                list.add(PeopleImage$$Parcelable.read(parcel, collection));
                index++;
            }
            result.profiles = list;
            // Putting the result under the parcel key completes its entry, so later references to
            // key return this result.
            collection.put(key, result);
        }
        return result;
    }

}
