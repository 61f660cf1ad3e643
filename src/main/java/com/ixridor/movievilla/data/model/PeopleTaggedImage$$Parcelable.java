/*
 * Moves a PeopleTaggedImage through an Android Parcel as a handle followed by its size prefixes,
 * file path, aspect ratio, nested Media and image type. PeopleTaggedImage$Media$$Parcelable writes
 * and reads the nested Media with the same IdentityCollection, so the Media record sits inline
 * between aspectRatio and medium. write and read must keep that exact sequence, because each read
 * takes the next value at the current position in the parcel.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PeopleTaggedImage$$Parcelable
        implements Parcelable, ParcelWrapper<PeopleTaggedImage>
{

    private com.ixridor.movievilla.data.model.PeopleTaggedImage peopleTaggedImage;

    public PeopleTaggedImage$$Parcelable(com.ixridor.movievilla.data.model.PeopleTaggedImage image)
    {
        peopleTaggedImage = image;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(peopleTaggedImage, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the earlier handle when this image has already gone into the parcel.
     */
    public static void write(com.ixridor.movievilla.data.model.PeopleTaggedImage image, Parcel parcel, int flags, IdentityCollection collection)
    {
        int key = collection.getKey(image);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(image));
            parcel.writeString(image.small);
            parcel.writeString(image.big);
            parcel.writeString(image.filePath);
            parcel.writeDouble(image.aspectRatio);
            // Media's own handle and flag go here, between aspectRatio and medium.
            PeopleTaggedImage$Media$$Parcelable.write(image.media, parcel, flags, collection);
            parcel.writeString(image.medium);
            parcel.writeString(image.imageType);
        }
    }

    public com.ixridor.movievilla.data.model.PeopleTaggedImage getParcel()
    {
        return peopleTaggedImage;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PeopleTaggedImage$$Parcelable> CREATOR = new Creator<PeopleTaggedImage$$Parcelable>()
    {

        public PeopleTaggedImage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PeopleTaggedImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PeopleTaggedImage$$Parcelable[] newArray(int size)
        {
            return new PeopleTaggedImage$$Parcelable[size];
        }

    };

    /**
     * Reads the fields back in the order that write used, resolving Media through the same
     * collection.
     */
    public static com.ixridor.movievilla.data.model.PeopleTaggedImage read(Parcel parcel, IdentityCollection collection)
    {
        com.ixridor.movievilla.data.model.PeopleTaggedImage image;
        int key = parcel.readInt();
        if (collection.containsKey(key)) {
            // A reserved key is an object still being read, and returning it would hand out a
            // half-built instance.
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.PeopleTaggedImage) collection.get(key);
        } else {
            // The new image is held under a reservation until all its fields, Media included, are
            // read, and then it is put under the parcel key.
            int reservation = collection.reserve();
            image = new com.ixridor.movievilla.data.model.PeopleTaggedImage();
            collection.put(reservation, image);
            image.small = parcel.readString();
            image.big = parcel.readString();
            image.filePath = parcel.readString();
            image.aspectRatio = parcel.readDouble();
            image.media = PeopleTaggedImage$Media$$Parcelable.read(parcel, collection);
            image.medium = parcel.readString();
            image.imageType = parcel.readString();
            collection.put(key, image);
        }
        return image;
    }

}
