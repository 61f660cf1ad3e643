/*
 * Moves a Cast through an Android Parcel by wrapping it: CREATOR rebuilds the wrapper with read,
 * and writeToParcel sends it through write, each starting with a fresh IdentityCollection.
 * Credits$$Parcelable also calls the static write and read, passing one shared IdentityCollection,
 * so a Cast object that appears twice is written once and afterwards referred to by its key.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cast$$Parcelable implements Parcelable, ParcelWrapper<Cast> {

    public static final Parcelable.Creator<Cast$$Parcelable> CREATOR = new Parcelable.Creator<Cast$$Parcelable>() {
        @Override
        public Cast$$Parcelable createFromParcel(Parcel parcel) {
            return new Cast$$Parcelable(Cast$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Cast$$Parcelable[] newArray(int size) {
            return new Cast$$Parcelable[size];
        }
    };

    private Cast cast;

    public Cast$$Parcelable(Cast cast) {
        this.cast = cast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cast, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key first, and a Cast already in this IdentityCollection is written as
     * that key alone. The fields follow in a fixed order that read must match exactly: character,
     * creditId, castId, name, id, profilePath, order.
     */
    public static void write(Cast cast, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(cast);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identity.put(cast));
        parcel.writeString(cast.character);
        parcel.writeString(cast.creditId);
        parcel.writeInt(cast.castId);
        parcel.writeString(cast.name);
        parcel.writeInt(cast.id);
        parcel.writeString(cast.profilePath);
        parcel.writeInt(cast.order);
    }

    @Override
    public Cast getParcel() {
        return cast;
    }

    /**
     * Reverses write: a known key returns the instance already built. A key that is still reserved
     * means the object is referenced while its own fields are being read, which is reported as a
     * loop.
     */
    public static Cast read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Cast) identity.get(key);
        }
        // The new Cast is registered before its fields are read and again under the parcel's key
        // once it is complete; its settings field is not in the parcel and comes from its own
        // initializer.
        int reservedKey = identity.reserve();
        Cast cast = new Cast();
        identity.put(reservedKey, cast);
        cast.character = parcel.readString();
        cast.creditId = parcel.readString();
        cast.castId = parcel.readInt();
        cast.name = parcel.readString();
        cast.id = parcel.readInt();
        cast.profilePath = parcel.readString();
        cast.order = parcel.readInt();
        identity.put(key, cast);
        return cast;
    }
}
