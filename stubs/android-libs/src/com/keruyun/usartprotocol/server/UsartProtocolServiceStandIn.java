/*
 * Stand-in for the KeRuYun terminal's printer service (UsartProtocolService), the system service
 * that printer/KeRuYunPrinterManager binds to. It is a device, so this is a plain in-memory Binder
 * that answers the transactions the manager sends and keeps what it was given. Written for this
 * project from the manager's calls; not the vendor's code.
 *
 * Using it in a Robolectric test (the manager binds with action SERVICE_ACTION in package
 * SERVICE_PACKAGE when KeRuYunPrinterManager.init(Context) runs):
 *
 *   shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
 *           new Intent(UsartProtocolServiceStandIn.SERVICE_ACTION)
 *                   .setPackage(UsartProtocolServiceStandIn.SERVICE_PACKAGE),
 *           new ComponentName(UsartProtocolServiceStandIn.SERVICE_PACKAGE,
 *                   UsartProtocolServiceStandIn.class.getName()),
 *           new UsartProtocolServiceStandIn());
 *
 * then read getPrintedBytes(), getCutCount(), getDrawerOpenCount() after the app printed.
 */
package com.keruyun.usartprotocol.server;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What every instance is given is kept process-wide until {@link #clear()}, as the manager is a
 * singleton that stays bound to the first instance it met:
 * <ul>
 * <li>{@link #getPrintedBytes()}: the bytes of every print transaction, joined;</li>
 * <li>{@link #getCutCount()}: the cutter steps run;</li>
 * <li>{@link #getDrawerOpenCount()}: the cash-box pulses;</li>
 * <li>{@link #getCalls()}: one line per transaction, in order, e.g. "openCashBox(1)".</li>
 * </ul>
 * Replies follow the AIDL form the manager reads: no exception, then an int (1 for done; the
 * printer status 0 for ready; 0 for a cutter step).
 */
public class UsartProtocolServiceStandIn extends Binder {

    public static final String SERVICE_PACKAGE = "com.keruyun.usartprotocol.server";
    public static final String SERVICE_ACTION = "com.keruyun.usartprotocol.server.AIDL_SERVICE";
    public static final String DESCRIPTOR = "com.keruyun.onpos.dockmanager.IUsartProtocolManager";

    static final int TRANSACTION_openCashBox = 8;
    static final int TRANSACTION_doPrint = 11;
    static final int TRANSACTION_getPrinterStatus = 15;
    static final int TRANSACTION_openBuzzer = 16;
    static final int TRANSACTION_doPrintUTF8 = 26;
    static final int TRANSACTION_doPrintNew = 37;
    static final int TRANSACTION_doPrintUTF8New = 38;
    static final int TRANSACTION_doCutterStep = 41;

    private static final String TAG = "UsartProtocolStandIn";

    private static final ByteArrayOutputStream printedBytes = new ByteArrayOutputStream();
    private static final List<String> calls = new ArrayList<>();
    private static int cutCount;
    private static int drawerOpenCount;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int result;
        synchronized (UsartProtocolServiceStandIn.class) {
            switch (code) {
                case TRANSACTION_doPrint:
                case TRANSACTION_doPrintUTF8:
                case TRANSACTION_doPrintNew:
                case TRANSACTION_doPrintUTF8New: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] bytes = data.createByteArray();
                    if (bytes != null) {
                        printedBytes.write(bytes, 0, bytes.length);
                    }
                    record("print" + code + "(" + (bytes == null ? 0 : bytes.length) + " bytes)");
                    result = 1;
                    break;
                }
                case TRANSACTION_openCashBox: {
                    data.enforceInterface(DESCRIPTOR);
                    int box = data.readInt();
                    drawerOpenCount++;
                    record("openCashBox(" + box + ")");
                    result = 1;
                    break;
                }
                case TRANSACTION_doCutterStep: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode = data.readInt();
                    int step = data.readInt();
                    cutCount++;
                    record("doCutterStep(" + mode + ", " + step + ")");
                    result = 0;
                    break;
                }
                case TRANSACTION_getPrinterStatus:
                    data.enforceInterface(DESCRIPTOR);
                    record("getPrinterStatus()");
                    result = 0;
                    break;
                case TRANSACTION_openBuzzer: {
                    data.enforceInterface(DESCRIPTOR);
                    int duration = data.readInt();
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    record("openBuzzer(" + duration + ")");
                    result = 1;
                    break;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
        if (reply != null) {
            reply.writeNoException();
            reply.writeInt(result);
        }
        return true;
    }

    public static synchronized byte[] getPrintedBytes() {
        return printedBytes.toByteArray();
    }

    public static synchronized int getCutCount() {
        return cutCount;
    }

    public static synchronized int getDrawerOpenCount() {
        return drawerOpenCount;
    }

    public static synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    /** Forgets everything received so far (call it between tests). */
    public static synchronized void clear() {
        printedBytes.reset();
        calls.clear();
        cutCount = 0;
        drawerOpenCount = 0;
    }

    private static void record(String call) {
        calls.add(call);
        Log.i(TAG, call);
    }
}
