/*
 * Stand-in for the Sunmi device manager service: the system app that DeviceManager binds to. It is
 * a device, so this is a plain in-memory service that keeps the devices and the data sent to each.
 * Written for this project from the callers of com.sunmi.devicesdk.core.DeviceManager; not the
 * vendor's code.
 *
 * Using it in a Robolectric test (DeviceManager binds with action SERVICE_ACTION in package
 * SERVICE_PACKAGE, and only once that package is installed):
 *
 *   Application app = RuntimeEnvironment.getApplication();
 *   DeviceManagerServiceStandIn service = new DeviceManagerServiceStandIn();
 *   PackageInfo info = new PackageInfo();
 *   info.packageName = DeviceManagerServiceStandIn.SERVICE_PACKAGE;
 *   info.versionName = "1.0";
 *   info.versionCode = 19102301; // below 19102301 DeviceManager checks devices one by one
 *   shadowOf(app.getPackageManager()).installPackage(info);
 *   shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
 *           new Intent(DeviceManagerServiceStandIn.SERVICE_ACTION)
 *                   .setPackage(DeviceManagerServiceStandIn.SERVICE_PACKAGE),
 *           new ComponentName(DeviceManagerServiceStandIn.SERVICE_PACKAGE,
 *                   DeviceManagerServiceStandIn.class.getName()),
 *           service);
 *   DeviceManager.getInstance().initialization(app);
 *   shadowOf(Looper.getMainLooper()).idle(); // delivers onServiceConnected
 *
 * Then read service.getSentData(device), and play a device's answer with
 * service.deliverReceivedData(device, bytes).
 */
package com.sunmi.devicemanager;

import android.os.RemoteException;
import android.util.Log;

import com.sunmi.devicemanager.device.Device;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Devices are told apart by {@link Device#getId()} and kept as copies, as if they had crossed a
 * process boundary. A call about a device that was never added returns -1 where the method returns
 * an int. The state is guarded by this object's lock: DeviceManager also calls from its background
 * thread. Callbacks are called without the lock held.
 */
public class DeviceManagerServiceStandIn extends IDeviceManagerInterface.Stub {

    public static final String SERVICE_PACKAGE = "com.sunmi.devicemanager";
    public static final String SERVICE_ACTION = "com.sunmi.devicemanager.IDeviceManagerInterface";

    private static final String TAG = "DeviceManagerStandIn";
    private static final String ATTR_STATE = "state";

    private final List<Device> devices = new ArrayList<>();
    private final Map<String, ByteArrayOutputStream> sentData = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> buffers = new HashMap<>();
    private final Map<String, ICallBack> receivers = new HashMap<>();

    /**
     * Devices whose type has a bit of deviceType; Device.TYPE_NONE (0) gives all devices.
     */
    @Override
    public synchronized List<Device> getDeviceList(int deviceType) {
        List<Device> result = new ArrayList<>();
        for (Device d : devices) {
            if (deviceType == Device.TYPE_NONE || (d.type & deviceType) != 0) {
                result.add(d.clone());
            }
        }
        return result;
    }

    /** Adds the device, or replaces the one with the same id. */
    @Override
    public synchronized void addDevice(Device device) {
        Device copy = device.clone();
        int index = indexOf(device);
        if (index >= 0) {
            devices.set(index, copy);
        } else {
            devices.add(copy);
        }
        Log.i(TAG, "addDevice " + copy.getId() + " " + copy.name);
    }

    /** Makes the device (added if unknown) the only default one among devices of its type. */
    @Override
    public synchronized void setDefaultDevice(Device device) {
        if (indexOf(device) < 0) {
            addDevice(device);
        }
        String id = device.getId();
        for (Device d : devices) {
            if (d.type == device.type) {
                d.isDefault = d.getId().equals(id);
            }
        }
        Log.i(TAG, "setDefaultDevice " + id);
    }

    /** Sends to the device, or into its buffer while one is open. Returns 0. */
    @Override
    public synchronized int sendData(Device device, byte[] data) {
        if (indexOf(device) < 0) {
            return -1;
        }
        ByteArrayOutputStream buffer = buffers.get(device.getId());
        if (buffer != null) {
            buffer.write(data, 0, data.length);
            Log.i(TAG, "sendData (buffered) " + device.getId() + " " + data.length + " bytes");
        } else {
            sent(device).write(data, 0, data.length);
            Log.i(TAG, "sendData " + device.getId() + " " + data.length + " bytes");
        }
        return 0;
    }

    @Override
    public synchronized void registerReceiveData(Device device, ICallBack callBack) {
        receivers.put(device.getId(), callBack);
        Log.i(TAG, "registerReceiveData " + device.getId());
    }

    @Override
    public synchronized void unregisterReceiveData(Device device) {
        receivers.remove(device.getId());
        Log.i(TAG, "unregisterReceiveData " + device.getId());
    }

    /**
     * Opens the device's buffer; an open one is kept unless isClear. Returns 0.
     */
    @Override
    public synchronized int enterBuffer(Device device, boolean isClear) {
        if (indexOf(device) < 0) {
            return -1;
        }
        String id = device.getId();
        if (isClear || !buffers.containsKey(id)) {
            buffers.put(id, new ByteArrayOutputStream());
        }
        Log.i(TAG, "enterBuffer " + id + " clear=" + isClear);
        return 0;
    }

    /**
     * Sends the buffered data to the device and closes the buffer; returns 0, or -1 when no buffer
     * is open. The stand-in device gives no answer through callBack.
     */
    @Override
    public synchronized int commitBuffer(Device device, ICallBack callBack) {
        ByteArrayOutputStream buffer = buffers.remove(device.getId());
        if (indexOf(device) < 0 || buffer == null) {
            return -1;
        }
        byte[] data = buffer.toByteArray();
        sent(device).write(data, 0, data.length);
        Log.i(TAG, "commitBuffer " + device.getId() + " " + data.length + " bytes");
        return 0;
    }

    /** Sends straight to the device, past any open buffer. Returns 0. */
    @Override
    public synchronized int sendDataForOutEvent(Device device, byte[] data) {
        if (indexOf(device) < 0) {
            return -1;
        }
        sent(device).write(data, 0, data.length);
        Log.i(TAG, "sendDataForOutEvent " + device.getId() + " " + data.length + " bytes");
        return 0;
    }

    /**
     * Returns copies with the attribute "state" set to "1" for added devices and "0" for others.
     */
    @Override
    public synchronized List<Device> checkDevice(List<Device> list) {
        List<Device> result = new ArrayList<>();
        for (Device d : list) {
            Device copy = d.clone();
            copy.putAttr(ATTR_STATE, indexOf(d) >= 0 ? "1" : "0");
            result.add(copy);
        }
        return result;
    }

    /**
     * Checks as {@link #checkDevice(List)} and tells the listener, on the calling thread, each
     * device with code 0 and its state, then onComplete.
     */
    @Override
    public void checkDeviceAsync(List<Device> list, ICheckDeviceListener listener) throws RemoteException {
        for (Device d : checkDevice(list)) {
            listener.onDeviceChecked(d, 0, d.getAttr(ATTR_STATE));
        }
        listener.onComplete();
    }

    /** Everything sent to the device so far (empty if nothing). */
    public synchronized byte[] getSentData(Device device) {
        ByteArrayOutputStream out = sentData.get(device.getId());
        return out == null ? new byte[0] : out.toByteArray();
    }

    /**
     * Plays data coming from the device: hands it to the callback registered for the device.
     * Returns false when none is registered.
     */
    public boolean deliverReceivedData(Device device, byte[] data) throws RemoteException {
        ICallBack callBack;
        synchronized (this) {
            callBack = receivers.get(device.getId());
        }
        if (callBack == null) {
            return false;
        }
        callBack.onReceiveData(device, data);
        return true;
    }

    private int indexOf(Device device) {
        String id = device.getId();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private ByteArrayOutputStream sent(Device device) {
        return sentData.computeIfAbsent(device.getId(), k -> new ByteArrayOutputStream());
    }
}
