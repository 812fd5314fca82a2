/*
 * Builds an explicit Intent that opens ProfileActivity from the given context; build copies the
 * bundler's extras into it, and no method here adds any.
 */
package com.bradano.mindful.activities.profile;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ProfileActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();

  private Intent intent;

  public ProfileActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ProfileActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
