/*
 * Gets the status bar height from window insets on Lollipop and later and caches it in a static
 * field shared by every caller, so later requests are answered at once. Below Lollipop the
 * listener is never called.
 */
package com.bradano.mindful.helpers;

import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

public class StatusBarHelper {
    private static int statusBarHeight = 0;

    public static void retrieveStatusBarHeight(View view, StatusBarHeightListener statusBarHeightListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarHeight > 0) {
                statusBarHeightListener.onStatusBarHeightRetrieved(statusBarHeight);
            } else {
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                    // A top inset of zero leaves the cache empty, so the next call attaches a
                    // listener again.
                    statusBarHeight = insets.getSystemWindowInsetTop();
                    statusBarHeightListener.onStatusBarHeightRetrieved(statusBarHeight);
                    return insets;
                });
                ViewCompat.requestApplyInsets(view);
            }
        }
    }

    public interface StatusBarHeightListener {
        void onStatusBarHeightRetrieved(int height);
    }
}
