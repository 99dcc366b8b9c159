/*
 * Stand-in for zxing-lite 1.x: the helper that runs scanning for a CaptureActivity. There is no
 * camera or decoder here; a code is handed in with onScanResult. Written for this project from its
 * callers; not the library's code.
 */
package com.king.zxing;

import android.util.Log;

/**
 * Scans while its activity is resumed. {@link #onScanResult(String)} stands in for the camera
 * decoding a code: while resumed, the code goes at once to the activity
 * ({@link CaptureActivity#onResultCallback}); before that it waits for {@link #onResume()}; after
 * {@link #onDestroy()} it is dropped.
 */
public class CaptureHelper {

    private static final String TAG = "CaptureHelper";

    private final CaptureActivity activity;
    private boolean resumed;
    private boolean destroyed;
    private String pendingCode;

    public CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
    }

    /** No camera: nothing to configure. */
    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    /** No camera: nothing to configure. */
    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    /** No camera: nothing to configure. */
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        return this;
    }

    /** No camera: nothing to configure. */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public void onResume() {
        resumed = true;
        if (pendingCode != null) {
            String code = pendingCode;
            pendingCode = null;
            onScanResult(code);
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
        pendingCode = null;
    }

    /**
     * Hands in a scanned code, as the camera would after decoding one. Call on the main thread.
     */
    public void onScanResult(String code) {
        if (destroyed) {
            Log.w(TAG, "scan result after destroy dropped: " + code);
            return;
        }
        if (!resumed) {
            pendingCode = code;
            return;
        }
        Log.i(TAG, "scan result: " + code);
        activity.deliverResult(code);
    }
}
