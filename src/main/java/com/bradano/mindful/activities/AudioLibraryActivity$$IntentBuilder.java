/*
 * Builds the launch intent for AudioLibraryActivity. filterType stores its value in a Bundler
 * under "filterType", the same key the extra injector reads, and build copies the collected extras
 * into the intent.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.models.SessionFilterType;

public class AudioLibraryActivity$$IntentBuilder {

  private Intent intent;
  private Bundler bundler = Bundler.create();

  public AudioLibraryActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, AudioLibraryActivity.class);
  }

  public AudioLibraryActivity$$IntentBuilder filterType(SessionFilterType filterType) {
    bundler.put("filterType", filterType);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
