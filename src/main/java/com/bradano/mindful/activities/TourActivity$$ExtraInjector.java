/*
 * Copies the required "source" extra found by the Dart finder into TourActivity.source, throwing
 * IllegalStateException when it is absent, so starting TourActivity without a tour source fails
 * inside Dart.inject.
 */
package com.bradano.mindful.activities;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.managers.MixpanelManager;

public class TourActivity$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final TourActivity target, Object source) {
        Object extra = finder.getExtra(source, "source");
    if (extra == null) {
          throw new IllegalStateException("Required extra with key 'source' for field 'source' was not found. If this extra is optional add '@Nullable' annotation.");
        }
    target.source = (MixpanelManager.TourSource) extra;
  }
}
