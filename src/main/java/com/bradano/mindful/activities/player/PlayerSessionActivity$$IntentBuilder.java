/*
 * Builds the intent that opens PlayerSessionActivity. The session is wrapped with Parceler under
 * the key session, which the extra injector reads, and build is reachable only on the AllSet that
 * session returns, so the required extra cannot be skipped.
 */
package com.bradano.mindful.activities.player;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.models.sessions.Session;

import org.parceler.Parcels;

public class PlayerSessionActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public PlayerSessionActivity$$IntentBuilder(final Context context) {
    intent = new Intent(context, PlayerSessionActivity.class);
  }

  public AllSet session(Session session) {
    bundler.put("session", Parcels.wrap(session));
    return new AllSet();
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
