/*
 * Parcels a Credits object with its cast and crew lists and hands each element to Cast$$Parcelable
 * or Crew$$Parcelable. One IdentityCollection is passed down through every nested write and read.
 * A Cast or Crew object referenced more than once is therefore sent once and restored as the same
 * object.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Credits$$Parcelable implements Parcelable, ParcelWrapper<Credits> {

    public static final Parcelable.Creator<Credits$$Parcelable> CREATOR = new Parcelable.Creator<Credits$$Parcelable>() {
        @Override
        public Credits$$Parcelable createFromParcel(Parcel parcel) {
            return new Credits$$Parcelable(Credits$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Credits$$Parcelable[] newArray(int size) {
            return new Credits$$Parcelable[size];
        }
    };

    private Credits credits;

    public Credits$$Parcelable(Credits credits) {
        this.credits = credits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(credits, parcel, flags, new IdentityCollection());
    }

    /**
     * After the key the layout is the cast size and then each Cast, followed by the crew size and
     * then each Crew; read consumes them in exactly this order.
     */
    public static void write(Credits credits, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(credits);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identity.put(credits));
        // a size of -1 marks a null list
        if (credits.cast == null) {
            parcel.writeInt(-1);
        } else {
            // An empty list writes size 0 and no elements and reads back as an empty ArrayList, so
            // null and empty stay distinct across the round trip.
            parcel.writeInt(credits.cast.size());
            for (Cast cast : credits.cast) {
                Cast$$Parcelable.write(cast, parcel, flags, identity);
            }
        }
        if (credits.crew == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(credits.crew.size());
            for (Crew crew : credits.crew) {
                Crew$$Parcelable.write(crew, parcel, flags, identity);
            }
        }
    }

    @Override
    public Credits getParcel() {
        return credits;
    }

    /**
     * Returns the Credits already built for a known key, and fails if that key is still reserved,
     * because the object would be used before it is finished.
     */
    public static Credits read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Credits) identity.get(key);
        }
        // Registering the new Credits under a reserved key before the lists are read lets nested
        // reads detect a reference back to it.
        int reservedKey = identity.reserve();
        Credits credits = new Credits();
        identity.put(reservedKey, credits);

        int castSize = parcel.readInt();
        ArrayList<Cast> castList;
        // Any negative size, not only -1, is read as a null list.
        if (castSize < 0) {
            castList = null;
        } else {
            castList = new ArrayList<>(castSize);
            // Each read moves the parcel forward, so the loop must run exactly castSize times; a
            // size of 2 reads two Cast records, and either may be a key-only back reference.
            for (int i = 0; i < castSize; i++) {
                castList.add(Cast$$Parcelable.read(parcel, identity));
            }
        }
        credits.cast = castList;

        int crewSize = parcel.readInt();
        ArrayList<Crew> crewList = null;
        if (crewSize >= 0) {
            crewList = new ArrayList<>(crewSize);
            for (int i = 0; i < crewSize; i++) {
                crewList.add(Crew$$Parcelable.read(parcel, identity));
            }
        }
        credits.crew = crewList;

        identity.put(key, credits);
        return credits;
    }
}
