/*
 * Base receiver that gives subclasses a logger tagged with their own class and an empty onReceive
 * to override.
 */
package net.renvavio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;

public class BaseBroadcastReceiver extends BroadcastReceiver {
    protected final Logger logger = LogManager.getLogger(getClass());

    public void onReceive(final Context context, final Intent intent) {
    }
}
