/*
 * Copies the optional GO_TO_FIELD extra from source onto EditProfileActivity.goToField; when the
 * extra is absent, the field keeps its current value.
 */
package com.bradano.mindful.activities.profile;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.models.profile.ProfileFieldEdit;

public class EditProfileActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, EditProfileActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "GO_TO_FIELD");
    if (object != null) {
      target.goToField = (ProfileFieldEdit.ProfileField) object;
    }
  }
}
