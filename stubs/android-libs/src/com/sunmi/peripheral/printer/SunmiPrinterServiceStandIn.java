/*
 * Stand-in for the Sunmi inner printer: the service object InnerPrinterManager hands out. There is
 * no printer; everything sent is kept in memory for tests and logged. Written for this project;
 * not the vendor's code.
 */
package com.sunmi.peripheral.printer;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app prints, process-wide, until {@link #clear()}:
 * <ul>
 * <li>{@link #getPrintedText()}: the text of printText and printTextWithFont, in order, with one
 * "\n" per line fed by lineWrap, as it would come out on paper;</li>
 * <li>{@link #getRawBytes()}: the bytes of every sendRAWData call, joined;</li>
 * <li>{@link #getAlignment()}: the last alignment set (0 left, 1 centre, 2 right);</li>
 * <li>{@link #getLineFeeds()}: the lines fed by lineWrap;</li>
 * <li>{@link #getCutCount()}: the number of cutPaper calls;</li>
 * <li>{@link #getCalls()}: one line per call, in order, e.g. "setAlignment(1)".</li>
 * </ul>
 */
public class SunmiPrinterServiceStandIn implements SunmiPrinterService {

    private static final String TAG = "SunmiPrinterStandIn";

    private static final StringBuilder printedText = new StringBuilder();
    private static final ByteArrayOutputStream rawBytes = new ByteArrayOutputStream();
    private static final List<String> calls = new ArrayList<>();
    private static int alignment;
    private static int lineFeeds;
    private static int cutCount;

    @Override
    public void printText(String text, InnerResultCallback callback) {
        synchronized (SunmiPrinterServiceStandIn.class) {
            printedText.append(text);
            record("printText(" + text + ")");
        }
    }

    @Override
    public void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallback callback) {
        synchronized (SunmiPrinterServiceStandIn.class) {
            printedText.append(text);
            record("printTextWithFont(" + text + ", " + typeface + ", " + fontSize + ")");
        }
    }

    @Override
    public void sendRAWData(byte[] data, InnerResultCallback callback) {
        synchronized (SunmiPrinterServiceStandIn.class) {
            rawBytes.write(data, 0, data.length);
            record("sendRAWData(" + toHex(data) + ")");
        }
    }

    @Override
    public void setAlignment(int alignment, InnerResultCallback callback) {
        synchronized (SunmiPrinterServiceStandIn.class) {
            SunmiPrinterServiceStandIn.alignment = alignment;
            record("setAlignment(" + alignment + ")");
        }
    }

    @Override
    public void lineWrap(int lines, InnerResultCallback callback) {
        synchronized (SunmiPrinterServiceStandIn.class) {
            for (int i = 0; i < lines; i++) {
                printedText.append('\n');
            }
            lineFeeds += lines;
            record("lineWrap(" + lines + ")");
        }
    }

    @Override
    public void cutPaper(InnerResultCallback callback) {
        synchronized (SunmiPrinterServiceStandIn.class) {
            cutCount++;
            record("cutPaper()");
        }
    }

    public static synchronized String getPrintedText() {
        return printedText.toString();
    }

    public static synchronized byte[] getRawBytes() {
        return rawBytes.toByteArray();
    }

    public static synchronized int getAlignment() {
        return alignment;
    }

    public static synchronized int getLineFeeds() {
        return lineFeeds;
    }

    public static synchronized int getCutCount() {
        return cutCount;
    }

    public static synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    /** Forgets everything printed so far (call it between tests). */
    public static synchronized void clear() {
        printedText.setLength(0);
        rawBytes.reset();
        calls.clear();
        alignment = 0;
        lineFeeds = 0;
        cutCount = 0;
    }

    private static void record(String call) {
        calls.add(call);
        Log.i(TAG, call);
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
