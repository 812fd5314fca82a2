/*
 * Writes a Topic and its session list into an Android Parcel and rebuilds it, so that an object
 * referenced more than once comes back as one shared instance. write emits an identity int for
 * each instance. The first time a topic is seen, it also writes the session count, with -1 for a
 * null list, then each session through Session$$Parcelable with the same IdentityCollection, and
 * then the count int and five strings. read must consume these fields in exactly that order.
 * writeToParcel and CREATOR each start from a fresh IdentityCollection.
 */
package com.bradano.mindful.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.sessions.Session$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel implementation for Topic
 */
@SuppressWarnings({"ParcelClassLoader", "unchecked"})
public class Topic$$Parcelable implements Parcelable, ParcelWrapper<com.bradano.mindful.models.Topic> {

  private com.bradano.mindful.models.Topic topic;

  public Topic$$Parcelable(com.bradano.mindful.models.Topic topic) {
    this.topic = topic;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topic, parcel, flags, new IdentityCollection());
  }

  public static void write(com.bradano.mindful.models.Topic topic, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A topic already written to this parcel is written again only as its identity key, so a
    // repeated or cyclic reference is not serialized twice.
    int identity = identityMap.getKey(topic);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the topic and returns its new key, which is written before the body so read
      // can match later references to it.
      parcel.writeInt(identityMap.put(topic));
      if (topic.sessions == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(topic.sessions.size());
        for (Session session : topic.sessions) {
          Session$$Parcelable.write(session, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(topic.sessionCount);
      parcel.writeString(topic.subtitle);
      parcel.writeString(topic.name);
      parcel.writeString(topic.icon);
      parcel.writeString(topic.title);
      parcel.writeString(topic.uuid);
    }
  }

  @Override
  public com.bradano.mindful.models.Topic getParcel() {
    return topic;
  }

  public static final Creator<Topic$$Parcelable> CREATOR = new Creator<Topic$$Parcelable>() {
    @Override
    public Topic$$Parcelable createFromParcel(Parcel parcel) {
      return new Topic$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Topic$$Parcelable[] newArray(int size) {
      return new Topic$$Parcelable[size];
    }
  };

  public static com.bradano.mindful.models.Topic read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the instance already built. A key that is still reserved means its
    // topic is still under construction, so reading stops with an error.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.bradano.mindful.models.Topic) identityMap.get(identity);
    }
    // Reserving a key and storing the empty topic before its sessions are read lets a session that
    // refers back to this topic get the same instance.
    int key = identityMap.reserve();
    com.bradano.mindful.models.Topic topic = new com.bradano.mindful.models.Topic();
    identityMap.put(key, topic);
    java.util.List<Session> sessions = null;
    int sessions$$Size = parcel.readInt();
    // A negative size, written for a null list, restores null and not an empty list.
    if (sessions$$Size < 0) {
      sessions = null;
    } else {
      sessions = new ArrayList<Session>(sessions$$Size);
      for (int sessions$$i = 0; sessions$$i < sessions$$Size; sessions$$i++) {
        sessions.add(Session$$Parcelable.read(parcel, identityMap));
      } 
    }
    topic.sessions = sessions;
    topic.sessionCount = parcel.readInt();
    topic.subtitle = parcel.readString();
    topic.name = parcel.readString();
    topic.icon = parcel.readString();
    topic.title = parcel.readString();
    topic.uuid = parcel.readString();
    // Also maps the identity read at the start to this topic, so later references carrying that
    // value return the same object.
    identityMap.put(identity, topic);
    return topic;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
