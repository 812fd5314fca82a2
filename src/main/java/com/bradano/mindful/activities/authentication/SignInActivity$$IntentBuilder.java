/*
 * Builds the Intent that opens SignInActivity. The constructor fixes the target class, and the two
 * setters put a registration type and a source into a Bundler under "registerType" and "source".
 * build copies these into the intent's extras. Each setter returns this for chaining.
 */
package com.bradano.mindful.activities.authentication;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.managers.MixpanelManager;

public class SignInActivity$$IntentBuilder
{
  private Bundler bundler;

  private Intent intent;

  public SignInActivity$$IntentBuilder(Context context) {
    bundler = Bundler.create();
    intent = new Intent(context, SignInActivity.class);
  }

  public SignInActivity$$IntentBuilder registerType(MixpanelManager.RegisterType registerType) {
    bundler.put("registerType", registerType);
    return this;
  }

  public SignInActivity$$IntentBuilder source(MixpanelManager.RegisterSource source) {
    bundler.put("source", source);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
