/*
 * Process-wide singleton that binds to an external Android service by action and package and
 * drives the device's printer, cutter, cash box and buzzer through raw Binder transactions. Each
 * call writes the interface token and its arguments into a Parcel, calls transact with a numeric
 * code, rethrows any remote exception via readException, then reads an int result. init must be
 * called once with a Context; the ServiceConnection callbacks then set the shared binder and bound
 * flag. Binding completes asynchronously, so calls made right after init can still find no
 * connection.
 */
package cn.velrelin.ishequ.androidpos.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

public class KeRuYunPrinterManager {
    private static final String TAG = "";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile KeRuYunPrinterManager instance;
    /**
     * Written only by the connection callbacks; every transaction uses it after an isConnected()
     * check.
     */
    private IBinder mRemote;
    private Context context;
    private boolean isBound = false;

    /**
     * Written as the interface token of every call; the remote AIDL stub checks it before running
     * the method.
     */
    private static final String DESCRIPTOR = "com.keruyun.onpos.dockmanager.IUsartProtocolManager";

    /**
     * These codes must match the remote interface's transaction numbering, since a wrong code
     * invokes a different remote method.
     */
    private static final int TRANSACTION_doPrint = 11;
    private static final int TRANSACTION_doPrintUTF8 = 26;
    private static final int TRANSACTION_openCashBox = 8;
    private static final int TRANSACTION_getPrinterStatus = 15;
    private static final int TRANSACTION_openBuzzer = 16;
    private static final int TRANSACTION_checkPrinterCutter = 47;

    /**
     * The print methods try these newer codes first and fall back to the older ones.
     */
    private static final int TRANSACTION_doPrintNew = 37;
    private static final int TRANSACTION_doPrintUTF8New = 38;
    private static final int TRANSACTION_setMCUReady = 39;
    private static final int TRANSACTION_getMCUReady = 40;
    private static final int TRANSACTION_doCutterStep = 41;

    private KeRuYunPrinterManager() {
    }

    public static KeRuYunPrinterManager getInstance() {
        if (instance == null) {
            synchronized (KeRuYunPrinterManager.class) {
                if (instance == null) {
                    instance = new KeRuYunPrinterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so concurrent callers cannot issue overlapping binds; it returns early while
     * the binder is alive and ignores a null context. Only the application context is kept, so the
     * binding is not tied to an Activity's lifetime.
     */
    public synchronized void init(Context ctx) {
        if (isBound && mRemote != null && mRemote.isBinderAlive()) {
            return;
        }
        if (ctx == null) return;
        this.context = ctx.getApplicationContext();
        try {
            Intent intent = new Intent("com.keruyun.usartprotocol.server.AIDL_SERVICE");
            intent.setPackage("com.keruyun.usartprotocol.server");
            // A true result only means the bind request was accepted; mRemote is set later in
            // onServiceConnected.
            boolean bound = this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, "绑定客如云 UsartProtocolService 结果: " + bound);
        } catch (Exception e) {
            Log.e(TAG, "绑定客如云 UsartProtocolService 失败", e);
        }
    }

    /**
     * Android delivers these callbacks on the main thread.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mRemote = service;
            isBound = true;
            Log.i(TAG, "客如云 UsartProtocolService 连接成功！");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both makes isConnected() false, so the next print or cash-box call calls
            // init again.
            mRemote = null;
            isBound = false;
            Log.w(TAG, "客如云 UsartProtocolService 已断开连接！");
        }
    };

    /**
     * isBinderAlive also catches a dead remote process before onServiceDisconnected has been
     * delivered.
     */
    public boolean isConnected() {
        return isBound && mRemote != null && mRemote.isBinderAlive();
    }

    /**
     * A rebind is attempted only if an earlier init stored a context; because binding is
     * asynchronous, that retry usually does not connect within this same call. Null or empty data
     * returns false without a transaction.
     */
    public boolean doPrint(byte[] data) {
        if (!isConnected() && context != null) init(context);
        if (!isConnected() || data == null || data.length == 0) {
            Log.w(TAG, "客如云打印服务不可用或数据为空");
            return false;
        }
        boolean result = invokePrintCode(TRANSACTION_doPrintNew, data);
        if (!result) {
            Log.w(TAG, "");
            result = invokePrintCode(TRANSACTION_doPrint, data);
        }
        return result;
    }

    /**
     * Same flow as doPrint, using the UTF-8 codes 38 then 26.
     */
    public boolean doPrintUTF8(byte[] data) {
        if (!isConnected() && context != null) init(context);
        if (!isConnected() || data == null || data.length == 0) return false;
        boolean result = invokePrintCode(TRANSACTION_doPrintUTF8New, data);
        if (!result) {
            Log.w(TAG, "");
            result = invokePrintCode(TRANSACTION_doPrintUTF8, data);
        }
        return result;
    }

    /**
     * Any exception, whether a transport failure or one rethrown by readException, is logged and
     * yields false, which lets the callers try their fallback code. Both parcels are recycled in
     * finally on every path.
     */
    private boolean invokePrintCode(int transactionCode, byte[] data) {
        boolean result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(data);
            mRemote.transact(transactionCode, _data, _reply, 0);
            _reply.readException();
            result = (_reply.readInt() != 0);
            Log.i(TAG, "客如云 print transact (" + transactionCode + "" + data.length + "" + result);
        } catch (Exception e) {
            Log.e(TAG, "客如云 print transact (" + transactionCode + "", e);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    /**
     * Unlike the print calls, this does not retry init. It sends the fixed ints 1 and 0 and counts
     * any non-negative reply as success, whereas the other calls require a nonzero reply.
     */
    public boolean cutPaper() {
        if (!isConnected()) return false;

        boolean success = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(1);
            _data.writeInt(0);

            mRemote.transact(TRANSACTION_doCutterStep, _data, _reply, 0);
            _reply.readException();

            int result = _reply.readInt();
            success = (result >= 0);
            Log.i(TAG, "客如云 doCutterStep (Code 41) 触发完成, 返回: " + result);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return success;
    }

    /**
     * Sends a single int 1; a nonzero reply means success.
     */
    public boolean openCashBox() {
        if (!isConnected() && context != null) init(context);
        if (!isConnected()) return false;

        boolean success = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(1);
            mRemote.transact(TRANSACTION_openCashBox, _data, _reply, 0);
            _reply.readException();
            success = (_reply.readInt() != 0);
            Log.i(TAG, "客如云 openCashBox (Code 8) 触发完成, 返回: " + success);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return success;
    }

    /**
     * Returns -1 when not connected or when the transaction fails, otherwise the raw status int
     * from the service; finally still recycles the parcels after the return value is read.
     */
    public int getPrinterStatus() {
        if (!isConnected()) return -1;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(TRANSACTION_getPrinterStatus, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return -1;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public boolean openBuzzer(int duration) {
        if (!isConnected()) return false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A non-positive duration is sent as 1; the three ints after it are fixed.
            _data.writeInt(duration <= 0 ? 1 : duration);
            _data.writeInt(1);
            _data.writeInt(50);
            _data.writeInt(50);
            mRemote.transact(TRANSACTION_openBuzzer, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
