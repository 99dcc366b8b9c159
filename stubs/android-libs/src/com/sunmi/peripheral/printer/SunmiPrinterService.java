/*
 * Stand-in for the Sunmi inner printer SDK: the printer service interface, with the methods the
 * app calls. Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

/**
 * The device's built-in receipt printer. {@link InnerPrinterManager} hands out a
 * {@link SunmiPrinterServiceStandIn}, which keeps what it is given.
 */
public interface SunmiPrinterService {

    void printText(String text, InnerResultCallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallback callback)
            throws RemoteException;

    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;

    /** 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void lineWrap(int lines, InnerResultCallback callback) throws RemoteException;

    void cutPaper(InnerResultCallback callback) throws RemoteException;
}
