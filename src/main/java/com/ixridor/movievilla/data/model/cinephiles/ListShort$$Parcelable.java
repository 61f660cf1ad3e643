/*
 * Copies a ListShort into and out of an Android Parcel field by field. write and read share one
 * layout: an identity key, then name, isPublic, id, tag, backdropPath, systemGenerated, movieIds
 * and posterPath, so the two must change together. An IdentityCollection lets an instance seen
 * twice be written as just its key and read back as the same object.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListShort$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.cinephiles.ListShort>
{

    private ListShort listShort$$0;

    public ListShort$$Parcelable(ListShort listShort$$2) {
        listShort$$0 = listShort$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a fresh identity map, so keys only hold within one parcel.
        write(listShort$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ListShort listShort$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
        int identity$$1 = ((IdentityCollection) identity$$0).getKey(listShort$$1);
        // getKey gives -1 for an unseen instance; any other key means the object is already in the
        // parcel.
        if ((identity$$1 != (-1)))  {
            parcel$$1 .writeInt(identity$$1);
        } else {
            identity$$1 = ((IdentityCollection) identity$$0).put(listShort$$1);
            parcel$$1 .writeInt(identity$$1);
            parcel$$1 .writeString(listShort$$1.name);
            // Booleans travel as 1 or 0; read treats only 1 as true.
            parcel$$1 .writeInt(listShort$$1.isPublic ?1:0);
            parcel$$1 .writeLong(listShort$$1.id);
            parcel$$1 .writeString(listShort$$1.tag);
            parcel$$1 .writeString(listShort$$1.backdropPath);
            parcel$$1 .writeInt(listShort$$1.systemGenerated ?1:0);
            // A null list is written as length -1, unlike an empty list's 0; each element gets a 1
            // or -1 presence flag, so [5, null] becomes 2, 1, 5, -1.
            if ((listShort$$1.movieIds == null)) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(listShort$$1.movieIds.size());
                for (java.lang.Long id : listShort$$1.movieIds) {
                    if ((id == null)) {
                        parcel$$1 .writeInt((-1));
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeLong(id);
                    }
                }
            }
            parcel$$1 .writeString(listShort$$1.posterPath);
        }
    }

    public ListShort getParcel() {
        return listShort$$0;
    }

    public static final Parcelable.Creator<ListShort$$Parcelable> CREATOR = new Parcelable.Creator<ListShort$$Parcelable>() {


        public ListShort$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ListShort$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ListShort$$Parcelable[] newArray(int size) {
            return new ListShort$$Parcelable[size];
        }

    }
    ;

    public static com.ixridor.movievilla.data.model.cinephiles.ListShort read(Parcel parcel$$4, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$4 .readInt();
        // A known key returns the object already decoded from this parcel instead of reading
        // fields again.
        if (identity$$2 .containsKey(identity$$3)) {
            // A still-reserved key means that object is not finished yet, so reading stops rather
            // than hand back a half-built instance.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ListShort) identity$$2 .get(identity$$3));
        } else {
            // The empty instance is registered under a reserved slot before its fields are read.
            int reserve = ((IdentityCollection) identity$$2).reserve();
            ListShort listShort$$3 = new ListShort();
            ((IdentityCollection) identity$$2).put(reserve, listShort$$3);
            listShort$$3.name = parcel$$4 .readString();
            listShort$$3.isPublic = (parcel$$4 .readInt() == 1);
            listShort$$3.id = parcel$$4 .readLong();
            listShort$$3.tag = parcel$$4 .readString();
            listShort$$3.backdropPath = parcel$$4 .readString();
            listShort$$3.systemGenerated = (parcel$$4 .readInt() == 1);
            java.util.ArrayList<java.lang.Long> list$$2;
            int int$$0 = parcel$$4 .readInt();
            // A negative length restores null; otherwise the list is presized to the count.
            if ((int$$0 < 0)) {
                list$$2 = null;
            } else {
                list$$2 = new java.util.ArrayList<java.lang.Long>(int$$0);
                for (int int$$1 = 0; (int$$1 < int$$0); int$$1++) {
                    java.lang.Long long$$0;
                    int int$$2 = parcel$$4 .readInt();
                    if ((int$$2 < 0)) {
                        long$$0 = null;
                    } else {
                        long$$0 = parcel$$4 .readLong();
                    }
                    list$$2 .add(long$$0);
                }
            }
            listShort$$3.movieIds = list$$2;
            listShort$$3.posterPath = parcel$$4 .readString();
            ((IdentityCollection) identity$$2).put(identity$$3, listShort$$3);
            return listShort$$3;
        }
    }

    public int describeContents() {
        return 0;
    }

}
