/*
 * Stand-in for the repackaged ZXing of the Sunmi device SDK: the exception thrown when a QR or bar
 * code cannot be drawn. Written for this project from its callers; not the vendor's code.
 */
package com.google.zxings;

/**
 * Thrown by BytesUtil.getZXingQRCode / getZXingBarCode; wraps the error of com.google.zxing.
 */
public class WriterException extends Exception {

    public WriterException() {
        super();
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
