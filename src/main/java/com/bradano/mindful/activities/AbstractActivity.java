/*
 * Base activity that fixes the theme and screen orientation and gives each screen its own
 * analytics manager. It reads a tablet flag from resources and switches to the translucent theme
 * only when isTranslucent is true and isPopup is false; both return false here, and subclasses
 * override them. It creates a MixpanelManager during onCreate and flushes it in onDestroy.
 */
package com.bradano.mindful.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradano.mindful.R;
import com.bradano.mindful.managers.MixpanelManager;

public abstract class AbstractActivity extends AppCompatActivity {

    protected boolean isTablet;
    protected MixpanelManager mixpanelManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTablet = getResources().getBoolean(R.bool.is_tablet);

        // The theme has to be set before super.onCreate so that the window and views created there
        // pick it up.
        if (isTranslucent() && !isPopup()) {
            setTheme(R.style.Theme_Translucent);
        }

        super.onCreate(savedInstanceState);

        // Mixpanel
        this.mixpanelManager = new MixpanelManager(this);

        try {
            if (isTablet) {
                // Force landscape on tablets
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        this.mixpanelManager.flush();
        super.onDestroy();
    }

    protected boolean isTranslucent() {
        return false;
    }

    protected boolean isPopup() {
        return false;
    }

    public MixpanelManager getMixpanelManager() {
        return mixpanelManager;
    }

}
