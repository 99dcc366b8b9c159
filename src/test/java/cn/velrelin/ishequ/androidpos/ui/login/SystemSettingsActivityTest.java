package cn.velrelin.ishequ.androidpos.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.velrelin.ishequ.androidpos.R;

/** The standalone settings screen and the camera scan screen, started on their own. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsActivityTest {

    @Test
    public void settingsScreenIsDeclaredAndOpensOnItsBasicTab() throws Exception {
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), SystemSettingsActivity.class), 0);
        ActivityController<SystemSettingsActivity> controller = Robolectric.buildActivity(SystemSettingsActivity.class).setup();
        SystemSettingsActivity activity = controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tab_system).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_tab_printer).getVisibility());
        controller.destroy();
    }

    @Test
    public void scanScreenClosesWhenTheCameraIsRefused() {
        ActivityController<PosScanCaptureActivity> controller = Robolectric.buildActivity(PosScanCaptureActivity.class).setup();
        PosScanCaptureActivity activity = controller.get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(PosScanCaptureActivity.REQUEST_CODE_CAMERA_PERM,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("未授予相机权限，无法使用摄像头扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
