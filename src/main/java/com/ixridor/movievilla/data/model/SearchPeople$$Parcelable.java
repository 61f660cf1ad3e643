/*
 * Wraps a SearchPeople for an Android Parcel, writing its known-for movie list and then
 * popularity, name, profile path, id and the adult flag. write and read must keep that exact
 * order. Each nested Movie goes through Movie$$Parcelable with the same IdentityCollection, so
 * nested instances share one key space. writeToParcel and CREATOR each start a fresh collection.
 * The settings field is not written; an unparcelled object gets its settings from the field
 * initialiser when read constructs it.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchPeople$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixridor.movievilla.data.model.SearchPeople> {

  private com.ixridor.movievilla.data.model.SearchPeople searchPeople$$2;

  public SearchPeople$$Parcelable(com.ixridor.movievilla.data.model.SearchPeople searchPeople$$2) {
    this.searchPeople$$2 = searchPeople$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(searchPeople$$2, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An instance already in identityMap$$0 is written as its key alone; otherwise a new key
   * precedes the fields.
   */
  public static void write(com.ixridor.movievilla.data.model.SearchPeople searchPeople$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(searchPeople$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(searchPeople$$1));
      // -1 marks a null knownFor list; otherwise the size is written and then each Movie. An empty
      // list writes 0 and reads back as an empty list, not null.
      if (searchPeople$$1.knownFor == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchPeople$$1.knownFor.size());
        for (Movie movie$$1 : searchPeople$$1.knownFor) {
          Movie$$Parcelable.write(movie$$1, parcel$$1, flags, identityMap$$0);
        }
      }
      parcel$$1.writeDouble(searchPeople$$1.popularity);
      parcel$$1.writeString(searchPeople$$1.name);
      parcel$$1.writeString(searchPeople$$1.profilePath);
      parcel$$1.writeInt(searchPeople$$1.id);
      // Written as 1 or 0, and read back as true only for 1.
      parcel$$1.writeInt(searchPeople$$1.adult ? 1 : 0);
    }
  }

  @Override
  public com.ixridor.movievilla.data.model.SearchPeople getParcel() {
    return searchPeople$$2;
  }

  /**
   * Reads values back in write's order. A key seen before returns the stored instance, while a
   * reserved key for an object still being built throws.
   */
  public static com.ixridor.movievilla.data.model.SearchPeople read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ixridor.movievilla.data.model.SearchPeople) identityMap$$1.get(identity$$1);
    }
    int key$$7 = identityMap$$1.reserve();
    com.ixridor.movievilla.data.model.SearchPeople searchPeople$$0 = new com.ixridor.movievilla.data.model.SearchPeople();
    // The new object is registered before its fields are read, under a freshly reserved key.
    identityMap$$1.put(key$$7, searchPeople$$0);
    int int$$0 = parcel$$2.readInt();
    java.util.ArrayList<Movie> arrayList$$0;
    if (int$$0 < 0) {
      arrayList$$0 = null;
    } else {
      arrayList$$0 = new java.util.ArrayList<Movie>(int$$0);
      int i$$0 = 0;
      // Reads exactly the count that was written; a count of 2, for example, means two
      // Movie$$Parcelable.read calls on this same map.
      while (i$$0 < int$$0) {
        arrayList$$0.add(Movie$$Parcelable.read(parcel$$2, identityMap$$1));
        i$$0++;
      }
    }
    searchPeople$$0.knownFor = arrayList$$0;
    searchPeople$$0.popularity = parcel$$2.readDouble();
    searchPeople$$0.name = parcel$$2.readString();
    searchPeople$$0.profilePath = parcel$$2.readString();
    searchPeople$$0.id = parcel$$2.readInt();
    searchPeople$$0.adult = parcel$$2.readInt() == 1;
    // Stored under the identity read from the parcel once all its fields are set.
    identityMap$$1.put(identity$$1, searchPeople$$0);
    return searchPeople$$0;
  }

  public static final Creator<com.ixridor.movievilla.data.model.SearchPeople$$Parcelable> CREATOR = new Creator<com.ixridor.movievilla.data.model.SearchPeople$$Parcelable>() {

    @Override
    public com.ixridor.movievilla.data.model.SearchPeople$$Parcelable createFromParcel(
        Parcel parcel$$3) {
      // A new identity map for each unparcel, matching writeToParcel.
      return new com.ixridor.movievilla.data.model.SearchPeople$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.ixridor.movievilla.data.model.SearchPeople$$Parcelable[] newArray(int size) {
      return new com.ixridor.movievilla.data.model.SearchPeople$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

}
