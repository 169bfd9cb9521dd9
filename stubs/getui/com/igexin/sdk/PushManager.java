package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK, which is not served here: it keeps the context it is
 * initialised with and delivers no pushes.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;
    }
}
