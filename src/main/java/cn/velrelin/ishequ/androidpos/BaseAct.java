/*
 * Gives each screen shared helpers. onCreate records the activity as mContext. showToast skips
 * empty messages. showLoading lazily builds one progress dialog that cannot be cancelled and
 * reuses it for every later call. The setText helpers turn null into an empty string. onDestroy
 * hides the dialog, so subclasses that override it must call super.
 */
package cn.velrelin.ishequ.androidpos;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: a context field, toasts, a loading dialog and a text helper.
 */
public class BaseAct extends AppCompatActivity {

    /**
     * Set in onCreate, so a subclass can use it only after calling super.onCreate.
     */
    protected Context mContext;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean show) {
        if (show) {
            // Nothing is shown once the activity is finishing, since its window is about to go.
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new ProgressDialog(this);
                mLoadingDialog.setMessage("加载中...");
                mLoadingDialog.setCancelable(false);
            }
            // Repeated show calls do not stack: the single dialog is shown only while it is
            // hidden.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void setText(EditText editText, String text) {
        if (editText != null) {
            editText.setText(text == null ? "" : text);
            // Puts the cursor after the new text, e.g. after "12.50" the caret sits past the final
            // 0.
            editText.setSelection(editText.getText().length());
        }
    }

    public void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        showLoading(false);
        super.onDestroy();
    }
}
