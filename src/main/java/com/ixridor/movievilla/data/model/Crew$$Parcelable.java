/*
 * Moves a Crew through an Android Parcel the same way the Cast wrapper does. CREATOR and
 * writeToParcel start with a fresh IdentityCollection, while Credits$$Parcelable calls the static
 * write and read with a shared one, so repeated crew objects keep their identity.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Crew$$Parcelable implements Parcelable, ParcelWrapper<Crew> {

    public static final Parcelable.Creator<Crew$$Parcelable> CREATOR = new Parcelable.Creator<Crew$$Parcelable>() {
        @Override
        public Crew$$Parcelable createFromParcel(Parcel parcel) {
            return new Crew$$Parcelable(Crew$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Crew$$Parcelable[] newArray(int size) {
            return new Crew$$Parcelable[size];
        }
    };

    private Crew crew;

    public Crew$$Parcelable(Crew crew) {
        this.crew = crew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(crew, parcel, flags, new IdentityCollection());
    }

    /**
     * After the identity key it writes creditId, name, id, profilePath, department and job. read
     * depends on this exact order, and reordering would shift every later value into the wrong
     * field. An object already in the collection is written as its key only.
     */
    public static void write(Crew crew, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(crew);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identity.put(crew));
        parcel.writeString(crew.creditId);
        parcel.writeString(crew.name);
        parcel.writeInt(crew.id);
        parcel.writeString(crew.profilePath);
        parcel.writeString(crew.department);
        parcel.writeString(crew.job);
    }

    @Override
    public Crew getParcel() {
        return crew;
    }

    /**
     * A key seen before returns the stored instance; a key that is still reserved means the object
     * is under construction, and reading stops with an exception.
     */
    public static Crew read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Crew) identity.get(key);
        }
        // The settings field is not read from the parcel; new Crew() sets it from
        // Settings.getInstance().
        int reservedKey = identity.reserve();
        Crew crew = new Crew();
        identity.put(reservedKey, crew);
        crew.creditId = parcel.readString();
        crew.name = parcel.readString();
        crew.id = parcel.readInt();
        crew.profilePath = parcel.readString();
        crew.department = parcel.readString();
        crew.job = parcel.readString();
        identity.put(key, crew);
        return crew;
    }
}
