/*
 * Shows the given view, or hides it with GONE so it takes no layout space, according to show.
 */
package com.bradano.mindful.helpers;

import android.view.View;

public class LoadingHelper {

    public static void showLoader(View layout, boolean show) {
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
