/*
 * Writes a Review into an Android Parcel and rebuilds it, holding one instance so it can be passed
 * as a Parcelable. write and read share an IdentityCollection. The first time an instance appears,
 * it gets a new id written before its four strings. A later appearance in the same pass writes
 * only that id, which read maps back to the object already built.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Review$$Parcelable implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.Review> {

    private com.ixridor.movievilla.data.model.Review review$$0;

    public Review$$Parcelable(com.ixridor.movievilla.data.model.Review review$$2) {
        review$$0 = review$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh collection per call means ids from earlier parcels never carry into this one.
        write(review$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ixridor.movievilla.data.model.Review review$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0.getKey(review$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityCollection$$0.put(review$$1));
            // author, id, content, url is the wire order; read takes them in the same order, and
            // any change must be made on both sides.
            parcel$$1.writeString(review$$1.author);
            parcel$$1.writeString(review$$1.id);
            parcel$$1.writeString(review$$1.content);
            parcel$$1.writeString(review$$1.url);
        }
    }

    @Override
    public com.ixridor.movievilla.data.model.Review getParcel() {
        return review$$0;
    }

    public static com.ixridor.movievilla.data.model.Review read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // Found but only reserved means the id refers to a Review still being read, so
            // deserialization stops with an exception.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.Review) identityCollection$$1.get(identity$$1);
        } else {
            com.ixridor.movievilla.data.model.Review review$$3;
            // Reserve, fill, then bind to the parcel's id: until the fields are in, that id does
            // not resolve to this object.
            int identity$$2 = identityCollection$$1.reserve();
            review$$3 = new com.ixridor.movievilla.data.model.Review();
            identityCollection$$1.put(identity$$2, review$$3);
            review$$3.author = parcel$$2.readString();
            review$$3.id = parcel$$2.readString();
            review$$3.content = parcel$$2.readString();
            review$$3.url = parcel$$2.readString();
            identityCollection$$1.put(identity$$1, review$$3);
            return review$$3;
        }
    }

    public static final Parcelable.Creator<Review$$Parcelable> CREATOR = new Parcelable.Creator<Review$$Parcelable>() {

        public Review$$Parcelable createFromParcel(android.os.Parcel source) {
            return new Review$$Parcelable(read(source, new IdentityCollection()));
        }

        public Review$$Parcelable[] newArray(int size) {
            return new Review$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
