/*
 * Copies the required session extra from the launching intent into PlayerSessionActivity.session,
 * unwrapping it with Parceler; a missing extra throws IllegalStateException, so the activity must
 * be started with that key set.
 */
package com.bradano.mindful.activities.player;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.models.sessions.Session;

import org.parceler.Parcels;

public class PlayerSessionActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, PlayerSessionActivity target, Object source) {
    Object value = finder.getExtra(source, "session");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'session' for field 'session' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.session = (Session) Parcels.unwrap((Parcelable) value);
  }
}
