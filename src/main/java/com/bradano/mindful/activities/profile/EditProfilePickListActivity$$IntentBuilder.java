/*
 * Builds the Intent for EditProfilePickListActivity. profileFieldEdit wraps the model with
 * Parceler and returns AllSet, and only AllSet offers build, so the required extra cannot be
 * skipped. build copies the Bundler's extras onto the intent.
 */
package com.bradano.mindful.activities.profile;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.models.profile.ProfileFieldEdit;

public class EditProfilePickListActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public EditProfilePickListActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, EditProfilePickListActivity.class);
  }

  public AllSet profileFieldEdit(ProfileFieldEdit profileFieldEdit) {
    bundler.put("profileFieldEdit", org.parceler.Parcels.wrap(profileFieldEdit));
    return new AllSet();
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
