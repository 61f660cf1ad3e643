/*
 * Wraps a People object so Android can pass it through a Parcel, writing and reading its fields in
 * one fixed order. write and read share an IdentityCollection with the image wrappers they call,
 * so an object reached twice in one parcel is written once and then referred to by an integer
 * handle, and it is read back as the same instance. Each top-level writeToParcel or
 * createFromParcel starts a fresh collection, so a handle only has meaning inside one parcel. Any
 * change to the field order in write must be made the same way in read, or every later field is
 * read from the wrong position.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class People$$Parcelable implements Parcelable, ParcelWrapper<People> {

    private People people;

    /**
     * Android uses this creator to rebuild the wrapper: the People is read first and then wrapped.
     */
    public static final Creator<People$$Parcelable> CREATOR = new Creator<People$$Parcelable>() {
        @Override
        public People$$Parcelable createFromParcel(Parcel in) {
            return new People$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public People$$Parcelable[] newArray(int size) {
            return new People$$Parcelable[size];
        }
    };

    public People$$Parcelable(People people) {
        this.people = people;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(people, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the handle, and after it all fields, but the fields only for an object not yet
     * written.
     */
    public static void write(People people, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in this parcel, and otherwise the handle it was
        // given earlier.
        int handle = identityMap.getKey(people);
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            // put registers the object and returns its new handle, which lets the reader tell new
            // objects from repeats.
            parcel.writeInt(identityMap.put(people));
            parcel.writeString(people.birthDay);
            parcel.writeString(people.placeOfBirth);
            // Passing the same identityMap lets the images result and its PeopleImage entries
            // share one handle space with this People.
            PeopleImagesResult$$Parcelable.write(people.images, parcel, flags, identityMap);
            parcel.writeInt(people.gender);
            parcel.writeString(people.imdbId);
            parcel.writeString(people.biography);
            parcel.writeString(people.deathDay);
            // -1 marks a null list and an empty list writes 0, so read can tell them apart; for
            // two names the parcel holds 2 and then both strings.
            if (people.alsoKnownAs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(people.alsoKnownAs.size());
                for (String string : people.alsoKnownAs) {
                    parcel.writeString(string);
                }
            }
            parcel.writeDouble(people.popularity);
            parcel.writeString(people.name);
            parcel.writeLong(people.id);
            parcel.writeString(people.profilePath);
            parcel.writeInt(people.adult ? 1 : 0);
            parcel.writeString(people.homepage);
        }
    }

    public People getParcel() {
        return people;
    }

    /**
     * Reads the fields in exactly the order that write used.
     */
    public static People read(Parcel parcel, IdentityCollection identityMap) {
        int handle = parcel.readInt();
        if (identityMap.containsKey(handle)) {
            // A reserved handle means this object is still being built further up the same read,
            // so a reference back to it cannot be resolved.
            if (identityMap.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return(People) identityMap.get(handle);
            }
        } else {
            // The reservation is filled before any field is read, so nested reads see this object
            // as still in progress.
            int reservation = identityMap.reserve();
            People people = new People();
            identityMap.put(reservation, people);
            people.birthDay = parcel.readString();
            people.placeOfBirth = parcel.readString();
            people.images = PeopleImagesResult$$Parcelable.read(parcel, identityMap);
            people.gender = parcel.readInt();
            people.imdbId = parcel.readString();
            people.biography = parcel.readString();
            people.deathDay = parcel.readString();

            int size = parcel.readInt();
            // A size of -1 gives a null list and skips the loop, and a size of 0 gives an empty
            // list.
            ArrayList<String> alsoKnownAsList = size < 0 ? null : new ArrayList<String>(size);
            for (int index = 0; index < size; index++) {
                alsoKnownAsList.add(parcel.readString());
            }
            people.alsoKnownAs = alsoKnownAsList;
            people.popularity = parcel.readDouble();
            people.name = parcel.readString();
            people.id = parcel.readLong();
            people.profilePath = parcel.readString();
            // Only 1 counts as true, matching the 1 or 0 that write puts.
            people.adult = parcel.readInt() == 1;
            people.homepage = parcel.readString();
            // Registering the object under the handle read from the parcel lets later references
            // to that handle return this instance.
            identityMap.put(handle, people);
            return people;
        }
    }
}
