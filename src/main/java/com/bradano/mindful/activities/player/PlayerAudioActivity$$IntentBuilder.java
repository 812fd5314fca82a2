/*
 * Builds the intent that opens PlayerAudioActivity. The card is wrapped with Parceler under the
 * key cardAudio, which the extra injector reads, and build is reachable only on the AllSet that
 * cardAudio returns, so the required extra cannot be skipped.
 */
package com.bradano.mindful.activities.player;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.models.cards.CardAudio;

import org.parceler.Parcels;

public class PlayerAudioActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public PlayerAudioActivity$$IntentBuilder(final Context context) {
    intent = new Intent(context, PlayerAudioActivity.class);
  }

  public AllSet cardAudio(CardAudio cardAudio) {
    bundler.put("cardAudio", Parcels.wrap(cardAudio));
    return new AllSet();
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
