/*
 * Stand-in for the Getui push SDK: the push service the app subclasses and declares in its
 * manifest. It receives nothing. Written for this project from its callers; not the vendor's code.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain started service that cannot be bound.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
