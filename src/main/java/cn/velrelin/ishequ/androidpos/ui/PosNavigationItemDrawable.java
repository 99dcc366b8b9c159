/*
 * Draws a navigation item's background: a faint orange wash over the whole bounds, then a
 * brand-colour stripe along the left edge. Both layers are scaled by the alpha and tinted by the
 * color filter handed in through setAlpha and setColorFilter, each of which triggers a redraw.
 * Because the stripe is drawn second, it sits on top of the wash.
 */
package cn.velrelin.ishequ.androidpos.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import cn.velrelin.ishequ.androidpos.R;

/**
 * 导航项背景：左侧品牌色竖条 + 整项极淡填充。
 */
public final class PosNavigationItemDrawable extends Drawable {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB value whose alpha byte is 0x18; draw() replaces that byte with a value scaled by the
     * current alpha.
     */
    private final int bgColor = 0x18FF6A00;
    private final int stripeColor;
    private final float stripeWidth;
    private int alpha = 255;
    private ColorFilter colorFilter;

    public PosNavigationItemDrawable(Context context) {
        // Converted to pixels once; at density 2.0 the stripe is 7 px wide.
        stripeWidth = dp(context, 3.5f);
        stripeColor = context.getResources().getColor(R.color.pos_brand_orange);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        bgPaint.setColor(bgColor);
        // Keeps the wash proportional to the drawable's alpha: 255 gives 0x18 (24), and 128 gives
        // 128*24/255 = 12 after integer division.
        bgPaint.setAlpha(alpha * 0x18 / 255);
        bgPaint.setColorFilter(colorFilter);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, bgPaint);

        stripePaint.setColor(stripeColor);
        stripePaint.setAlpha(alpha);
        stripePaint.setColorFilter(colorFilter);
        canvas.drawRect(bounds.left, bounds.top, bounds.left + stripeWidth, bounds.bottom, stripePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static float dp(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
