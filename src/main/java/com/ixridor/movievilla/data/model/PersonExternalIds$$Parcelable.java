/*
 * Writes a PersonExternalIds into an Android Parcel and rebuilds it, holding one instance so it
 * can be passed wherever a Parcelable is expected. The static write and read methods do the work
 * and share an IdentityCollection that gives each instance an integer id. An object met twice in
 * one pass is stored once and read back as the same object. writeToParcel and CREATOR each start a
 * fresh collection, so ids only hold within one parcel operation.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PersonExternalIds$$Parcelable implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.PersonExternalIds> {

    private com.ixridor.movievilla.data.model.PersonExternalIds personExternalIds$$0;

    public PersonExternalIds$$Parcelable(com.ixridor.movievilla.data.model.PersonExternalIds personExternalIds$$2) {
        personExternalIds$$0 = personExternalIds$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(personExternalIds$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ixridor.movievilla.data.model.PersonExternalIds personExternalIds$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // Any result but -1 means this instance was already written in this pass, so only its id
        // goes out and the fields are skipped.
        int identity$$0 = identityCollection$$0.getKey(personExternalIds$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityCollection$$0.put(personExternalIds$$1));
            // Strings go out in the fixed order imdb, facebook, instagram, twitter, and read must
            // take them in that same order or values land in the wrong fields.
            parcel$$1.writeString(personExternalIds$$1.imdbId);
            parcel$$1.writeString(personExternalIds$$1.facebookId);
            parcel$$1.writeString(personExternalIds$$1.instagramId);
            parcel$$1.writeString(personExternalIds$$1.twitterId);
        }
    }

    @Override
    public com.ixridor.movievilla.data.model.PersonExternalIds getParcel() {
        return personExternalIds$$0;
    }

    public static com.ixridor.movievilla.data.model.PersonExternalIds read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // A known id names an instance built earlier in this pass; a slot that is only
            // reserved belongs to one not yet finished, so reading stops with an exception.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixridor.movievilla.data.model.PersonExternalIds) identityCollection$$1.get(identity$$1);
        } else {
            com.ixridor.movievilla.data.model.PersonExternalIds personExternalIds$$3;
            // The new object sits in a reserved slot while its fields are read, then is stored
            // under the id from the parcel so later references to that id return this same object.
            int identity$$2 = identityCollection$$1.reserve();
            personExternalIds$$3 = new com.ixridor.movievilla.data.model.PersonExternalIds();
            identityCollection$$1.put(identity$$2, personExternalIds$$3);
            personExternalIds$$3.imdbId = parcel$$2.readString();
            personExternalIds$$3.facebookId = parcel$$2.readString();
            personExternalIds$$3.instagramId = parcel$$2.readString();
            personExternalIds$$3.twitterId = parcel$$2.readString();
            identityCollection$$1.put(identity$$1, personExternalIds$$3);
            return personExternalIds$$3;
        }
    }

    public static final Parcelable.Creator<PersonExternalIds$$Parcelable> CREATOR = new Parcelable.Creator<PersonExternalIds$$Parcelable>() {

        public PersonExternalIds$$Parcelable createFromParcel(android.os.Parcel source) {
            return new PersonExternalIds$$Parcelable(read(source, new IdentityCollection()));
        }

        public PersonExternalIds$$Parcelable[] newArray(int size) {
            return new PersonExternalIds$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
