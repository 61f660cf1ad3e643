/*
 * Moves a PeopleImage through an Android Parcel by writing a handle and then its three size
 * prefixes and file path, and by reading them back in the same order. The IdentityCollection is
 * passed in by the caller, so a PeopleImage that appears twice, for example twice in one profiles
 * list, is written once and then referred to by its handle, and it is read back as a single
 * instance.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PeopleImage$$Parcelable
        implements Parcelable, ParcelWrapper<PeopleImage>
{

    private com.ixridor.movievilla.data.model.PeopleImage peopleImage;

    public PeopleImage$$Parcelable(com.ixridor.movievilla.data.model.PeopleImage image)
    {
        peopleImage = image;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(peopleImage, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the handle when the image was already written into this parcel; getKey returns
     * -1 otherwise.
     */
    public static void write(com.ixridor.movievilla.data.model.PeopleImage image, Parcel parcel, int flags, IdentityCollection collection)
    {
        int key = collection.getKey(image);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(image));
            // The size prefixes are written even though Jackson ignores them, so values set on the
            // object survive the trip.
            parcel.writeString(image.small);
            parcel.writeString(image.big);
            parcel.writeString(image.filePath);
            parcel.writeString(image.medium);
        }
    }

    public com.ixridor.movievilla.data.model.PeopleImage getParcel()
    {
        return peopleImage;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PeopleImage$$Parcelable> CREATOR = new Creator<PeopleImage$$Parcelable>()
    {

        public PeopleImage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PeopleImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PeopleImage$$Parcelable[] newArray(int size)
        {
            return new PeopleImage$$Parcelable[size];
        }

    };

    /**
     * The fields are read in the order that write used: small, big, filePath, medium.
     */
    public static com.ixridor.movievilla.data.model.PeopleImage read(Parcel parcel, IdentityCollection collection)
    {
        com.ixridor.movievilla.data.model.PeopleImage image;
        int key = parcel.readInt();
        if (collection.containsKey(key)) {
            // A reserved key belongs to an object whose read has not finished, so it cannot be
            // returned.
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.PeopleImage) collection.get(key);
        } else {
            // Reserving first and then putting the new instance under the reservation marks it as
            // under construction until the final put under key.
            int reservation = collection.reserve();
            image = new com.ixridor.movievilla.data.model.PeopleImage();
            collection.put(reservation, image);
            image.small = parcel.readString();
            image.big = parcel.readString();
            image.filePath = parcel.readString();
            image.medium = parcel.readString();
            collection.put(key, image);
        }
        return image;
    }

}
