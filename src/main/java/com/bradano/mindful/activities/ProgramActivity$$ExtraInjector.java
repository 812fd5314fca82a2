/*
 * Copies the required "programId" string extra from the launch source into ProgramActivity,
 * throwing IllegalStateException when it is absent.
 */
package com.bradano.mindful.activities;

import com.f2prateek.dart.Dart;

public class ProgramActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProgramActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "programId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'programId' for field 'programId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra holds a non-String value.
    target.programId = (java.lang.String) object;
  }
}
