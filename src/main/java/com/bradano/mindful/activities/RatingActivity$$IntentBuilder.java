/*
 * Builds an Intent that opens RatingActivity; nothing is put into the bundler, so no extras are
 * added.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class RatingActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();
  private Intent intent;

  public RatingActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, RatingActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
