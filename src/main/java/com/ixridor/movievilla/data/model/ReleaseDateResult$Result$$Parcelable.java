/*
 * Serializes one ReleaseDateResult.Result, an iso_3166_1 string plus a list of ReleaseDate, into
 * an Android Parcel and rebuilds it. ReleaseDateResult$$Parcelable calls write and read here for
 * each list element. This class does the same with ReleaseDate$$Parcelable for its own list, all
 * under the one IdentityCollection passed down from the top call. An object not seen before is
 * written as its new id, the string, the list length, then each release date record; an object
 * seen before is written as just its id.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReleaseDateResult$Result$$Parcelable implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.ReleaseDateResult.Result> {

    private com.ixridor.movievilla.data.model.ReleaseDateResult.Result result$$0;

    public ReleaseDateResult$Result$$Parcelable(com.ixridor.movievilla.data.model.ReleaseDateResult.Result result$$2) {
        result$$0 = result$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(result$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ixridor.movievilla.data.model.ReleaseDateResult.Result result$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // -1 marks an instance not yet written in this pass; a repeat costs a single int.
        int identity$$0 = identityCollection$$0.getKey(result$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityCollection$$0.put(result$$1));
            parcel$$1.writeString(result$$1.iso_3166_1);
            // Null is encoded as length -1 so it survives the round trip as null, distinct from an
            // empty list written as 0.
            if (result$$1.releaseDates == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt((result$$1.releaseDates.size()));
                for (com.ixridor.movievilla.data.model.ReleaseDate releaseDate$$1 : result$$1.releaseDates) {
                    com.ixridor.movievilla.data.model.ReleaseDate$$Parcelable.write(releaseDate$$1, parcel$$1, flags, identityCollection$$0);
                }
            }
        }
    }

    @Override
    public com.ixridor.movievilla.data.model.ReleaseDateResult.Result getParcel() {
        return result$$0;
    }

    public static com.ixridor.movievilla.data.model.ReleaseDateResult.Result read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // An id that is only reserved belongs to an object whose read has not finished, so
            // returning it would hand out a partial instance; the reader throws instead.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.ReleaseDateResult.Result) identityCollection$$1.get(identity$$1);
        } else {
            com.ixridor.movievilla.data.model.ReleaseDateResult.Result result$$3;
            int identity$$2 = identityCollection$$1.reserve();
            result$$3 = new com.ixridor.movievilla.data.model.ReleaseDateResult.Result();
            identityCollection$$1.put(identity$$2, result$$3);
            // The string must be read before the list length because write puts it first; swapping
            // them would misalign every later read.
            result$$3.iso_3166_1 = parcel$$2.readString();
            java.util.ArrayList<com.ixridor.movievilla.data.model.ReleaseDate> releaseDates$$3;
            int size$$1 = parcel$$2.readInt();
            // For example, -1 yields null, 0 an empty ArrayList, and 3 reads three ReleaseDate
            // records, each of which may itself be just a back-reference id.
            if (size$$1 < 0) {
                releaseDates$$3 = null;
            } else {
                releaseDates$$3 = new java.util.ArrayList<com.ixridor.movievilla.data.model.ReleaseDate>(size$$1);
                for (int i$$2 = 0; i$$2<size$$1; i$$2++) {
                    com.ixridor.movievilla.data.model.ReleaseDate releaseDate$$0 = com.ixridor.movievilla.data.model.ReleaseDate$$Parcelable.read(parcel$$2, identityCollection$$1);
                    releaseDates$$3.add(releaseDate$$0);
                }
            }
            result$$3.releaseDates = releaseDates$$3;
            // The parcel's id is bound only now that the list is filled, so lookups of it return a
            // complete object.
            identityCollection$$1.put(identity$$1, result$$3);
            return result$$3;
        }
    }

    public static final Parcelable.Creator<ReleaseDateResult$Result$$Parcelable> CREATOR = new Parcelable.Creator<ReleaseDateResult$Result$$Parcelable>() {

        public ReleaseDateResult$Result$$Parcelable createFromParcel(android.os.Parcel source) {
            return new ReleaseDateResult$Result$$Parcelable(read(source, new IdentityCollection()));
        }

        public ReleaseDateResult$Result$$Parcelable[] newArray(int size) {
            return new ReleaseDateResult$Result$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
