/*
 * Copies launch extras onto an AbstractTrainingActivity's fields: duration and filterType are cast
 * directly, while topic arrives as a Parcelable and is unwrapped through Parceler before
 * assignment.
 */
package com.bradano.mindful.activities.training;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;

import org.parceler.Parcels;

/**
 * A set of injection methods for {@link AbstractTrainingActivity} extras.
 */
public class AbstractTrainingActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AbstractTrainingActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "duration");
    // A missing extra leaves the field untouched, so defaults declared on the activity, such as an
    // UNDEFINED duration, survive injection.
    if (object != null) {
      target.duration = (TrainingDuration) object;
    }
    object = finder.getExtra(source, "topic");
    if (object != null) {
      target.topic = (Topic) Parcels.unwrap((Parcelable) object);
    }
    object = finder.getExtra(source, "filterType");
    if (object != null) {
      target.filterType = (SessionFilterType) object;
    }
  }
}
