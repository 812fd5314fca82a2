/*
 * Builds an Intent that opens ProgramActivity with a programId extra; build() lives only on
 * AllSet, so it can be reached only after programId is set.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ProgramActivity$$IntentBuilder {
    private Bundler bundler = Bundler.create();
    private Intent intent;

    public ProgramActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, ProgramActivity.class);
    }

    public AllSet programId(String programId) {
        bundler.put("programId", programId);
        return new AllSet();
    }

    public class AllSet {
        public Intent build() {
            // Extras are added at build time to the one shared intent.
            intent.putExtras(bundler.get());
            return intent;
        }
    }
}
