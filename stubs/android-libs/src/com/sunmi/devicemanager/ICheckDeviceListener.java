/*
 * Stand-in for the Sunmi device SDK: the AIDL-style listener of an asynchronous device check.
 * Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.devicemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.devicemanager.device.Device;

/**
 * Told once per checked device, then onComplete. Implemented by extending {@link Stub}; calls are
 * local, as in {@link ICallBack}.
 */
public interface ICheckDeviceListener extends IInterface {

    /**
     * @param code  0 when checked, -1 when the device was rejected
     * @param state the device's "state" attribute ("1" reachable, "0" not), or the error text
     */
    void onDeviceChecked(Device device, int code, String state) throws RemoteException;

    void onComplete() throws RemoteException;

    abstract class Stub extends Binder implements ICheckDeviceListener {

        private static final String DESCRIPTOR = "com.sunmi.devicemanager.ICheckDeviceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
