/*
 * Binds to a separate device manager service app and forwards device requests to it, holding one
 * instance for the whole process. `initialization` must run first: it starts a background
 * HandlerThread, keeps the application context and starts the bind, while `onServiceConnected`
 * fills `mService` later. Each forwarding method checks the device locally, then calls
 * `checkConnectionStatus`, then calls the remote interface. When the bind has not finished yet or
 * the remote call fails, the method returns a fallback (null, -1, -203 or the input list) instead
 * of a result. `destroy` stops the printer manager, the background thread and the binding, in that
 * order.
 */
package com.sunmi.devicesdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.devicemanager.ICallBack;
import com.sunmi.devicemanager.ICheckDeviceListener;
import com.sunmi.devicemanager.IDeviceManagerInterface;
import com.sunmi.devicemanager.device.Device;
import com.sunmi.devicemanager.exception.DeviceManagerException;
import com.sunmi.devicesdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static final String SERVICE_PACKAGE = "com.sunmi.devicemanager";
    private final static String SERVICE_ACTION = "com.sunmi.devicemanager.IDeviceManagerInterface";

    /**
     * Null until `onServiceConnected` runs, and set back to null on disconnect and in `destroy`;
     * `isConnect` reads only this field.
     */
    private IDeviceManagerInterface mService;
    private Context mContext;

    /**
     * Runs the bind retries and `checkDeviceAsync`; it is null before `initialization` and after
     * `destroy`.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * Read from the service app's package info each time a bind starts; `mVerCode` decides which
     * path `checkDeviceAsync` takes.
     */
    private String mVerName;
    private int mVerCode;

    private DeviceManager() {
    }

    /**
     * The JVM creates `instance` once, when the holder class is first used, so the first
     * `getInstance` call builds it without explicit locking.
     */
    private static class SingletonContainer {
        private static DeviceManager instance = new DeviceManager();
    }

    public static DeviceManager getInstance() {
        return SingletonContainer.instance;
    }

    /**
     * Does nothing before `initialization` or after `destroy`; the new-task flag is needed because
     * `mContext` is the application context, not an Activity.
     */
    public void startSettingActivity() {
        if (mContext != null) {
            mContext.startActivity(new Intent("com.sunmi.devicemanager.SettingActivity")
                    .setPackage(SERVICE_PACKAGE)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void setDebug(boolean isDebug) {
        LogUtils.setDebug(isDebug);
    }

    /**
     * A second call quits the previous thread before starting a new one; keeping only the
     * application context stops the instance from holding on to an Activity.
     */
    public void initialization(Context context) throws DeviceManagerException {
        if (context == null)
            throw new DeviceManagerException(-302, "parameter must be no null!");
        if (mHandlerThread != null) mHandlerThread.quitSafely();
        mHandlerThread = new HandlerThread("device_sdk_bg");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mContext = context.getApplicationContext();
        connectService();
    }

    /**
     * Binding is asynchronous: when this returns, `mService` may still be null until
     * `onServiceConnected` runs. If the service package is not installed, the method posts itself
     * again every 100 ms until the package appears or `destroy` clears the handler.
     */
    private void connectService() {
        PackageInfo info = getAppInfo(mContext, SERVICE_PACKAGE);
        if (info != null) {
            Intent intent = new Intent();
            intent.setPackage(SERVICE_PACKAGE);
            intent.setAction(SERVICE_ACTION);
            mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            LogUtils.d("sdk initialization.");
            mVerName = info.versionName;
            mVerCode = info.versionCode;
            LogUtils.d("VerName:" + mVerName + ",VerCode:" + mVerCode);
        } else {
            // service app not found yet, retry later
            mHandler.removeCallbacks(runConnectService);
            mHandler.postDelayed(runConnectService, 100);
        }
    }

    /**
     * Works only while `mContext` is set, so a second call does nothing; any exception is printed,
     * not thrown.
     */
    public void destroy() {
        try {
            if (mContext != null) {
                LogUtils.d("sdk destroy.");
                //  清理printmanager
                PrinterManager.getInstance().destroy();
                try {
                    if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
                    mHandlerThread.quitSafely();
                    // Joining makes sure no retry of `connectService` is still running on the old
                    // thread before the service is unbound.
                    mHandlerThread.join();
                    mHandlerThread = null;
                    mHandler = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mContext.unbindService(connection);
                mService = null;
                mContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A field rather than a new lambda each time, so `removeCallbacks` and `postDelayed` get the
     * same Runnable instance.
     */
    private Runnable runConnectService = this::connectService;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IDeviceManagerInterface.Stub.asInterface(service);
            LogUtils.d("Connection device manager service success.");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            LogUtils.d("Disconnection device manager service.");
        }
    };

    boolean isConnect() {
        return mService != null;
    }

    /**
     * Throws -205 when `initialization` has not run, and -208 when the service package is missing;
     * otherwise it starts a bind and returns. A normal return does not mean `mService` is set, so
     * the callers check `isConnect` again.
     */
    void checkConnectionStatus() throws DeviceManagerException {
        if (!isConnect()) {
            if (null == mContext || null == mHandler)
                throw new DeviceManagerException(-205, "This method need initialization DeviceManager!");
            connectService(); //尝试激活服务
            if (null == getAppInfo(mContext, SERVICE_PACKAGE))
                throw new DeviceManagerException(-208, "Equipment system not installed “Device Manager Service”!");
        }
    }

    /**
     * A device with a non-empty uuid passes whatever its type; one without a uuid must have a type
     * that `Device.checkType` accepts. The exception is unchecked, so no throws clause is needed
     * here.
     */
    void checkDevice(Device device) {
        if (null == device)
            throw new DeviceManagerException(-302, "Device isn't null!");
        if ((device.uuid == null || device.uuid.isEmpty()) && !device.checkType())
            throw new DeviceManagerException(-302, "Device parameter is error!");
    }

    Handler getBgHandler() {
        if (mHandler == null)
            throw new DeviceManagerException(-205, "This method need initialization DeviceManager!");
        return mHandler;
    }

    /**
     * Catches every Exception, including the initialization errors from `checkConnectionStatus`
     * and the NullPointerException raised while `mService` is still null, so the caller gets null
     * in all these cases.
     */
    List<Device> getDevice(int deviceType) throws DeviceManagerException {
        try {
            checkConnectionStatus();
            return mService.getDeviceList(deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only RemoteException is caught here, so check errors reach the caller; while the bind is
     * still pending, the call silently does nothing.
     */
    void addDevice(Device device) throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return;
            mService.addDevice(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void setDefaultDevice(Device device) throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return;
            mService.setDefaultDevice(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns -1 both while the bind is pending and when the remote call fails; otherwise it
     * returns the service's result.
     */
    int sendData(Device device, byte[] data) throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return -1;
            return mService.sendData(device, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    void registerReceiveData(Device device, ICallBack callBack) throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return;
            mService.registerReceiveData(device, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void unregisterReceiveData(Device device) throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return;
            mService.unregisterReceiveData(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * -203 is the fallback shared by `enterBuffer`, `commitBuffer` and `sendDataForOutEvent` when
     * the service is not bound or the remote call fails.
     */
    int enterBuffer(Device device, boolean isClear) {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return -203;
            return mService.enterBuffer(device, isClear);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -203;
    }

    int commitBuffer(Device device, ICallBack callBack) {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return -203;
            return mService.commitBuffer(device, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -203;
    }

    int sendDataForOutEvent(Device device, byte[] data) {
        checkDevice(device);
        try {
            checkConnectionStatus();
            if (!isConnect()) return -203;
            return mService.sendDataForOutEvent(device, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -203;
    }

    /**
     * Every device is checked before any remote call, so one bad device throws before anything is
     * sent. The input list comes back unchanged when it is empty, when the service is unbound,
     * when the call fails, or when the reply's size differs from the input's size.
     */
    List<Device> checkDevice(List<Device> oldList) {
        if (oldList == null || oldList.size() == 0) return oldList;
        for (Device d : oldList) checkDevice(d);
        try {
            checkConnectionStatus();
            if (!isConnect()) return oldList;
            List<Device> newList = mService.checkDevice(oldList);
            if (newList != null && newList.size() == oldList.size()) {
                return newList;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return oldList;
    }

    /**
     * Runs on the background thread, so errors here do not reach the caller; a null listener is
     * only logged. If the connection check fails, the listener is never called.
     */
    void checkDeviceAsync(List<Device> oldList, final ICheckDeviceListener listener) {
        // `mHandler` must already exist (after `initialization`); the caller returns at once and
        // all work below runs on the background thread.
        mHandler.post(() -> {
            try {
                checkConnectionStatus();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (oldList == null || oldList.size() == 0) {
                if (listener != null) {
                    try {
                        listener.onComplete();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            if (null == listener) {
                LogUtils.d("The parameter 'listener' cannot be empty.");
                return;
            }
            // In the older path this list holds one device at a time and is cleared after each
            // remote call; in the newer path it collects every device that passed the local check,
            // for one batched call.
            List<Device> unChecks = new ArrayList<>();
            for (Device d : oldList) {
                try {
                    checkDevice(d);
                    unChecks.add(d);
                    // older service versions have no async check, so check devices one by one
                    if (mVerCode < 19102301) {
                        List<Device> newList = mService.checkDevice(unChecks);
                        if (newList != null && newList.size() == 1)
                            listener.onDeviceChecked(newList.get(0), 0, newList.get(0).getAttr("state"));
                        else
                            listener.onDeviceChecked(d, 0, d.getAttr("state"));
                        unChecks.clear();
                    }
                } catch (Exception e) {
                    // A device that fails gets state "0" and code -1, with the exception text as
                    // the message. In the newer path only `checkDevice` can throw here, so the
                    // device never reaches the batch; in the older path the clear drops it.
                    e.printStackTrace();
                    if (mVerCode < 19102301) unChecks.clear();
                    try {
                        d.putAttr("state", "0");
                        listener.onDeviceChecked(d, -1, e.getMessage());
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Only the older path calls `onComplete` here; the newer path hands the listener to
            // the service. If the service is unbound at that point, the listener gets only the
            // failure reports.
            if (mVerCode < 19102301) {
                try {
                    listener.onComplete();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (!isConnect()) return;
                    mService.checkDeviceAsync(unChecks, listener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取指定包的信息（有没有、版本号等）
     */
    private PackageInfo getAppInfo(Context context, String packageName) {
        // Returns null when the package is not installed; callers use this both as an installed
        // check and as the source of the version numbers.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
