/*
 * Stand-in for the Sunmi inner printer SDK: the callback told when the printer service connects.
 * Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.peripheral.printer;

/**
 * Handed to {@link InnerPrinterManager#bindService}; the app keeps the service it is given.
 */
public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
