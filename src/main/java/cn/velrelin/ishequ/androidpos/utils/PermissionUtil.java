/*
 * Checks and requests run-time permissions through the AndroidX compat helpers. A caller checks
 * with isHasPermission before calling requestPermission, and the answer comes back to the activity
 * under the given request code.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    /** The run-time permissions the cashier asks for: the camera scanner. */
    public static String[] perList = {Manifest.permission.CAMERA};

    /**
     * Returns true only if every listed permission is granted, and stops at the first one that is
     * not. An empty array counts as granted.
     */
    public static boolean isHasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
