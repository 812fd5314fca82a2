/*
 * Builds the Intent that opens SessionAssessmentActivity in a fixed order. The constructor targets
 * the activity and starts an empty Bundler. session(...) is the one required step and is the only
 * way to get an AllSet. AllSet's optional setters add registerType and source to the same bundler.
 * build() then copies everything collected onto the intent.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;

import org.parceler.Parcels;

public class SessionAssessmentActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public SessionAssessmentActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SessionAssessmentActivity.class);
    bundler = Bundler.create();
  }

  /**
   * The session is wrapped with Parcels so the extra injector can unwrap it under the same
   * "session" key.
   */
  public SessionAssessmentActivity$$IntentBuilder.AllSet session(Session session) {
    bundler.put("session", Parcels.wrap(session));
    return new AllSet();
  }

  public class AllSet {
    public SessionAssessmentActivity$$IntentBuilder.AllSet registerType(MixpanelManager.RegisterType registerType) {
      bundler.put("registerType", registerType);
      return this;
    }

    public SessionAssessmentActivity$$IntentBuilder.AllSet source(MixpanelManager.RegisterSource source) {
      bundler.put("source", source);
      return this;
    }

    /**
     * Each call copies the current bundle onto the same Intent instance held by the builder and
     * returns that instance.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
