/*
 * Draws a circular progress ring in two styles and two sizes, read from XML attributes and
 * changeable at run time. The constructor reads style and size, then initSize turns the size into
 * stroke widths and radii that onMeasure and onDraw both read, so a size change must rerun
 * initSize before layout. updateProgress stores a percent and redraws, and onDraw turns it into a
 * clockwise arc from the top. One Paint is reused for every shape, so each branch sets colour,
 * width and style before drawing.
 */
package com.sunmi.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sunmi.widget.R;
import com.sunmi.widget.util.Util;

public class PercentView extends View {

    /**
     * setStyle ignores any value other than these two, and the constructor takes ORANGE_STYLE when
     * the attribute is absent.
     */
    public static final int ORANGE_STYLE = 1;// 橙色样式
    public static final int WHITE_STYLE = 2;// 白色样式

    /**
     * Any value other than LITTLE_SIZE, even one read from XML, is measured and drawn as the large
     * form.
     */
    public static final int LARGE_SIZE = 2;// 大尺寸
    public static final int LITTLE_SIZE = 1;// 小尺寸

    private Paint mPaint;//画笔

    private int mStyle;//当前的样式
    private int mSize;// 当前的尺寸

    private int mInnerWidth;//内圈的宽度
    /**
     * Both outer values are zero for the small size and are read only by the large form's
     * measurement and white drawing.
     */
    private int mOuterWidth;//外圈的宽度
    private int mInnerRadius;//内圈的半径
    private int mOuterRadius;//外圈的半径
    /**
     * Stroke width of the progress arc, twice the track width in both sizes, so the arc overlaps
     * the track circle.
     */
    private int mPercentWidth;//进度的宽度

    /**
     * Decoded once here and drawn only in the large orange style.
     */
    private Bitmap mBgBitmap;//背景图片

    /**
     * Kept so initSize can run again from setSize after construction.
     */
    private Context mContext;

    private int mProgress = 0;// 当前进度

    public PercentView(Context context) {
        this(context, null);
    }


    public PercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // 拿到相关的自定义属性的值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentView);
        mStyle = typedArray.getInt(R.styleable.PercentView_percent_style, ORANGE_STYLE);
        mSize = typedArray.getInt(R.styleable.PercentView_percent_size, LITTLE_SIZE);
        // 进行资源回收
        typedArray.recycle();
        // Software rendering is needed for the shadow layer drawn around the large white ring,
        // since hardware-accelerated drawing ignores shadows on shapes on older platform levels.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        // 初始化一些长度
        initSize();
        // 初始化一些资源
        mBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_loading);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    // 根据参数初始化一些长度参数
    private void initSize() {
        // For the small form onMeasure asks for twice the radius plus stroke, 2 × (10.67 + 1.33) =
        // 24 dp across, and for the large form 2 × (39.33 + 0.67) = 80 dp plus 40 px.
        mInnerWidth = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 1.33f : 2.67f);
        mOuterWidth = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 0 : 0.67f);
        mInnerRadius = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 10.67f : 21.33f);
        mOuterRadius = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 0 : 39.33f);
        mPercentWidth = Util.dp2px(mContext, mSize == LITTLE_SIZE ? 2.67f : 5.33f);
    }

    /**
     * 更新进度
     *
     * @param percent 当前的进度
     */
    public void updateProgress(int percent) {
        // No range check is made, so the sweep is always percent times 3.6 degrees; 25 gives a
        // quarter ring and 100 a full one.
        mProgress = percent;
        invalidate();
    }

    /**
     * 设置当前的样式
     */
    public void setStyle(int style) {
        if (style != ORANGE_STYLE && style != WHITE_STYLE) {
            return;
        }
        mStyle = style;
        invalidate();
    }

    /**
     * 设置当前的尺寸
     */
    public void setSize(int size) {
        if (size != LARGE_SIZE && size != LITTLE_SIZE) {
            return;
        }
        mSize = size;
        // 重新计算尺寸参数
        initSize();
        // Measured size depends on mSize, so a new layout pass is needed here, while setStyle only
        // needs a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The large form adds 20 px on each side beyond the outer ring, space that the shadow
        // drawn in onDraw can fall into.
        int realWidth = (mSize == LITTLE_SIZE ? (mInnerRadius + mInnerWidth) : (mOuterRadius + mOuterWidth + 20)) * 2;
        int realHeight = (mSize == LITTLE_SIZE ? (mInnerRadius + mInnerWidth) : (mOuterRadius + mOuterWidth + 20)) * 2;
        int measuredWidth = measureDimension(realWidth, widthMeasureSpec);
        int measuredHeight = measureDimension(realHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public int measureDimension(int realLength, int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // An exact spec smaller than the drawing is overridden, so the view never clips its ring;
        // a drawing of 80 px with an exact 60 px spec measures 80. AT_MOST and UNSPECIFIED both
        // use the drawing size and ignore the parent limit.
        if (specMode == MeasureSpec.EXACTLY) {
            result = Math.max(realLength, specSize);
        } else {
            result = realLength;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 移动画布原点
        canvas.translate(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        if(mSize == LITTLE_SIZE){
            mPaint.setStrokeWidth(mInnerWidth);
            if(mStyle == ORANGE_STYLE){
                mPaint.setColor(getContext().getResources().getColor(R.color.bg_circle));
                canvas.drawCircle(0,0,mInnerRadius,mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.orange));
                mPaint.setStrokeWidth(mPercentWidth);
                // The arc radius is shifted inward so its outer edge meets the track's outer edge.
                // With radius 10, track 2 and arc 4, the arc centre sits at 10 + 1 − 2 = 9 and
                // spans 7 to 11, while the track spans 9 to 11. Starting at −90 degrees puts zero
                // progress at the top.
                canvas.drawArc(-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),
                        (mInnerRadius+mInnerWidth/2-mPercentWidth/2),(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-90,(mProgress*3.6f),false,mPaint);
            }else{
                mPaint.setColor(getContext().getResources().getColor(R.color.translucent_white_70));
                canvas.drawCircle(0,0,mInnerRadius,mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.white));
                mPaint.setStrokeWidth(mPercentWidth);
                canvas.drawArc(-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),
                        (mInnerRadius+mInnerWidth/2-mPercentWidth/2),(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-90,(mProgress*3.6f),false,mPaint);
            }
        }else{
            if(mStyle == ORANGE_STYLE){
                // The bitmap's half width and half height are subtracted so the image is centred
                // on the translated origin.
                canvas.drawBitmap(mBgBitmap, -mBgBitmap.getWidth() / 2, -mBgBitmap.getHeight() / 2, mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.bg_circle));
                // Style is reset to stroke because the shared Paint may still hold the fill style
                // from a previous white large draw.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mInnerWidth);
                canvas.drawCircle(0,0,mInnerRadius,mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.orange));
                mPaint.setStrokeWidth(mPercentWidth);
                canvas.drawArc(-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),
                        (mInnerRadius+mInnerWidth/2-mPercentWidth/2),(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-90,(mProgress*3.6f),false,mPaint);
            }else{
                mPaint.setColor(getContext().getResources().getColor(R.color.translucent_white_70));
                mPaint.setStrokeWidth(mOuterWidth*2);
                // The shadow sits 3 × mOuterWidth below the ring with a blur radius of 10. It is
                // cleared right after the ring so the fill and later strokes draw without it.
                mPaint.setShadowLayer(10,0,mOuterWidth*3,getContext().getResources().getColor(R.color.translucent_white_55));
                canvas.drawCircle(0,0,mOuterRadius,mPaint);
                mPaint.clearShadowLayer();
                mPaint.setColor(getContext().getResources().getColor(R.color.orange));
                // The filled disc reaches the outer ring's stroke centre, so it covers the ring's
                // inner half and only the outer band shows as a border.
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(0,0,mOuterRadius,mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.translucent_white_70));
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mInnerWidth);
                canvas.drawCircle(0,0,mInnerRadius,mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.white));
                mPaint.setStrokeWidth(mPercentWidth);
                canvas.drawArc(-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-(mInnerRadius+mInnerWidth/2-mPercentWidth/2),
                        (mInnerRadius+mInnerWidth/2-mPercentWidth/2),(mInnerRadius+mInnerWidth/2-mPercentWidth/2),-90,(mProgress*3.6f),false,mPaint);
            }
        }
    }
}
