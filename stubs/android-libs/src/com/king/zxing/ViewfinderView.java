/*
 * Stand-in for zxing-lite 1.x: the scan-frame view placed over the camera preview in the scan
 * layout. There is no camera here, so it draws nothing of its own. Written for this project from
 * its callers; not the library's code.
 */
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, inflated from the scan layout.
 */
public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
