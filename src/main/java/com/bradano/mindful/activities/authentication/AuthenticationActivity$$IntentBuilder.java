package com.bradano.mindful.activities.authentication;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.managers.MixpanelManager;

/**
 * Start intent for AuthenticationActivity. explanation() must be called first because only it
 * returns AllSet, so build() can't be reached without the required extra. registerType and source
 * are optional.
 */
public class AuthenticationActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public AuthenticationActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, AuthenticationActivity.class);
    bundler = Bundler.create();
  }

  public AuthenticationActivity$$IntentBuilder.AllSet explanation(String explanation) {
    bundler.put("explanation", explanation);
    return new AllSet();
  }

  public class AllSet {
    public AuthenticationActivity$$IntentBuilder.AllSet registerType(MixpanelManager.RegisterType registerType) {
      bundler.put("registerType", registerType);
      return this;
    }

    public AuthenticationActivity$$IntentBuilder.AllSet source(MixpanelManager.RegisterSource source) {
      bundler.put("source", source);
      return this;
    }

    /**
     * Copies the extras into the one Intent made in the constructor; calling build twice returns
     * that same instance.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
