/*
 * Stand-in for the XEditText widget library: an EditText whose text changes can be followed through
 * one listener. Written for this project from its callers; not the library's code.
 */
package com.xw.repo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A plain AppCompatEditText plus {@link #setOnXTextChangeListener}, which forwards every text
 * change to the listener set last (null removes it).
 */
public class XEditText extends AppCompatEditText {

    private OnXTextChangeListener xTextChangeListener;
    private boolean watching;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        xTextChangeListener = listener;
        if (!watching) {
            watching = true;
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (xTextChangeListener != null) {
                        xTextChangeListener.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (xTextChangeListener != null) {
                        xTextChangeListener.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (xTextChangeListener != null) {
                        xTextChangeListener.afterTextChanged(s);
                    }
                }
            });
        }
    }

    public interface OnXTextChangeListener {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
