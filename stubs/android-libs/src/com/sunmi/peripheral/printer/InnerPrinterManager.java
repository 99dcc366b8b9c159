/*
 * Stand-in for the Sunmi inner printer SDK: binds the app to the device's printer service.
 * Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.util.Log;

/**
 * There is no printer device here: {@link #bindService} connects at once, calling the callback's
 * onConnected on the calling thread with the {@link SunmiPrinterServiceStandIn}, whose static
 * accessors give tests what was printed.
 */
public class InnerPrinterManager {

    private static final String TAG = "InnerPrinterManager";

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    private final SunmiPrinterServiceStandIn service = new SunmiPrinterServiceStandIn();

    private InnerPrinterManager() {
    }

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects at once: onConnected has run when this returns true.
     */
    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        check(context, callback);
        Log.i(TAG, "bindService: connected");
        callback.onConnected(service);
        return true;
    }

    /**
     * Like Context.unbindService, this does not call onDisconnected.
     */
    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        check(context, callback);
        Log.i(TAG, "unBindService");
    }

    private static void check(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null) {
            throw new InnerPrinterException("context is null");
        }
        if (callback == null) {
            throw new InnerPrinterException("callback is null");
        }
    }
}
