/*
 * Stand-in for the Sunmi inner printer SDK: the checked exception of InnerPrinterManager.
 * Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.peripheral.printer;

/**
 * Thrown by {@link InnerPrinterManager#bindService} and {@link InnerPrinterManager#unBindService}
 * when they are called without a context or a callback.
 */
public class InnerPrinterException extends Exception {

    public InnerPrinterException(String message) {
        super(message);
    }
}
