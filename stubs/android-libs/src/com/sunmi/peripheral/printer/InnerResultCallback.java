/*
 * Stand-in for the Sunmi inner printer SDK: the per-call result callback type of
 * SunmiPrinterService. Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.peripheral.printer;

/**
 * Last parameter of every {@link SunmiPrinterService} method. The app passes null everywhere, so
 * the type has no members and the stand-in service never calls it.
 */
public abstract class InnerResultCallback {
}
