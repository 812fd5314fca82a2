/*
 * Copies the required cardAudio extra from the launching intent into
 * PlayerAudioActivity.cardAudio, unwrapping it with Parceler; a missing extra throws
 * IllegalStateException, so the activity must be started with that key set.
 */
package com.bradano.mindful.activities.player;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.models.cards.CardAudio;

import org.parceler.Parcels;

public class PlayerAudioActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, PlayerAudioActivity target, Object source) {
    Object value = finder.getExtra(source, "cardAudio");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'cardAudio' for field 'cardAudio' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.cardAudio = (CardAudio) Parcels.unwrap((Parcelable) value);
  }
}
