/*
 * Builds the Intent that starts TourActivity; source is the only step and returns AllSet, so build
 * can only be reached after the required tour source is put in the bundle, which build then copies
 * into the intent's extras.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.managers.MixpanelManager;

public class TourActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public TourActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, TourActivity.class);
  }

  public TourActivity$$IntentBuilder.AllSet source(
      MixpanelManager.TourSource source) {
    bundler.put("source", source);
    return new AllSet();
  }

  public class AllSet  {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
