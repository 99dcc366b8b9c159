/*
 * Keeps the arguments of one offer and runs the download from the dialog. onCreate fills the views
 * bound by ButterKnife. onClick either dismisses the dialog or starts UploadAppProxy.download,
 * whose main-thread callbacks update the bar and text and at the end try install. Whether
 * onContinue runs after a decline or after a started install is left to
 * PosVersionUpdatePolicy.canContinueToLogin, given the force flag and whether an install began.
 */
package cn.velrelin.ishequ.androidpos.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.velrelin.ishequ.androidpos.R;

/**
 * Offers a newer version: "立即更新" downloads it with progress and starts the installer; "以后再说"
 * goes on without it, and is hidden when the update is forced.
 */
public class VersionUpdateDialog extends Dialog {
    TextView title;
    ProgressBar progressBar;
    TextView progressTv;
    TextView sureTv;
    TextView cancelTv;

    private final Activity activity;
    private final String titleText;
    private final String content;
    private final boolean force;
    private final String apkUrl;
    private final Runnable onContinue;
    /**
     * Blocks a second download from repeated taps. It is set on the tap on sure and cleared in
     * onDone, both on the main thread.
     */
    private boolean downloading;

    public VersionUpdateDialog(Activity activity, String titleText, String content, boolean force,
                               String apkUrl, Runnable onContinue) {
        super(activity);
        this.activity = activity;
        this.titleText = titleText;
        this.content = content;
        this.force = force;
        this.apkUrl = apkUrl;
        this.onContinue = onContinue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version_update);
        ButterKnife.bind(this);
        // The dialog is not cancelable, so Back or an outside touch cannot close it and skip both
        // paths that run onContinue.
        setCancelable(false);
        title.setText(titleText);
        // progressTv first shows the release notes, then the download status.
        progressTv.setText(TextUtils.isEmpty(content) ? "是否立即更新？" : content);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        cancelTv.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    void onClick(View view) {
        if (view == cancelTv) {
            dismiss();
            // The second argument, false, tells the policy that no install was started.
            if (PosVersionUpdatePolicy.canContinueToLogin(force, false)) {
                onContinue.run();
            }
        } else if (view == sureTv && !downloading) {
            downloading = true;
            // Both buttons are disabled during the download, so a decline cannot dismiss the
            // dialog while callbacks still write to its views.
            sureTv.setEnabled(false);
            cancelTv.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            progressTv.setText("正在下载 0%");
            UploadAppProxy.download(activity, apkUrl, new UploadAppProxy.ProgressListener() {
                @Override
                public void onProgress(int percent) {
                    progressBar.setProgress(percent);
                    progressTv.setText("正在下载 " + percent + "%");
                }

                @Override
                public void onDone(java.io.File apk) {
                    downloading = false;
                    // A null file means the download failed. install is called only when there is
                    // a file, and a false result from it also counts as failure.
                    boolean installed = apk != null && UploadAppProxy.install(activity, apk);
                    if (!installed) {
                        progressTv.setText("下载失败，请重试");
                        // Re-enabling both buttons lets the user retry or, when the cancel button
                        // is visible, decline.
                        sureTv.setEnabled(true);
                        cancelTv.setEnabled(true);
                        return;
                    }
                    progressTv.setText("下载完成，正在安装");
                    // If the policy allows it, the dialog closes and the app goes on while the
                    // installer runs; otherwise the dialog stays open showing the install text.
                    if (PosVersionUpdatePolicy.canContinueToLogin(force, true)) {
                        dismiss();
                        onContinue.run();
                    }
                }
            });
        }
    }
}
