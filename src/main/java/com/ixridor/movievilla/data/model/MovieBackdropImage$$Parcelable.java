/*
 * Copies a MovieBackdropImage to and from an Android Parcel as four strings in the fixed order
 * small, big, filePath, medium, and read consumes them in that order. Each object is keyed in an
 * IdentityCollection. An image seen again in the same pass is written only as its key and read
 * back as the same instance.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieBackdropImage$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.MovieBackdropImage>
{

    private com.ixridor.movievilla.data.model.MovieBackdropImage movieBackdropImage$$0;

    /**
     * Each createFromParcel call starts its own IdentityCollection, so keys from separate parcels
     * never mix.
     */
    public static final android.os.Parcelable.Creator<MovieBackdropImage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MovieBackdropImage$$Parcelable>() {


        public MovieBackdropImage$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MovieBackdropImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MovieBackdropImage$$Parcelable[] newArray(int size) {
            return new MovieBackdropImage$$Parcelable[size];
        }

    }
    ;

    public MovieBackdropImage$$Parcelable(com.ixridor.movievilla.data.model.MovieBackdropImage image) {
        movieBackdropImage$$0 = image;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(movieBackdropImage$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the key first in both branches, so read can always start by reading one int.
     */
    public static void write(com.ixridor.movievilla.data.model.MovieBackdropImage image, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(image);
        if (key != -1) {
            // already written: store only a back-reference
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityCollection.put(image));
            parcel .writeString(image .small);
            parcel .writeString(image .big);
            parcel .writeString(image .filePath);
            parcel .writeString(image .medium);
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.ixridor.movievilla.data.model.MovieBackdropImage getParcel() {
        return movieBackdropImage$$0;
    }

    public static com.ixridor.movievilla.data.model.MovieBackdropImage read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixridor.movievilla.data.model.MovieBackdropImage) identityCollection .get(identity));
        } else {
            // Registering under a reserved key before reading keeps key numbering in step with
            // write. A key that is found still reserved means a loop, and the read aborts.
            int reservation = identityCollection .reserve();
            // The constructor presets small, medium and big to backdrop prefixes, but the values
            // read next overwrite them. A null written for one of them therefore comes back as
            // null, not as the preset.
            com.ixridor.movievilla.data.model.MovieBackdropImage image = new com.ixridor.movievilla.data.model.MovieBackdropImage();
            identityCollection .put(reservation, image);
            image .small = parcel .readString();
            image .big = parcel .readString();
            image .filePath = parcel .readString();
            image .medium = parcel .readString();
            // The finished image replaces the reservation under the key read from the parcel.
            identityCollection .put(identity, image);
            return image;
        }
    }

}
