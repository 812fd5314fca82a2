/*
 * Builds an Intent that opens EditProfileActivity. Extras collect in a Bundler and are copied onto
 * the intent only when build runs, so GO_TO_FIELD must be called before build to have any effect.
 */
package com.bradano.mindful.activities.profile;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.bradano.mindful.models.profile.ProfileFieldEdit;

public class EditProfileActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public EditProfileActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, EditProfileActivity.class);
  }

  public EditProfileActivity$$IntentBuilder GO_TO_FIELD(ProfileFieldEdit.ProfileField GO_TO_FIELD) {
    bundler.put("GO_TO_FIELD", GO_TO_FIELD);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
