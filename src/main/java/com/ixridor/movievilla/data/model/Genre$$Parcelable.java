/*
 * Moves a Genre through an Android Parcel with the same identity-key scheme as the other wrappers.
 * write sends a key and then the fields, and read either rebuilds the object or returns one
 * already seen under that key.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Genre$$Parcelable implements Parcelable, ParcelWrapper<Genre> {

    public static final Parcelable.Creator<Genre$$Parcelable> CREATOR = new Parcelable.Creator<Genre$$Parcelable>() {
        @Override
        public Genre$$Parcelable createFromParcel(Parcel parcel) {
            return new Genre$$Parcelable(Genre$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Genre$$Parcelable[] newArray(int size) {
            return new Genre$$Parcelable[size];
        }
    };

    private Genre genre;

    public Genre$$Parcelable(Genre genre) {
        this.genre = genre;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(genre, parcel, flags, new IdentityCollection());
    }

    /**
     * Only name and then id are written, in the order read expects; the settings field is left out
     * and restored by Genre's initializer. A genre already in the collection costs only its key.
     */
    public static void write(Genre genre, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(genre);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identity.put(genre));
        parcel.writeString(genre.name);
        parcel.writeInt(genre.id);
    }

    @Override
    public Genre getParcel() {
        return genre;
    }

    public static Genre read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Genre) identity.get(key);
        }
        // For a new key the Genre is reserved and registered before its fields are read. If that
        // key is seen again while still reserved, read throws a loop exception rather than return
        // an unfinished object.
        int reservedKey = identity.reserve();
        Genre genre = new Genre();
        identity.put(reservedKey, genre);
        genre.name = parcel.readString();
        genre.id = parcel.readInt();
        identity.put(key, genre);
        return genre;
    }
}
