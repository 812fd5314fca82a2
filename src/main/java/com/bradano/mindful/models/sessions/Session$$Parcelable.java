/*
 * Moves a Session through an Android Parcel. write sends fourteen values in a fixed order, from
 * favorites through environment and then the topic via Topic$$Parcelable, and read must take them
 * back in that same order. A single IdentityCollection, passed down from
 * DownloadSession$$Parcelable or created fresh at the top level, makes a Session or Topic seen
 * twice travel as an identity int after its first full write.
 */
package com.bradano.mindful.models.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradano.mindful.models.Topic$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Session$$Parcelable implements Parcelable, ParcelWrapper<Session> {

    private Session session$$0;

    public Session$$Parcelable(Session session$$2) {
        session$$0 = session$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh identity map when a Session is parcelled on its own rather than nested.
        write(session$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Session session$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 marks a Session not yet written in this pass; otherwise only its identity int is
        // sent.
        int identity$$0 = identityMap$$0 .getKey(session$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The new identity is written ahead of the fields so read can store the instance under
            // it.
            parcel$$1 .writeInt(identityMap$$0 .put(session$$1));
            // Ints go out as is; every boolean becomes 1 or 0.
            parcel$$1 .writeInt(session$$1 .favorites);
            parcel$$1 .writeString(session$$1 .image);
            parcel$$1 .writeInt(session$$1 .is_favorite ? 1 : 0);
            parcel$$1 .writeString(session$$1 .icon);
            parcel$$1 .writeString(session$$1 .title);
            parcel$$1 .writeInt(session$$1 .isActive ? 1 : 0);
            parcel$$1 .writeInt(session$$1 .isFinished ? 1 : 0);
            parcel$$1 .writeString(session$$1 .uuid);
            parcel$$1 .writeString(session$$1 .url);
            parcel$$1 .writeString(session$$1 .access_level);
            parcel$$1 .writeInt(session$$1 .duration);
            parcel$$1 .writeInt(session$$1 .archived ? 1 : 0);
            parcel$$1 .writeString(session$$1 .environment);
            // Shares the map, so a Topic used by several sessions in one parcel is written once.
            Topic$$Parcelable.write(session$$1 .topic, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public Session getParcel() {
        return session$$0;
    }

    public static final Parcelable.Creator<Session$$Parcelable> CREATOR = new Parcelable.Creator<Session$$Parcelable>() {
        @Override
        public Session$$Parcelable createFromParcel(Parcel parcel$$2) {
            // An empty map per top-level read, mirroring writeToParcel.
            return new Session$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Session$$Parcelable[] newArray(int size) {
            return new Session$$Parcelable[size];
        }
    };

    public static Session read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A still-reserved identity has no built Session to return, so the read aborts with
            // this exception.
            if (identityMap$$1 .isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Session) identityMap$$1 .get(identity$$1);
        }
        // Reserves a key and stores the empty Session under it before reading fields, so nested
        // reads that point back here can find it.
        int key$$0 = identityMap$$1 .reserve();
        Session session$$3 = new Session();
        identityMap$$1 .put(key$$0, session$$3);
        session$$3 .favorites = parcel$$3 .readInt();
        session$$3 .image = parcel$$3 .readString();
        // Only 1 reads as true, matching the 1 or 0 that write emits.
        session$$3 .is_favorite = parcel$$3 .readInt() == 1;
        session$$3 .icon = parcel$$3 .readString();
        session$$3 .title = parcel$$3 .readString();
        session$$3 .isActive = parcel$$3 .readInt() == 1;
        session$$3 .isFinished = parcel$$3 .readInt() == 1;
        session$$3 .uuid = parcel$$3 .readString();
        session$$3 .url = parcel$$3 .readString();
        session$$3 .access_level = parcel$$3 .readString();
        session$$3 .duration = parcel$$3 .readInt();
        session$$3 .archived = parcel$$3 .readInt() == 1;
        session$$3 .environment = parcel$$3 .readString();
        // Passes the same map so topic back-references resolve to already built Topic objects.
        session$$3 .topic = Topic$$Parcelable.read(parcel$$3, identityMap$$1);
        // Registers the filled Session under the writer's identity for later back-references in
        // this parcel.
        identityMap$$1 .put(identity$$1, session$$3);
        return session$$3;
    }

    @Override
    public int describeContents() {
        // Nothing here carries file descriptors, so no content flags are set.
        return 0;
    }
}
