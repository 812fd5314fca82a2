/*
 * Carries a CardAudio through an Android Parcel using Parceler's wrapper contract. CREATOR and the
 * constructor wrap instances, while write and read walk the fields in the same fixed order. An
 * IdentityCollection passed through both records which instances were already handled, so a
 * repeated instance is written once and read back as the same object. write and read must keep
 * their field order in step, or every later field is misread.
 */
package com.bradano.mindful.models.cards;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardAudio$$Parcelable
    implements Parcelable, ParcelWrapper<com.bradano.mindful.models.cards.CardAudio>
{

    /**
     * The wrapped card, returned unchanged by getParcel.
     */
    private com.bradano.mindful.models.cards.CardAudio cardAudio$$0;
    /**
     * Android finds this field by name to recreate the wrapper. Each parcel read starts with a
     * fresh identity collection.
     */
    public final static Parcelable.Creator<CardAudio$$Parcelable> CREATOR = new Creator<CardAudio$$Parcelable>() {


        public com.bradano.mindful.models.cards.CardAudio$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.bradano.mindful.models.cards.CardAudio$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public com.bradano.mindful.models.cards.CardAudio$$Parcelable[] newArray(int size) {
            return new com.bradano.mindful.models.cards.CardAudio$$Parcelable[size] ;
        }

    }
    ;

    public CardAudio$$Parcelable(com.bradano.mindful.models.cards.CardAudio cardAudio$$2) {
        cardAudio$$0 = cardAudio$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new identity collection for each top-level write, so shared instances are tracked only
        // within this one parcel.
        write(cardAudio$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.bradano.mindful.models.cards.CardAudio cardAudio$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A key of -1 means this instance has not been written yet.
        int identity$$0 = identityMap$$0 .getKey(cardAudio$$1);
        if (identity$$0 != -1) {
            // Already written, so only its identity key goes out, and read resolves that key to
            // the earlier object.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put registers the instance and returns its key, which is written before the fields.
            // The fields then follow in the order read expects.
            parcel$$1 .writeInt(identityMap$$0 .put(cardAudio$$1));
            parcel$$1 .writeInt(cardAudio$$1 .duration);
            parcel$$1 .writeString(cardAudio$$1 .url);
            parcel$$1 .writeString(cardAudio$$1 .image);
            parcel$$1 .writeString(cardAudio$$1 .kind);
            parcel$$1 .writeString(cardAudio$$1 .title);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.bradano.mindful.models.cards.CardAudio getParcel() {
        return cardAudio$$0;
    }

    public static com.bradano.mindful.models.cards.CardAudio read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known key refers back to an object already read from this parcel.
        if ( identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key means that object is still being built, so a reference back to it
            // cannot be resolved.
            if ( identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.bradano.mindful.models.cards.CardAudio) identityMap$$1 .get(identity$$1));
        } else {
            com.bradano.mindful.models.cards.CardAudio cardAudio$$4;
            // The slot is reserved before fields are read, so a nested reference back to this
            // object is caught as a loop instead of recursing.
            int reservation$$0 = identityMap$$1 .reserve();
            cardAudio$$4 = new com.bradano.mindful.models.cards.CardAudio();
            identityMap$$1 .put(reservation$$0, cardAudio$$4);
            cardAudio$$4 .duration = parcel$$2 .readInt();
            cardAudio$$4 .url = parcel$$2 .readString();
            cardAudio$$4 .image = parcel$$2 .readString();
            cardAudio$$4 .kind = parcel$$2 .readString();
            cardAudio$$4 .title = parcel$$2 .readString();
            // Registering the object under the key read from the parcel lets later back-references
            // return this same instance.
            identityMap$$1 .put(identity$$1, cardAudio$$4);
            return cardAudio$$4;
        }
    }

}
