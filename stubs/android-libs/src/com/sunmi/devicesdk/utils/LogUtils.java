/*
 * Stand-in for the Sunmi device SDK: its debug log switch. Written for this project from its
 * callers; not the vendor's code.
 */
package com.sunmi.devicesdk.utils;

import android.util.Log;

/**
 * Debug lines go to android.util.Log only while debugging is on (off at first).
 */
public class LogUtils {

    private static final String TAG = "DeviceSDK";

    private static volatile boolean debug;

    private LogUtils() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
