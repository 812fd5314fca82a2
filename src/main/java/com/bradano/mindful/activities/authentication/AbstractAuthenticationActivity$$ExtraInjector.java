package com.bradano.mindful.activities.authentication;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.managers.MixpanelManager;

/**
 * A set of injection methods for {@link AbstractAuthenticationActivity} extras.
 */
public class AbstractAuthenticationActivity$$ExtraInjector {
  /**
   * Both extras are optional: a missing one leaves its field as it was.
   */
  public static void inject(Dart.Finder finder, AbstractAuthenticationActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "registerType");
    if (object != null) {
      target.registerType = (MixpanelManager.RegisterType) object;
    }
    object = finder.getExtra(source, "source");
    if (object != null) {
      target.source = (MixpanelManager.RegisterSource) object;
    }
  }
}
