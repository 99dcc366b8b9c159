/*
 * Stand-in for the Sunmi device SDK: the unchecked error of the device manager client.
 * Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.devicemanager.exception;

/**
 * Thrown with one of the SDK's negative codes (for example -302 for a bad parameter, -205 before
 * initialization); the message is the text given, and nothing in the app reads the code back.
 */
public class DeviceManagerException extends RuntimeException {

    public DeviceManagerException(int code, String msg) {
        super(msg);
    }
}
