/*
 * Reads the "filterType" extra and assigns it to the activity only when it is present; a missing
 * extra leaves the field as it was.
 */
package com.bradano.mindful.activities;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.models.SessionFilterType;

public class AudioLibraryActivity$$ExtraInjector {

  public static void inject(Dart.Finder finder, AudioLibraryActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "filterType");
    if (value != null) {
      target.filterType = (SessionFilterType) value;
    }
  }

}
