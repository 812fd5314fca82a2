/*
 * Builds the Intent that opens MainActivity: the constructor points it at the activity class, and
 * build() copies whatever extras the bundler holds into it before returning it.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class MainActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public MainActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, MainActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
