/*
 * Collects extras for opening SessionsActivity. Each setter stores one value in a shared Bundler
 * under a fixed key and returns the builder for chaining, and build copies the collected bundle
 * into the intent made by the constructor.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;

import org.parceler.Parcels;

public class SessionsActivity$$IntentBuilder {
  private final Bundler bundler = Bundler.create();

  private Intent intent;

  public SessionsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SessionsActivity.class);
  }

  public SessionsActivity$$IntentBuilder duration(TrainingDuration duration) {
    bundler.put("duration", duration);
    return this;
  }

  public SessionsActivity$$IntentBuilder filterType(SessionFilterType filterType) {
    bundler.put("filterType", filterType);
    return this;
  }

  public SessionsActivity$$IntentBuilder topic(Topic topic) {
    // Topic is wrapped with Parcels before it is stored, while duration and filterType go in as
    // they are.
    bundler.put("topic", Parcels.wrap(topic));
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
