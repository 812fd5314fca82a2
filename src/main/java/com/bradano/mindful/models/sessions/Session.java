package com.bradano.mindful.models.sessions;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.bradano.mindful.models.Topic;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Session data from server JSON, read with Gson. It is also parceled and is a DBFlow model.
 */
@Parcel
public class Session extends BaseModel {

    /**
     * Compared against environment.
     */
    public static final String CALM_ENVIRONMENT  = "calm";
    public static final String NOISY_ENVIRONMENT = "noisy";

    /**
     * Compared against access_level.
     */
    public static final String PRIVATE_ACCESS = "private";

    /**
     * Current favorite counter
     * prefilled from server's "favorites" json attribute
     */
    public int    favorites;
    public String image;
    /**
     * Says if the session is a favorite for the user
     * prefilled from server's "is_favorite" json attribute
     */
    public boolean is_favorite;
    public String  icon;
    public String  title;
    @SerializedName("is_active")
    public boolean isActive;
    @SerializedName("is_finished")
    public boolean isFinished;
    public String  uuid;
    public String  url;
    /**
     * Access level of the session, e.g. {@link #PRIVATE_ACCESS}
     * prefilled from server's "access_level" json attribute
     */
    public String access_level;
    public int  duration = 0;
    public boolean archived = false;
    public String  environment;
    public Topic topic;

    /**
     * Sessions are equal when their uuid matches, and every other field is ignored. The receiver's
     * uuid must not be null. hashCode below also uses the uuid alone.
     */
    @Override
    public boolean equals (final Object o) {
        if (o instanceof Session) {
            final Session other = (Session) o;
            return uuid.equals(other.uuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }
}
