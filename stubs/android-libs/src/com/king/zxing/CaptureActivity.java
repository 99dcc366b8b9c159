/*
 * Stand-in for zxing-lite 1.x: the scan screen that apps subclass. There is no camera here: a code
 * is handed in through the Intent extra EXTRA_SCAN_CODE or CaptureHelper.onScanResult. Written for
 * this project from its callers; not the library's code.
 */
package com.king.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets its content view from {@link #getLayoutId()} and creates the {@link CaptureHelper}, which is
 * resumed, paused and destroyed with the activity.
 *
 * <p>A scanned code goes to {@link #onResultCallback(String)}. If that returns false, the activity
 * finishes with RESULT_OK and the code in the extra {@link #SCAN_RESULT}.
 *
 * <p>Feeding a code without a camera: either start the activity with the String extra
 * {@link #EXTRA_SCAN_CODE} (the code arrives when the activity resumes), or call
 * {@code getCaptureHelper().onScanResult(code)}.
 */
public class CaptureActivity extends AppCompatActivity {

    /** Intent extra (String) with a code to deliver as scanned once the activity resumes. */
    public static final String EXTRA_SCAN_CODE = "com.king.zxing.EXTRA_SCAN_CODE";

    /** Result extra holding the scanned code. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private CaptureHelper captureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        captureHelper = new CaptureHelper(this);
        String code = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_SCAN_CODE);
        if (code != null) {
            captureHelper.onScanResult(code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.onResume();
    }

    @Override
    protected void onPause() {
        captureHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        captureHelper.onDestroy();
        super.onDestroy();
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /**
     * Called with each scanned code. Return true when the code is handled here; false lets the
     * activity return it to its caller.
     */
    public boolean onResultCallback(String result) {
        return false;
    }

    /** The scan layout; 0 means none. */
    public int getLayoutId() {
        return 0;
    }

    /** Id of the torch button in the layout; unused without a camera. */
    public int getIvTorchId() {
        return View.NO_ID;
    }

    /** Id of the camera preview in the layout; unused without a camera. */
    public int getSurfaceViewId() {
        return View.NO_ID;
    }

    /** Id of the {@link ViewfinderView} in the layout; unused without a camera. */
    public int getViewfinderViewId() {
        return View.NO_ID;
    }

    void deliverResult(String result) {
        if (!onResultCallback(result)) {
            Intent data = new Intent();
            data.putExtra(SCAN_RESULT, result);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
