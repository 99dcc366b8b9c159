/*
 * Shows and hides one shared loading popup through a lazily created singleton. The current popup
 * is kept in an instance field so that a later hide call can dismiss it.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class PostUtils {
    private static PostUtils postUtils = null;
    private BasePopupView popupView;
    public PostUtils() {
    }
    public static PostUtils getInstance() {
        if (null == postUtils) {
            postUtils = new PostUtils();
        }
        return postUtils;
    }

    public void showLoading(Context context, boolean isShow) {
        showLoading(context,isShow,"");
    }

    /**
     * A null or empty title becomes the default loading text, and a show request is ignored while
     * a popup is already visible. Each popup closes itself after 2000 ms, but only if it is still
     * the current one, so an earlier popup's timer never closes a newer popup. new Handler() binds
     * to the calling thread's Looper, so callers need a thread that has one.
     */
    public void showLoading(Context context, boolean isShow, String title) {
        if(TextUtils.isEmpty(title)){
            title = "加载中";
        }
        if (isShow) {
            if (null != context&&!isDialogShow()) {
                final BasePopupView shown = new XPopup.Builder(context)
                        .asLoading(title).show();
                popupView = shown;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popupView == shown && isDialogShow()) {
                            popupView.dismiss();
                            popupView = null;
                        }
                    }
                },2000);
            }
        } else {
            if (isDialogShow()) {
                popupView.dismiss();
                popupView = null;
            }
        }
    }

    private boolean isDialogShow() {
        return null != popupView && popupView.isShow();
    }




}
