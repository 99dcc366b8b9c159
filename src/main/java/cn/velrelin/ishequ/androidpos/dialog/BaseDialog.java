package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;

/**
 * Base of the app's own dialogs. The layout is set and bound in onCreate, so a subclass may set
 * its fields after super(context) and still see them in initView().
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    private int mWidthDp;
    private int mHeightDp;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null && mWidthDp > 0) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = CommonUtils.dip2px(mContext, mWidthDp);
            lp.height = CommonUtils.dip2px(mContext, mHeightDp);
            window.setAttributes(lp);
        }
        initView();
    }

    /** Shows the dialog with the given size in dp. */
    public void showDialog(int widthDp, int heightDp) {
        mWidthDp = widthDp;
        mHeightDp = heightDp;
        show();
    }
}
