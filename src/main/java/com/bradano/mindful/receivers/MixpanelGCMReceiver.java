/*
 * Logs each push broadcast, then on Lollipop or newer puts the "mp_icnm" extra with value
 * "ic_notif" on the intent before the Mixpanel GCMReceiver parent handles that same intent.
 */
package com.bradano.mindful.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mixpanel.android.mpmetrics.GCMReceiver;

import timber.log.Timber;

public class MixpanelGCMReceiver extends GCMReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.i("[Mixpanel] Push notitification received");

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      intent.putExtra("mp_icnm", "ic_notif");
    }

    super.onReceive(context, intent);
  }
}
