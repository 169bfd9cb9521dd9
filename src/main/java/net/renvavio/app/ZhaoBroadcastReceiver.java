/*
 * Broadcast receiver whose onReceive ignores every intent it receives.
 */
package net.renvavio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ZhaoBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
    }
}
