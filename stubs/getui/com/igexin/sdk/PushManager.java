package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK, which is not served here: initialising it starts no push
 * service, so no pushes arrive.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}
