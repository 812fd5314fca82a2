/*
 * Reads the required profileFieldEdit extra into EditProfilePickListActivity and unwraps the
 * Parcelable with Parceler to get the ProfileFieldEdit back. If the extra is absent, it throws
 * IllegalStateException instead of leaving the field null.
 */
package com.bradano.mindful.activities.profile;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.models.profile.ProfileFieldEdit;

public class EditProfilePickListActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, EditProfilePickListActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "profileFieldEdit");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'profileFieldEdit' for field 'profileFieldEdit' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.profileFieldEdit = (ProfileFieldEdit) org.parceler.Parcels.unwrap((android.os.Parcelable) object);
  }
}
