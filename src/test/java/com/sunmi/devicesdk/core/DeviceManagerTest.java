package com.sunmi.devicesdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sunmi.devicemanager.DeviceManagerServiceStandIn;
import com.sunmi.devicemanager.device.Device;
import com.sunmi.devicemanager.exception.DeviceManagerException;
import com.sunmi.devicesdk.utils.ESCUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    /**
     * Every test gets the same instance, which is why the teardown step is needed.
     */
    private final DeviceManager manager = DeviceManager.getInstance();

    @After
    public void tearDown() {
        manager.destroy();
    }

    private DeviceManagerServiceStandIn connect() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceManagerServiceStandIn service = new DeviceManagerServiceStandIn();
        // Registers the service package, with a version name and code, in the shadow package
        // manager before the manager initialises.
        PackageInfo info = new PackageInfo();
        info.packageName = DeviceManagerServiceStandIn.SERVICE_PACKAGE;
        info.versionName = "1.0";
        info.versionCode = 19102301;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(DeviceManagerServiceStandIn.SERVICE_ACTION).setPackage(DeviceManagerServiceStandIn.SERVICE_PACKAGE),
                new ComponentName(DeviceManagerServiceStandIn.SERVICE_PACKAGE, DeviceManagerServiceStandIn.class.getName()),
                service);
        manager.initialization(app);
        // Robolectric posts the service-connected callback to the main looper, so the looper must
        // be idled before the manager can talk to the service.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void sendsDataStraightAndThroughTheBuffer() {
        DeviceManagerServiceStandIn service = connect();
        Device printer = new Device("uuid-1");
        printer.type = Device.TYPE_PRINTER;
        manager.addDevice(printer);

        // A result of 0 is the success code; nextLine(2) sends two LF bytes straight through.
        assertEquals(0, manager.sendData(printer, ESCUtil.nextLine(2)));
        assertEquals(0, manager.enterBuffer(printer, true));
        manager.sendData(printer, ESCUtil.feedDots(8));
        // The 8-dot feed is still held in the buffer, so the service has only the two LF bytes.
        assertEquals(2, service.getSentData(printer).length); // held in the buffer
        assertEquals(0, manager.commitBuffer(printer, null));
        // After the commit the service holds five bytes: the two LF bytes followed by ESC J 8.
        assertArrayEquals(new byte[]{ESCUtil.LF, ESCUtil.LF, ESCUtil.ESC, 0x4A, 8}, service.getSentData(printer));

        // a device without uuid needs a single valid type
        assertThrows(DeviceManagerException.class, () -> manager.sendData(new Device("", 0, 6), new byte[]{1}));
    }
}
