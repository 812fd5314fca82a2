/*
 * Reads AuthenticationActivity's start extras. The inherited source and registerType are optional,
 * while a missing explanation throws IllegalStateException instead of leaving the field null.
 */
package com.bradano.mindful.activities.authentication;

import com.f2prateek.dart.Dart;

/**
 * Fills AuthenticationActivity fields from intent extras, parent class fields first.
 */
public class AuthenticationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final AuthenticationActivity target, Object source) {
    AbstractAuthenticationActivity$$ExtraInjector.inject(finder, target, source);
    Object object;

    object = finder.getExtra(source, "explanation");
    // A null result means the key is absent, so starting this screen without explanation() fails
    // here.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'explanation' for field 'explanation' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.explanation = (String) object;
  }
}
