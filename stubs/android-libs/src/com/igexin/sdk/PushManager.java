/*
 * Stand-in for the Getui push SDK: the push manager the app initialises at start. There is no push
 * server here; it only remembers that it was initialised. Written for this project from its
 * callers; not the vendor's code.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Process-wide push manager. {@link #isInitialized()} tells tests whether the app initialised it.
 */
public class PushManager {

    private static final String TAG = "PushManager";

    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean initialized;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
        Log.i(TAG, "initialize");
    }

    public boolean isInitialized() {
        return initialized;
    }
}
