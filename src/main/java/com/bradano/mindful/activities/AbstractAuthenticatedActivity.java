/*
 * Drawer activity that registers with the APIController event bus only while resumed. It receives
 * AuthenticationErrorEvent through an empty handler that subclasses can override.
 * startCleanActivity launches a screen without stacking a duplicate.
 */
package com.bradano.mindful.activities;

import android.content.Intent;

import com.bradano.mindful.events.authentication.AuthenticationErrorEvent;
import com.bradano.mindful.webservices.APIController;

import org.greenrobot.eventbus.Subscribe;

public abstract class AbstractAuthenticatedActivity extends AbstractDrawerActivity {

    /*
     * Lifecycle
     */

    @Override
    protected void onResume() {
        super.onResume();

        APIController.getInstance().getEventBus().register(this);
    }

    @Override
    protected void onPause() {
        APIController.getInstance().getEventBus().unregister(this);

        super.onPause();
    }

    /*
     * EventBus
     */

    @Subscribe
    public void handleApiAuthError(AuthenticationErrorEvent event) {
    }

    /*
     * Internal helpers
     */

    protected void startCleanActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // With CLEAR_TOP, if the target is already in the task, the activities above it are
        // finished instead of a second copy being added.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

}
