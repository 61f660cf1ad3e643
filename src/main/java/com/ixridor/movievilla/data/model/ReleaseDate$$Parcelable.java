/*
 * Writes a ReleaseDate into an Android Parcel and rebuilds it, holding one instance for use as a
 * Parcelable. Its static write and read are also called for each element of a
 * ReleaseDateResult.Result list, with that caller's IdentityCollection passed along. As a result,
 * one instance shared by several lists is stored once and read back as one object.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReleaseDate$$Parcelable implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.ReleaseDate> {

    private com.ixridor.movievilla.data.model.ReleaseDate releaseDate$$0;

    public ReleaseDate$$Parcelable(com.ixridor.movievilla.data.model.ReleaseDate releaseDate$$2) {
        releaseDate$$0 = releaseDate$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(releaseDate$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ixridor.movievilla.data.model.ReleaseDate releaseDate$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0.getKey(releaseDate$$1);
        // -1 means first sight in this pass: a new id is assigned and written ahead of the fields;
        // otherwise the bare id stands in for the whole record.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityCollection$$0.put(releaseDate$$1));
            // The order is date string, then type as a plain int, then certification; read below
            // mirrors it, and reordering either side shifts every later value.
            parcel$$1.writeString(releaseDate$$1.releaseDate);
            parcel$$1.writeInt(releaseDate$$1.type);
            parcel$$1.writeString(releaseDate$$1.certification);
        }
    }

    @Override
    public com.ixridor.movievilla.data.model.ReleaseDate getParcel() {
        return releaseDate$$0;
    }

    public static com.ixridor.movievilla.data.model.ReleaseDate read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // A reserved but unfinished id means the record refers back to an object still being
            // built, which this reader refuses with an exception.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.ReleaseDate) identityCollection$$1.get(identity$$1);
        } else {
            com.ixridor.movievilla.data.model.ReleaseDate releaseDate$$3;
            // Reserving a slot first and binding the parcel's id last means that id only resolves
            // once all three fields are set.
            int identity$$2 = identityCollection$$1.reserve();
            releaseDate$$3 = new com.ixridor.movievilla.data.model.ReleaseDate();
            identityCollection$$1.put(identity$$2, releaseDate$$3);
            releaseDate$$3.releaseDate = parcel$$2.readString();
            releaseDate$$3.type = parcel$$2.readInt();
            releaseDate$$3.certification = parcel$$2.readString();
            identityCollection$$1.put(identity$$1, releaseDate$$3);
            return releaseDate$$3;
        }
    }

    public static final Parcelable.Creator<ReleaseDate$$Parcelable> CREATOR = new Parcelable.Creator<ReleaseDate$$Parcelable>() {

        public ReleaseDate$$Parcelable createFromParcel(android.os.Parcel source) {
            return new ReleaseDate$$Parcelable(read(source, new IdentityCollection()));
        }

        public ReleaseDate$$Parcelable[] newArray(int size) {
            return new ReleaseDate$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
