/*
 * Converts a MovieVideo to and from an Android Parcel. writeToParcel and CREATOR each start a new
 * IdentityCollection and pass it to the static write and read. Those two methods take the
 * collection as an argument, so one parcel can carry a shared instance once and rebuild it as one
 * object. read must take the int key and the three strings in exactly the order write produced
 * them.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one MovieVideo. getParcel returns the wrapped instance itself.
 */
public class MovieVideo$$Parcelable implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.MovieVideo> {

    private com.ixridor.movievilla.data.model.MovieVideo movieVideo$$0;

    public MovieVideo$$Parcelable(com.ixridor.movievilla.data.model.MovieVideo movieVideo$$2) {
        movieVideo$$0 = movieVideo$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(movieVideo$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Identity key first. An instance already written in this pass is sent as the key only, so
     * shared references stay shared. The three strings must keep read's order.
     */
    public static void write(com.ixridor.movievilla.data.model.MovieVideo movieVideo$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // A result of -1 means this instance has not been written in this pass yet.
        int identity$$0 = identityCollection$$0.getKey(movieVideo$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns a fresh key, which goes ahead of the fields so that read can register
            // the rebuilt object under it.
            parcel$$1.writeInt(identityCollection$$0.put(movieVideo$$1));
            parcel$$1.writeString(movieVideo$$1.key);
            parcel$$1.writeString(movieVideo$$1.name);
            parcel$$1.writeString(movieVideo$$1.site);
        }
    }

    @Override
    public com.ixridor.movievilla.data.model.MovieVideo getParcel() {
        return movieVideo$$0;
    }

    public static com.ixridor.movievilla.data.model.MovieVideo read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A known key was read earlier in this pass, which matches write's key-only branch, so no
        // field strings follow it in the parcel.
        if (identityCollection$$1.containsKey(identity$$1)) {
            // A reserved key marks an instance whose building has not finished, so meeting it
            // again means a loop and reading stops.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.MovieVideo) identityCollection$$1.get(identity$$1);
        } else {
            com.ixridor.movievilla.data.model.MovieVideo movieVideo$$3;
            // The empty object gets a reserved slot before its fields are read.
            int identity$$2 = identityCollection$$1.reserve();
            movieVideo$$3 = new com.ixridor.movievilla.data.model.MovieVideo();
            identityCollection$$1.put(identity$$2, movieVideo$$3);
            movieVideo$$3.key = parcel$$2.readString();
            movieVideo$$3.name = parcel$$2.readString();
            movieVideo$$3.site = parcel$$2.readString();
            // Only now does the key from the parcel map to the finished object, so later
            // references to the same key return it.
            identityCollection$$1.put(identity$$1, movieVideo$$3);
            return movieVideo$$3;
        }
    }

    public static final Parcelable.Creator<MovieVideo$$Parcelable> CREATOR = new Parcelable.Creator<MovieVideo$$Parcelable>() {

        public MovieVideo$$Parcelable createFromParcel(android.os.Parcel source) {
            // A new collection per call keeps keys from different parcels apart.
            return new MovieVideo$$Parcelable(read(source, new IdentityCollection()));
        }

        public MovieVideo$$Parcelable[] newArray(int size) {
            return new MovieVideo$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

}
