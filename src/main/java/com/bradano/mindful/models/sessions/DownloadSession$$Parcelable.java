/*
 * Moves a DownloadSession through an Android Parcel. The static write and read must agree on field
 * order: didDownloadAudio, downloading, the nested session, sessionId, didDownloadImage,
 * downloaded. The nested Session goes through Session$$Parcelable with the same
 * IdentityCollection, so objects reachable from both sides keep one identity. An instance seen
 * before in the same pass is sent as its identity int only.
 */
package com.bradano.mindful.models.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DownloadSession$$Parcelable implements Parcelable, ParcelWrapper<DownloadSession> {

    private DownloadSession downloadSession$$0;

    public DownloadSession$$Parcelable(DownloadSession downloadSession$$2) {
        downloadSession$$0 = downloadSession$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new identity map per top-level write keeps identities local to this one parcel.
        write(downloadSession$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DownloadSession downloadSession$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(downloadSession$$1);
        // -1 means this instance is new in this pass; any other key is written alone as a
        // back-reference.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The identity returned by put precedes the fields so the reader can register the
            // instance under it.
            parcel$$1 .writeInt(identityMap$$0 .put(downloadSession$$1));
            parcel$$1 .writeInt(downloadSession$$1 .didDownloadAudio ? 1 : 0);
            parcel$$1 .writeInt(downloadSession$$1 .downloading ? 1 : 0);
            // Shares the identity map, so a Session already written elsewhere in this parcel is
            // sent as its identity int only.
            Session$$Parcelable.write(downloadSession$$1 .session, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(downloadSession$$1 .sessionId);
            parcel$$1 .writeInt(downloadSession$$1 .didDownloadImage ? 1 : 0);
            parcel$$1 .writeInt(downloadSession$$1 .downloaded ? 1 : 0);
        }
    }

    @Override
    public DownloadSession getParcel() {
        return downloadSession$$0;
    }

    public static final Parcelable.Creator<DownloadSession$$Parcelable> CREATOR = new Parcelable.Creator<DownloadSession$$Parcelable>() {
        @Override
        public DownloadSession$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Starts an empty map, matching the one writeToParcel used.
            return new DownloadSession$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public DownloadSession$$Parcelable[] newArray(int size) {
            return new DownloadSession$$Parcelable[size];
        }
    };

    public static DownloadSession read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // An identity that is only reserved has no built instance yet, so reading stops with
            // this exception instead of returning it.
            if (identityMap$$1 .isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (DownloadSession) identityMap$$1 .get(identity$$1);
        }
        int key$$0 = identityMap$$1 .reserve();
        DownloadSession downloadSession$$3 = new DownloadSession();
        // Done so that other entities which depend on this one can find the (still empty) instance
        identityMap$$1 .put(key$$0, downloadSession$$3);
        // Booleans were written as 1 or 0; any other int reads as false.
        downloadSession$$3 .didDownloadAudio = (1 == parcel$$3 .readInt());
        downloadSession$$3 .downloading = (1 == parcel$$3 .readInt());
        // With the shared map, a Session referenced twice in one parcel comes back as one object.
        downloadSession$$3 .session = Session$$Parcelable.read(parcel$$3, identityMap$$1 );
        downloadSession$$3 .sessionId = parcel$$3 .readString();
        downloadSession$$3 .didDownloadImage = (1 == parcel$$3 .readInt());
        downloadSession$$3 .downloaded = (1 == parcel$$3 .readInt());
        // Registers the finished object under the writer's identity so later back-references
        // resolve to it.
        identityMap$$1 .put(identity$$1, downloadSession$$3);
        return downloadSession$$3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so this returns 0.
        return 0;
    }
}
