/*
 * Stand-in for the Sunmi device SDK: the printer manager that DeviceManager cleans up on destroy.
 * It holds no printers here. Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.devicesdk.core;

import com.sunmi.devicesdk.utils.LogUtils;

/**
 * Process-wide; {@link #destroy()} has nothing to release.
 */
public class PrinterManager {

    private static final PrinterManager INSTANCE = new PrinterManager();

    private PrinterManager() {
    }

    public static PrinterManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
        LogUtils.d("printer manager destroy.");
    }
}
