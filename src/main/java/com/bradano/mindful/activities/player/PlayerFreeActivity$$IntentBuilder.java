/*
 * Builds the intent that opens PlayerFreeActivity; it carries no extras, so build only attaches an
 * empty bundle.
 */
package com.bradano.mindful.activities.player;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class PlayerFreeActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public PlayerFreeActivity$$IntentBuilder(final Context context) {
    intent = new Intent(context, PlayerFreeActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
