/*
 * Draws an animated circular loading indicator: a track circle with a 90-degree arc whose start
 * angle comes from an endless linear ValueAnimator, so the arc turns once every 800 ms. The size
 * setting picks the dimensions that initSize computes, and both onMeasure and onDraw use them. The
 * style setting only picks the colours and extra layers drawn in onDraw. The animator runs from
 * construction and is then started or cancelled by setVisibility and by window attach/detach; each
 * update stores the angle and invalidates the view.
 */
package com.sunmi.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sunmi.widget.R;
import com.sunmi.widget.util.Util;

/**
 * The loading view
 */
public class LoadingView extends View {

    /**
     * Values for mSize. The checks in initSize, onMeasure and onDraw test only for LITTLE_SIZE, so
     * any other value is measured and drawn as large.
     */
    public static final int LARGE_SIZE = 2;
    public static final int LITTLE_SIZE = 1;
    /**
     * Values for mStyle. onDraw treats any value other than ORANGE_STYLE as the white style.
     */
    public static final int ORANGE_STYLE = 1;
    public static final int WHITE_STYLE = 2;

    private Context mContext;
    /**
     * Background picture
     */
    private Bitmap mBgBitmap;
    private int mStyle;
    private int mSize;

    private int mInnerWidth;    // inner circle's width
    private int mInnerRadius;   // inner circle's radius
    /**
     * Both outer values are zero in little size, where only the inner circle and arc are drawn.
     * Large size uses them to measure the view and to draw the outer ring in the white style.
     */
    private int mOuterWidth;    // outer circle's width
    private int mOuterRadius;   // outer circle's radius

    /**
     * Start of the arc in degrees, from 0 to 360. The animator's update listener writes it and
     * onDraw reads it.
     */
    private float mStartAngle;

    private ValueAnimator mLoadingAnimator;

    private Paint mPaint;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        mContext = context;

        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        mStyle = typed.getInt(R.styleable.LoadingView_loading_style, ORANGE_STYLE);
        mSize = typed.getInt(R.styleable.LoadingView_loading_size, LITTLE_SIZE);
        typed.recycle();

        // A software layer makes the shadow layer set on the large white ring in onDraw render,
        // because hardware-accelerated canvases on older platforms ignore shadow layers on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Must run before the first measure, which reads the radii and widths set here.
        initSize();

        mBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_loading);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        // The value goes from 0 to 360 linearly over 800 ms. At 200 ms it is 90, so the arc has
        // turned a quarter circle.
        mLoadingAnimator = ValueAnimator.ofFloat(0, 360).setDuration(800);
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the angle and redraws; the view keeps no other animation
                // state.
                mStartAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Spinning starts at construction. After that, setVisibility and window attach/detach
        // start or cancel it.
        mLoadingAnimator.start();
    }

    private void initSize() {
        // Little size uses a 1.33 dp stroke on a 10.67 dp radius. Large size uses a 2.67 dp stroke
        // on a 21.33 dp radius, plus a 0.67 dp outer ring of radius 39.33 dp.
        mInnerWidth = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 1.33f : 2.67f);
        mOuterWidth = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 0 : 0.67f);
        mInnerRadius = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 10.67f : 21.33f);
        mOuterRadius = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 0 : 39.33f);
    }

    /**
     * Set the loading view style
     * @param style ORANGE_STYLE or WHITE_STYLE
     */
    public void setStyle(int style) {
        // Unknown styles are ignored and the current style is kept. Only a redraw follows, because
        // style does not affect size.
        if (style != ORANGE_STYLE && style != WHITE_STYLE) {
            return;
        }
        mStyle = style;
        invalidate();
    }

    /**
     * Set the loading view size
     * @param size LARGE_SIZE or LITTLE_SIZE
     */
    public void setSize(int size) {
        if (size != LARGE_SIZE && size != LITTLE_SIZE) {
            return;
        }
        mSize = size;
        // A size change alters the radii, so they are recomputed and a new layout is requested
        // before the redraw.
        initSize();
        requestLayout();
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding cancels the animator so no frames are invalidated while the view is not visible;
        // showing starts it again.
        if (visibility == View.VISIBLE) {
            mLoadingAnimator.start();
        } else {
            mLoadingAnimator.cancel();
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps an animation that is already running, such as the one started
        // in the constructor, from being started again on attach.
        if (getVisibility() == View.VISIBLE && !mLoadingAnimator.isStarted()) {
            mLoadingAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before detach stops update callbacks from invalidating a detached view.
        mLoadingAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the side length. Little size uses the inner radius plus its stroke width; large
        // size uses the outer radius plus its width plus a 20 px margin. The value is doubled for
        // each dimension.
        int radius = mSize == LITTLE_SIZE ? mInnerRadius + mInnerWidth
                : mOuterRadius + mOuterWidth + 20;
        setMeasuredDimension(measureDimension(radius * 2, widthMeasureSpec),
                measureDimension(radius * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre, so every circle and arc below is drawn around (0,
        // 0).
        canvas.translate(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        if (mSize == LITTLE_SIZE) {
            mPaint.setStrokeWidth(mInnerWidth);
            if (mStyle == ORANGE_STYLE) {
                mPaint.setColor(getContext().getResources().getColor(R.color.bg_circle));
                canvas.drawCircle(0, 0, mInnerRadius, mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.orange));
                // The bounding box of the inner circle; the arc sweeps 90 degrees from
                // mStartAngle. Passing false means no lines are drawn to the centre.
                canvas.drawArc(-mInnerRadius, -mInnerRadius, mInnerRadius, mInnerRadius, mStartAngle,
                         90, false, mPaint);
            } else {
                mPaint.setColor(getContext().getResources().getColor(R.color.translucent_white_70));
                canvas.drawCircle(0, 0, mInnerRadius, mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.white));
                canvas.drawArc(-mInnerRadius, -mInnerRadius, mInnerRadius, mInnerRadius, mStartAngle,
                        90, false, mPaint);
            }
        } else {
           if (mStyle == ORANGE_STYLE) {
               // Centres the background bitmap on the origin by offsetting it by half its width
               // and height.
               canvas.drawBitmap(mBgBitmap, -mBgBitmap.getWidth() / 2, -mBgBitmap.getHeight() / 2, mPaint);
               mPaint.setColor(getContext().getResources().getColor(R.color.bg_circle));
               // The style is set back to stroke because the large white branch switches the
               // shared paint to FILL partway through its drawing.
               mPaint.setStyle(Paint.Style.STROKE);
               mPaint.setStrokeWidth(mInnerWidth);
               canvas.drawCircle(0, 0, mInnerRadius, mPaint);
               mPaint.setColor(getContext().getResources().getColor(R.color.orange));
               canvas.drawArc(-mInnerRadius, -mInnerRadius, mInnerRadius, mInnerRadius, mStartAngle,
                        90, false, mPaint);
           } else {
               mPaint.setColor(getContext().getResources().getColor(R.color.translucent_white_70));
               // The outer ring is drawn with twice the outer width, with a shadow of blur radius
               // 10 offset downward by three outer widths.
               mPaint.setStrokeWidth(mOuterWidth * 2);
               mPaint.setShadowLayer(10, 0, mOuterWidth * 3,
                       getContext().getResources().getColor(R.color.translucent_white_55));

               canvas.drawCircle(0, 0, mOuterRadius, mPaint);

               // The shadow is cleared here so that only the outer ring casts it, not the filled
               // disk or the inner circle and arc.
               mPaint.clearShadowLayer();

               mPaint.setColor(getContext().getResources().getColor(R.color.orange));
               mPaint.setStyle(Paint.Style.FILL);

               // Same radius as the outer ring but filled, so the orange disk fills the ring's
               // interior behind the inner track and arc.
               canvas.drawCircle(0, 0, mOuterRadius, mPaint);

               mPaint.setColor(getContext().getResources().getColor(R.color.translucent_white_70));
               mPaint.setStyle(Paint.Style.STROKE);
               mPaint.setStrokeWidth(mInnerWidth);
               canvas.drawCircle(0, 0, mInnerRadius, mPaint);


               mPaint.setColor(getContext().getResources().getColor(R.color.white));
               canvas.drawArc(-mInnerRadius, -mInnerRadius, mInnerRadius, mInnerRadius, mStartAngle,
                       90, false, mPaint);
           }
        }
    }

    public int measureDimension(int defaultSize, int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // must display designated size
        if (mode == MeasureSpec.EXACTLY){
            // An exact spec gets the larger of the requested size and the default, so the view
            // never becomes smaller than its drawing. An exact 30 with a default of 48 gives 48;
            // an exact 60 gives 60.
            result = Math.max(defaultSize, size);
        } else{
            // AT_MOST and UNSPECIFIED both get the default size, whatever upper bound is passed.
            result = defaultSize;
        }
        return result;
    }

}
