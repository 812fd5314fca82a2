/*
 * Starts other apps from a context: a chooser to share a session's link, or a mail composer
 * addressed to one recipient. Both catch ActivityNotFoundException and only log it, so on a device
 * with no matching app nothing opens and the user stays on the current screen.
 */
package com.bradano.mindful.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bradano.mindful.R;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;

import timber.log.Timber;

public class ShareHelper {

    /**
     * Offers the session's app link to any app that shares text.
     */
    public static void share(Context context, Session session, MixpanelManager.SessionSource source, MixpanelManager mixpanelManager) {
        // The share is tracked before the chooser opens, so it counts even if the user then
        // cancels or no app can take it.
        mixpanelManager.trackSessionShare(session, source);

        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, session.title)
                .putExtra(Intent.EXTRA_TEXT, SessionHelper.getAppLink(session));

        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.library_cell_share)));
        } catch (ActivityNotFoundException e) {
            Timber.e("Cannot start activity");
        }
    }

    /**
     * Opens a new mail to the given address in the user's mail app.
     */
    public static void sendMailTo(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("Cannot start activity");
        }
    }
}
