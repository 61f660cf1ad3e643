/*
 * Serializes a ReleaseDateResult and its list of Result entries into an Android Parcel and back,
 * holding one instance so it can be passed as a Parcelable. write emits the object's identity and
 * the list length, then hands each element to ReleaseDateResult$Result$$Parcelable, which in turn
 * hands each release date to ReleaseDate$$Parcelable. read walks the same chain in the same order.
 * One IdentityCollection is threaded through all three levels, so an instance reached twice is
 * written once and comes back as a single shared object.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReleaseDateResult$$Parcelable implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.ReleaseDateResult> {

    private com.ixridor.movievilla.data.model.ReleaseDateResult releaseDateResult$$0;

    public ReleaseDateResult$$Parcelable(com.ixridor.movievilla.data.model.ReleaseDateResult releaseDateResult$$2) {
        releaseDateResult$$0 = releaseDateResult$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(releaseDateResult$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ixridor.movievilla.data.model.ReleaseDateResult releaseDateResult$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0.getKey(releaseDateResult$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityCollection$$0.put(releaseDateResult$$1));
            // A null list is marked with a length of -1, keeping it apart from an empty list,
            // which writes 0 and no elements.
            if (releaseDateResult$$1.results == null) {
                parcel$$1.writeInt(-1);
            } else {
                // For a list of two entries the stream holds 2 followed by two Result records,
                // each starting with its own identity int.
                parcel$$1.writeInt((releaseDateResult$$1.results.size()));
                for (com.ixridor.movievilla.data.model.ReleaseDateResult.Result result$$1 : releaseDateResult$$1.results) {
                    com.ixridor.movievilla.data.model.ReleaseDateResult$Result$$Parcelable.write(result$$1, parcel$$1, flags, identityCollection$$0);
                }
            }
        }
    }

    @Override
    public com.ixridor.movievilla.data.model.ReleaseDateResult getParcel() {
        return releaseDateResult$$0;
    }

    public static com.ixridor.movievilla.data.model.ReleaseDateResult read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.ReleaseDateResult) identityCollection$$1.get(identity$$1);
        } else {
            com.ixridor.movievilla.data.model.ReleaseDateResult releaseDateResult$$3;
            int identity$$2 = identityCollection$$1.reserve();
            releaseDateResult$$3 = new com.ixridor.movievilla.data.model.ReleaseDateResult();
            identityCollection$$1.put(identity$$2, releaseDateResult$$3);
            java.util.ArrayList<com.ixridor.movievilla.data.model.ReleaseDateResult.Result> results$$3;
            int size$$1 = parcel$$2.readInt();
            // Any negative length restores null, overriding the empty list the model's field
            // starts with; 0 yields an empty ArrayList, and a positive length reads exactly that
            // many Result records.
            if (size$$1 < 0) {
                results$$3 = null;
            } else {
                // The rebuilt list is always an ArrayList sized to the count, whatever List type
                // was written.
                results$$3 = new java.util.ArrayList<com.ixridor.movievilla.data.model.ReleaseDateResult.Result>(size$$1);
                for (int i$$2 = 0; i$$2<size$$1; i$$2++) {
                    com.ixridor.movievilla.data.model.ReleaseDateResult.Result result$$0 = com.ixridor.movievilla.data.model.ReleaseDateResult$Result$$Parcelable.read(parcel$$2, identityCollection$$1);
                    results$$3.add(result$$0);
                }
            }
            releaseDateResult$$3.results = results$$3;
            // The identity read first is bound only after the list is complete, so during the loop
            // this object is reachable only through its reserved slot.
            identityCollection$$1.put(identity$$1, releaseDateResult$$3);
            return releaseDateResult$$3;
        }
    }

    public static final Parcelable.Creator<ReleaseDateResult$$Parcelable> CREATOR = new Parcelable.Creator<ReleaseDateResult$$Parcelable>() {

        public ReleaseDateResult$$Parcelable createFromParcel(android.os.Parcel source) {
            return new ReleaseDateResult$$Parcelable(read(source, new IdentityCollection()));
        }

        public ReleaseDateResult$$Parcelable[] newArray(int size) {
            return new ReleaseDateResult$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
