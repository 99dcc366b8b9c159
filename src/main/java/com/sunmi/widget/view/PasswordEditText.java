/*
 * Turns an edit text into a row of fixed-count code boxes. onDraw takes over from the native
 * background and text: it centres the row and outlines each box. The box at the current text
 * length gets a darker outline and a blinking cursor. Each typed character, or a dot in secret
 * mode, is drawn in its box. A length filter caps input at the box count, and onTextChanged passes
 * the full text to the registered callback once that many characters are present. initSize derives
 * box and gap widths from the count; onMeasure and onSizeChanged widen the view to fit them and
 * set the box height.
 */
package com.sunmi.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.sunmi.widget.R;
import com.sunmi.widget.util.Util;

/**
 * 密码输入框
 */
public class PasswordEditText extends AppCompatEditText {

    private Context mContext;

    /**
     * The fill paint is shared. drawInputBox sets it to white for box interiors, then drawText
     * sets it to the text colour for the secret dots.
     */
    private Paint mFillPaint;
    private Paint mStrokePaint;
    private Paint mTextPaint;

    private Paint mCursorPaint;

    // 输入框宽高
    private int mInputBoxWidth;
    private int mInputBoxHeight;
    // 输入框之间间距
    private int mSpaceWidth;
    // 矩形圆角
    private int mRadius;
    // 需要的最小宽度
    private int mRequireWidth;
    // 输入的最大字符数
    private int mInputCount;

    /**
     * Reused for every box in each draw.
     */
    private RectF mRectF;

    /**
     * Left edge of the first box relative to the centred origin; onDraw recomputes it on every
     * draw.
     */
    private int mFirstX;

    private int mCursorWidth;
    private int mCursorHeight;

    // 是否显示光标
    private boolean isShowCursor = true;
    // 是否是密文显示
    private boolean isSecret;

    // 输入回调接口
    private InputCallback mCallback;

    public PasswordEditText(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setCursorVisible(true);
        // 去掉原生背景
        setBackground(null);
        setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        TypedArray typed = mContext.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        // Defaults to four boxes when the attribute is absent; secret mode defaults to showing
        // plain characters.
        mInputCount = typed.getInteger(R.styleable.PasswordEditText_input_count, 4);
        isSecret = typed.getBoolean(R.styleable.PasswordEditText_is_secret, false);
        typed.recycle();

        // Must come after mInputCount is read, since the box and gap widths depend on it.
        initSize();

        mStrokePaint = new Paint();
        mStrokePaint.setStrokeWidth(2);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setAntiAlias(true);

        mFillPaint = new Paint();
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);


        mTextPaint = new Paint();
        mTextPaint.setColor(mContext.getResources().getColor(R.color.text_black));
        mTextPaint.setTextSize(Util.sp2px(mContext, 26.67f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);

        mCursorPaint = new Paint();
        mCursorPaint.setColor(mContext.getResources().getColor(R.color.orange));
        // Uses the width that initSize set just above.
        mCursorPaint.setStrokeWidth(mCursorWidth);
        mCursorPaint.setAntiAlias(true);

        mRectF = new RectF();
        // Matches the threshold onMeasure compares against, so at the minimum height the boxes
        // fill the view less 2 px.
        setMinHeight(Util.dp2px(mContext, 68.67f));

        // Caps text length at the box count and replaces any filters already set.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(mInputCount)});

        // Turns off long-press, so a long press does not start text selection or open the paste
        // menu.
        setLongClickable(false);

    }

    private void initSize() {
        mRadius = Util.dp2px(mContext, 6.67f);
        // With six or fewer boxes, each box below six adds 4 dp to both the gap and the box width.
        // Four boxes give an 18.67 dp gap and 61.33 dp boxes; seven or more use the base 10.67 dp
        // and 53.33 dp.
        mSpaceWidth = Util.dp2px(mContext, mInputCount <= 6 ? 10.67f + (6 - mInputCount) * 4 : 10.67f);
        mInputBoxWidth = Util.dp2px(mContext, mInputCount <= 6 ? 53.33f + (6 - mInputCount) * 4 : 53.33f);

        mCursorWidth = Util.dp2px(mContext, 1.33f);
        mCursorHeight = Util.dp2px(mContext, 19.73f);
    }

    /**
     * 设置输入个数
     * @param count 输入的最大字符数
     */
    public void setInputCount(int count) {
        // The filter, the sizes and the layout are all refreshed, because the required width
        // depends on the count.
        mInputCount = count;
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(mInputCount)});
        initSize();
        requestLayout();
    }

    public void setSecret(boolean secret) {
        // Takes effect on the next draw; no redraw is requested here.
        isSecret = secret;
    }

    public void setInputCallback(InputCallback inputCallback) {
        mCallback = inputCallback;
    }

    public interface InputCallback {
        void input(String s);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Boxes fill the measured height less 2 px up to 68.67 dp; taller views keep the boxes at
        // 66.67 dp.
        if (getMeasuredHeight() <= Util.dp2px(mContext, 68.67f)) {
            mInputBoxHeight = getMeasuredHeight() - 2;
        } else {
            mInputBoxHeight = Util.dp2px(mContext, 66.67f);
        }
        // The row width is all the boxes plus the gaps between them. Four 61.33 dp boxes with
        // three 18.67 dp gaps need about 301.33 dp.
        mRequireWidth = (mInputBoxWidth * mInputCount + mSpaceWidth * (mInputCount - 1));
        if (getMeasuredWidth() < mRequireWidth) {
            setMeasuredDimension(mRequireWidth, getMeasuredHeight());
        }
        // Raises the width to at least the row width plus 4 px; any larger measured width is kept.
        if (getMeasuredWidth() < mRequireWidth + 4) {
            setMeasuredDimension(mRequireWidth + 4, getMeasuredHeight());
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats the measure logic against the new size, then requests another layout pass.
        if (getMeasuredHeight() <= Util.dp2px(mContext, 68.67f)) {
            mInputBoxHeight = getMeasuredHeight() - 2;
        } else {
            mInputBoxHeight = Util.dp2px(mContext, 66.67f);
        }
        mRequireWidth = (mInputBoxWidth * mInputCount + mSpaceWidth * (mInputCount - 1));
        if (getMeasuredWidth() < mRequireWidth) {
            setMeasuredDimension(mRequireWidth, getMeasuredHeight());
        }
        if (getMeasuredWidth() < mRequireWidth + 4) {
            setMeasuredDimension(mRequireWidth + 4, getMeasuredHeight());
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the view centre. super.onDraw is not called, so the native text and
        // cursor are not drawn.
        canvas.translate(getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        // Starts half the row width left of centre, so the row is centred horizontally.
        mFirstX = -mRequireWidth / 2;

        drawInputBox(canvas);

        drawText(canvas);

    }

    private void drawInputBox(Canvas canvas) {
        mFillPaint.setColor(mContext.getResources().getColor(R.color.white));
        isShowCursor = !isShowCursor;
        for (int i = 0; i < mInputCount; i++) {
            // Box i starts i box-plus-gap steps from the first edge and spans half the box height
            // above and below the centre line.
            mRectF.left = mFirstX + (mInputBoxWidth + mSpaceWidth) * i;
            mRectF.top = -mInputBoxHeight / 2;
            mRectF.right = mFirstX + (mInputBoxWidth + mSpaceWidth) * i + mInputBoxWidth;
            mRectF.bottom = mInputBoxHeight / 2;
            // 当前输入位置的框
            if (length() == i) {
                mStrokePaint.setColor(mContext.getResources().getColor(R.color.translucent_black_60));
                canvas.drawRoundRect(mRectF, mRadius, mRadius, mStrokePaint);
                canvas.drawRoundRect(mRectF, mRadius, mRadius, mFillPaint);
                if (isShowCursor) {
                    // A vertical cursor line at the box's horizontal centre, mCursorHeight tall
                    // and centred on the middle line.
                    canvas.drawLine(mFirstX + (mInputBoxWidth + mSpaceWidth) * i + mInputBoxWidth / 2,
                            -mCursorHeight / 2, mFirstX + (mInputBoxWidth + mSpaceWidth) * i + mInputBoxWidth / 2
                            , mCursorHeight / 2, mCursorPaint);
                }
            } else {
                mStrokePaint.setColor(mContext.getResources().getColor(R.color.translucent_black_86));
                canvas.drawRoundRect(mRectF, mRadius, mRadius, mStrokePaint);
                canvas.drawRoundRect(mRectF, mRadius, mRadius, mFillPaint);
            }
        }
    }

    private void drawText(Canvas canvas) {
        mFillPaint.setColor(mContext.getResources().getColor(R.color.text_black));
        // Draws one mark per entered character, in the box with the same index.
        for (int i = 0; i < length(); i++) {
            if (isSecret) {
                // Secret mode draws a dot of 6 px radius instead of the character.
                canvas.drawCircle(mFirstX + (mInputBoxWidth + mSpaceWidth) * i + mInputBoxWidth / 2, 0, 6, mFillPaint);
            } else {
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                // Ascent is negative, so descent minus ascent is the full text height. The
                // baseline sits a third of that height below centre, which places the glyph
                // roughly centred vertically.
                canvas.drawText(String.valueOf(getText().charAt(i)), mFirstX + (mInputBoxWidth + mSpaceWidth) * i + mInputBoxWidth / 2,
                        (fontMetrics.descent - fontMetrics.ascent) / 3, mTextPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // The length filter caps input at the count, so this fires on every change that leaves all
        // the boxes full.
        if (text.length() >= mInputCount) {
            if (null != mCallback) {
                mCallback.input(text.toString());
            }
        }
    }
}
