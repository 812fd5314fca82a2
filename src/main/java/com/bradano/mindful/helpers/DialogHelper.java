/*
 * Shows a Material Dialogs alert with the network error title and body and a single OK button.
 * Nothing is reported back to the caller.
 */
package com.bradano.mindful.helpers;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.R;

public class DialogHelper {

    public static void showNetworkErrorDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.network_error_title)
                .content(R.string.network_error_body)
                .positiveText(android.R.string.ok)
                .show();
    }
}
