/*
 * Builds the explicit Intent that opens SettingsActivity; the constructor fixes the target class,
 * and build copies whatever extras the bundler holds onto that same intent before returning it.
 */
package com.bradano.mindful.activities.settings;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SettingsActivity$$IntentBuilder {
    private Bundler bundler;

    private Intent intent;

    public SettingsActivity$$IntentBuilder(Context context) {
        bundler = Bundler.create();
        intent = new Intent(context, SettingsActivity.class);
    }

    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }
}
