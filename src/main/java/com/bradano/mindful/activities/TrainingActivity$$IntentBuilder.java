/*
 * Builds the Intent that starts TrainingActivity, with optional duration, filter type and topic
 * set in any order through chained calls; build copies whatever was put into the bundle onto the
 * intent's extras.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;

import org.parceler.Parcels;

public class TrainingActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public TrainingActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, TrainingActivity.class);
  }

  public TrainingActivity$$IntentBuilder duration(TrainingDuration duration) {
    bundler.put("duration", duration);
    return this;
  }

  public TrainingActivity$$IntentBuilder filterType(SessionFilterType filterType) {
    bundler.put("filterType", filterType);
    return this;
  }

  public TrainingActivity$$IntentBuilder topic(Topic topic) {
    // Topic goes through Parceler's Parcels.wrap, so the receiving side has to unwrap it with
    // Parcels.unwrap.
    bundler.put("topic", Parcels.wrap(topic));
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
