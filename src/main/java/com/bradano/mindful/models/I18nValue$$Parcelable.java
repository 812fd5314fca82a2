/*
 * Writes I18nValue objects into an Android Parcel and reads them back, wrapping one instance so it
 * can travel as a Parcelable. Each object gets an identity number from an IdentityCollection. The
 * first time an object is written, its number is followed by name and title; a repeat writes only
 * the number, and read returns the instance already built for that number. Reading reserves a slot
 * before filling fields, and meeting a reserved identity again means a loop, which throws.
 */
package com.bradano.mindful.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class I18nValue$$Parcelable implements Parcelable, ParcelWrapper<I18nValue> {

    private I18nValue i18nValue$$0;

    public static final Parcelable.Creator<I18nValue$$Parcelable> CREATOR = new Parcelable.Creator<I18nValue$$Parcelable>() {
        public I18nValue$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is read with a fresh IdentityCollection, so identities are shared only
            // within one parcel.
            return new I18nValue$$Parcelable(I18nValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public I18nValue$$Parcelable[] newArray(int size) {
            return new I18nValue$$Parcelable[size];
        }
    };

    public I18nValue$$Parcelable(I18nValue i18nValue$$2) {
        this.i18nValue$$0 = i18nValue$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(i18nValue$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(I18nValue i18nValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object has not been written yet in this parcel.
        int identity = identityMap.getKey(i18nValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(i18nValue$$1));
        parcel.writeString(i18nValue$$1.name);
        parcel.writeString(i18nValue$$1.title);
    }

    public int describeContents() {
        return 0;
    }

    public I18nValue getParcel() {
        return this.i18nValue$$0;
    }

    public static I18nValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (I18nValue) identityMap.get(identity);
        }
        // The reserved key marks the object as under construction, so a reference back to it
        // during reading is caught above.
        int key = identityMap.reserve();
        I18nValue i18nValue$$1 = new I18nValue();
        identityMap.put(key, i18nValue$$1);
        // Fields are read in the order write puts them: name, then title.
        i18nValue$$1.name = parcel.readString();
        i18nValue$$1.title = parcel.readString();
        // Registers the finished object under the parcel's identity so later repeats resolve to
        // it.
        identityMap.put(identity, i18nValue$$1);
        return i18nValue$$1;
    }
}
