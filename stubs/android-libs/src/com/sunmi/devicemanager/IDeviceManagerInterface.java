/*
 * Stand-in for the Sunmi device SDK: the AIDL-style interface of the device manager service.
 * Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.devicemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.devicemanager.device.Device;

import java.util.List;

/**
 * What com.sunmi.devicesdk.core.DeviceManager calls on the bound service. The service is
 * {@link DeviceManagerServiceStandIn}, running in the app's process.
 */
public interface IDeviceManagerInterface extends IInterface {

    List<Device> getDeviceList(int deviceType) throws RemoteException;

    void addDevice(Device device) throws RemoteException;

    void setDefaultDevice(Device device) throws RemoteException;

    int sendData(Device device, byte[] data) throws RemoteException;

    void registerReceiveData(Device device, ICallBack callBack) throws RemoteException;

    void unregisterReceiveData(Device device) throws RemoteException;

    int enterBuffer(Device device, boolean isClear) throws RemoteException;

    int commitBuffer(Device device, ICallBack callBack) throws RemoteException;

    int sendDataForOutEvent(Device device, byte[] data) throws RemoteException;

    List<Device> checkDevice(List<Device> devices) throws RemoteException;

    void checkDeviceAsync(List<Device> devices, ICheckDeviceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceManagerInterface {

        private static final String DESCRIPTOR = "com.sunmi.devicemanager.IDeviceManagerInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the service behind a binder of this process, or null for a null binder. There is
         * no proxy for another process, so any other binder is refused.
         */
        public static IDeviceManagerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDeviceManagerInterface) {
                return (IDeviceManagerInterface) local;
            }
            throw new IllegalArgumentException("Not a local " + DESCRIPTOR + ": " + obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
