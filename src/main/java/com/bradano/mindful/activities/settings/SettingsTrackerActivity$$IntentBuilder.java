/*
 * Builds the explicit Intent that opens SettingsTrackerActivity; the constructor fixes the target
 * class, and build copies the bundler's extras onto that same intent and returns it.
 */
package com.bradano.mindful.activities.settings;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SettingsTrackerActivity$$IntentBuilder {
    private Bundler bundler;

    private Intent intent;

    public SettingsTrackerActivity$$IntentBuilder(Context context) {
        bundler = Bundler.create();
        intent = new Intent(context, SettingsTrackerActivity.class);
    }

    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }
}
