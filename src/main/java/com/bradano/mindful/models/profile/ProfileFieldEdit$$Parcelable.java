/*
 * Moves a ProfileFieldEdit through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two must visit the fields in
 * the same order: field name, boolValue, value, then object through I18nValue$$Parcelable. The
 * shared IdentityCollection lets an instance already seen be written as its identity int alone and
 * read back as that same object.
 */
package com.bradano.mindful.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradano.mindful.models.I18nValue$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileFieldEdit$$Parcelable implements Parcelable, ParcelWrapper<ProfileFieldEdit> {

    private ProfileFieldEdit profileFieldEdit$$0;

    public ProfileFieldEdit$$Parcelable(ProfileFieldEdit profileFieldEdit$$2) {
        profileFieldEdit$$0 = profileFieldEdit$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write gets its own empty identity map, so identities are only meaningful
        // within this one parcel.
        write(profileFieldEdit$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ProfileFieldEdit profileFieldEdit$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass; any other value means only
        // that back-reference int goes out.
        int identity$$0 = identityMap$$0 .getKey(profileFieldEdit$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns the new identity, and it is written before the fields so read can
            // register the instance under it.
            parcel$$1 .writeInt(identityMap$$0 .put(profileFieldEdit$$1));
            ProfileFieldEdit.ProfileField field$$0 = profileFieldEdit$$1 .field;
            // The enum travels by its constant name; null is written as a null string and comes
            // back as null.
            parcel$$1 .writeString(field$$0 == null ? (String) null : field$$0 .name());
            parcel$$1 .writeInt(profileFieldEdit$$1 .boolValue ? 1 : 0);
            parcel$$1 .writeString(profileFieldEdit$$1 .value);
            // Passes the same identity map on, so an I18nValue shared with other objects in this
            // parcel is written once and referenced after that.
            I18nValue$$Parcelable.write(profileFieldEdit$$1 .object, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public ProfileFieldEdit getParcel() {
        return profileFieldEdit$$0;
    }

    public static final Parcelable.Creator<ProfileFieldEdit$$Parcelable> CREATOR = new Parcelable.Creator<ProfileFieldEdit$$Parcelable>() {
        @Override
        public ProfileFieldEdit$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Reading likewise starts from an empty map, mirroring the fresh map used by
            // writeToParcel.
            return new ProfileFieldEdit$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ProfileFieldEdit$$Parcelable[] newArray(int size) {
            return new ProfileFieldEdit$$Parcelable[size];
        }
    };

    public static ProfileFieldEdit read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved identity has no finished instance to hand back, so a reference to an
            // object still being built ends the read with this exception.
            if (identityMap$$1 .isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (ProfileFieldEdit) identityMap$$1 .get(identity$$1);
        }
        int key$$0 = identityMap$$1 .reserve();
        ProfileFieldEdit profileFieldEdit$$3 = new ProfileFieldEdit();
        // Done so that other entities which depend on this one can find the (still empty) instance
        identityMap$$1 .put(key$$0, profileFieldEdit$$3);
        String fieldName$$0 = parcel$$3 .readString();
        // valueOf throws IllegalArgumentException if the name matches no ProfileField constant,
        // for example after a constant is renamed.
        profileFieldEdit$$3 .field = (fieldName$$0 == null) ? (ProfileFieldEdit.ProfileField) null : ProfileFieldEdit.ProfileField.valueOf(fieldName$$0);
        // write only ever emits 0 or 1, so any other int would read as false.
        profileFieldEdit$$3 .boolValue = (parcel$$3 .readInt() == 1);
        profileFieldEdit$$3 .value = parcel$$3 .readString();
        profileFieldEdit$$3 .object = I18nValue$$Parcelable.read(parcel$$3, identityMap$$1 );
        // Stores the filled instance under the identity read from the parcel, so a later
        // back-reference int resolves to this object.
        identityMap$$1 .put(identity$$1, profileFieldEdit$$3);
        return profileFieldEdit$$3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
