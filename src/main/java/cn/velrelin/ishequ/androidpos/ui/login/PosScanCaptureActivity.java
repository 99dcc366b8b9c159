/*
 * Runs a camera barcode scan on top of CaptureActivity and returns the decoded text to the caller.
 * On creation it applies the screen orientation, wires the back button, configures the capture
 * helper, and requests camera permission if it is missing. A granted permission resumes the
 * helper, while a denial shows a toast and closes the screen. The first non-empty result is sent
 * back as the "SCAN_RESULT" extra with RESULT_OK. The layout and view-id overrides tell the base
 * class which views to use.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import com.king.zxing.CaptureActivity;

/**
 * POS 专属扫码 Activity，继承自 CaptureActivity
 */
public class PosScanCaptureActivity extends CaptureActivity {
    
    /**
     * Matched in onRequestPermissionsResult; results for any other code go only to the superclass.
     */
    public static final int REQUEST_CODE_CAMERA_PERM = 0x2001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is applied before the custom views and the permission request are set up.
        ScreenOrientationHelper.applyOrientation(this);
        initCustomViews();
        checkAndRequestCameraPermission();
    }

    private void initCustomViews() {
        // 绑定顶部返回按钮
        View btnScanBack = findViewById(R.id.btn_scan_back);
        // If the layout lacks this id, the screen simply has no custom back handler.
        if (btnScanBack != null) {
            btnScanBack.setOnClickListener((v) -> finish());
        }

        // 设置扫码配置助手，启用蜂鸣音和震动反馈，支持反色识别，开启全屏扫码
        if (getCaptureHelper() != null) {
            getCaptureHelper()
                .playBeep(true)
                .vibrate(true)
                .supportLuminanceInvert(true)
                .fullScreenScan(true);
        }
    }

    private void checkAndRequestCameraPermission() {
        // Only asks when the permission is not yet granted; when it is already granted, nothing
        // more happens here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERM) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 重新恢复扫码监听
                if (getCaptureHelper() != null) {
                    // Resuming the helper lets the camera start now that access has been granted,
                    // without the user reopening the screen.
                    getCaptureHelper().onResume();
                }
            } else {
                Toast.makeText(this, "未授予相机权限，无法使用摄像头扫码", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        // 通过 "SCAN_RESULT" 回传扫码结果
        if (result != null && !result.isEmpty()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("SCAN_RESULT", result);
            // The caller reads the decoded text from the returned Intent under the key
            // "SCAN_RESULT".
            setResult(RESULT_OK, resultIntent);
            finish();
            return true;
        }
        return false;
    }

    // ========== 资源ID绑定 ==========

    @Override
    public int getLayoutId() {
        // The ids returned by the overrides below must all exist in this layout.
        return R.layout.activity_pos_scan_capture;
    }

    @Override
    public int getIvTorchId() {
        return R.id.ivTorch;
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

}
