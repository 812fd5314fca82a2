/*
 * Reads the required "session" extra from the source through the Dart finder and stores the
 * unwrapped Session on the activity, after first running the parent class's injector so inherited
 * extras are filled as well.
 */
package com.bradano.mindful.activities;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.activities.authentication.AbstractAuthenticationActivity$$ExtraInjector;
import com.bradano.mindful.models.sessions.Session;

import org.parceler.Parcels;

public class SessionAssessmentActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final SessionAssessmentActivity target, Object source) {
    AbstractAuthenticationActivity$$ExtraInjector.inject(finder, target, source);
    Object object;

    object = finder.getExtra(source, "session");
    // A missing extra fails here at once rather than leaving session null, because the activity
    // uses session without null checks.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'session' for field 'session' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The value arrives as a Parcels-wrapped Parcelable, so Parcels.unwrap gets the Session back.
    target.session = (Session) Parcels.unwrap((Parcelable) object);
  }
}
