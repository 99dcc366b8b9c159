/*
 * Stand-in for the Sunmi device SDK: the AIDL-style callback through which the device manager
 * service hands data received from a device. Written for this project from its callers; not the
 * vendor's code.
 */
package com.sunmi.devicemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.devicemanager.device.Device;

/**
 * Implemented by extending {@link Stub}. Calls are local: the stand-in service runs in the app's
 * process, so there is no proxy for another process.
 */
public interface ICallBack extends IInterface {

    void onReceiveData(Device device, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ICallBack {

        private static final String DESCRIPTOR = "com.sunmi.devicemanager.ICallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
