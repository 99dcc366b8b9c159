/*
 * Shows a full-screen splash screen, settles push-service consent and then routes the user onward.
 * onCreate sets the layout and binds the views, and ensureGetuiConsent then starts the flow,
 * either directly or after a one-time dialog choice. startAppFlow runs an automatic version check
 * whose callback, continueAppFlow, steps through two timed status texts before
 * navigateToNextScreen opens the main or login screen and finishes this activity. The
 * appFlowStarted flag and the isFinishing checks stop the chain from running twice or after the
 * activity closes.
 */
package cn.velrelin.ishequ.androidpos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.update.UploadAppProxy;

import com.igexin.sdk.PushManager;

public class SplashActivity extends BaseAct {

    /**
     * Tied to the main looper so the delayed steps update views on the UI thread; onDestroy
     * empties its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.tv_splash_tip)
    TextView tvSplashTip;
    @BindView(R.id.tv_splash_copyright)
    TextView tvSplashCopyright;
    /**
     * Set once startAppFlow has begun, so a second trigger does not repeat the version check.
     */
    private boolean appFlowStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        if (tvSplashCopyright != null) {
            tvSplashCopyright.setText("\u5c71\u4e1c\u667a\u6167\u793e\u533a\u5e73\u53f0\u5b98\u65b9\u652f\u6301 \u00b7 \u7248\u672c v1.1.4");
        }
        initStatusBar();
        ensureGetuiConsent();
    }

    private void initStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // An opaque ARGB colour for the status bar; the system-bar background flag added above is
        // what lets setStatusBarColor take effect.
        window.setStatusBarColor(0xFF0F172A);
    }

    private void startAppFlow() {
        if (appFlowStarted || isFinishing()) {
            return;
        }
        appFlowStarted = true;
        if (tvSplashTip != null) {
            tvSplashTip.setText("\u6b63\u5728\u68c0\u67e5\u6536\u94f6\u7aef\u66f4\u65b0...");
        }
        // continueAppFlow is passed as the continuation, so the splash moves on only when the
        // update proxy calls it back.
        UploadAppProxy.checkVersionAuto(this, this::continueAppFlow);
    }

    private void continueAppFlow() {
        if (isFinishing()) {
            return;
        }
        if (tvSplashTip != null) {
            tvSplashTip.setText("\u6b63\u5728\u52a0\u8f7d\u597d\u8857\u574a\u95e8\u5e97\u6536\u94f6\u6838\u5fc3...");
        }
        // Two chained delays: the tip text changes after 700 ms, and navigation runs 600 ms after
        // that, about 1.3 s after the callback. Each step rechecks isFinishing first.
        mHandler.postDelayed(() -> {
            if (isFinishing()) return;
            if (tvSplashTip != null) {
                tvSplashTip.setText("\u6b63\u5728\u8fde\u63a5\u597d\u8857\u574a\u95e8\u5e97\u7ec8\u7aef...");
            }
            mHandler.postDelayed(() -> {
                if (!isFinishing()) {
                    navigateToNextScreen();
                }
            }, 600);
        }, 700);
    }

    private void ensureGetuiConsent() {
        // In demo mode the consent dialog and the push initialization are both skipped.
        if (DemoModePolicy.isDemoMode(false, false)) {
            startAppFlow();
            return;
        }
        // A consent stored on an earlier run starts push and the flow without asking again.
        if (PreferencesUtil.getBoolean(this, "getui_privacy_consent", false)) {
            initializeGetui();
            startAppFlow();
            return;
        }

        // Back presses and outside taps cannot dismiss the dialog, so one button must be chosen.
        // Declining stores nothing, so the dialog appears again on the next launch.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("\u63a8\u9001\u670d\u52a1\u4e0e\u9690\u79c1\u8bf4\u660e")
                .setMessage("\u672c\u5e94\u7528\u4f7f\u7528\u4e2a\u63a8\u6d88\u606f\u63a8\u9001\u670d\u52a1\u63a5\u6536\u95e8\u5e97\u4e1a\u52a1\u63d0\u9192\u3002\u542f\u7528\u540e\uff0c\u4e2a\u63a8 SDK \u4f1a\u5904\u7406\u8bbe\u5907\u6807\u8bc6\u548c\u7f51\u7edc\u8fde\u63a5\u4fe1\u606f\uff0c\u7528\u4e8e\u751f\u6210\u63a8\u9001\u6807\u8bc6\u5e76\u9001\u8fbe\u6d88\u606f\u3002\u4f60\u53ef\u4ee5\u62d2\u7edd\uff0c\u6536\u94f6\u548c\u6838\u9500\u529f\u80fd\u4ecd\u53ef\u4f7f\u7528\uff0c\u4f46\u4e0d\u4f1a\u542f\u7528\u63a8\u9001\u3002\n\n"
                        + "\u4e2a\u63a8\u7528\u6237\u9690\u79c1\u653f\u7b56\uff1ahttps://docs.getui.com/privacy/")
                .setPositiveButton("\u540c\u610f\u5e76\u5f00\u542f\u63a8\u9001", (d, which) -> {
                    PreferencesUtil.setBoolean(this, "getui_privacy_consent", true);
                    initializeGetui();
                    startAppFlow();
                })
                .setNegativeButton("\u6682\u4e0d\u542f\u7528", (d, which) -> startAppFlow())
                .setCancelable(false)
                .create();
        // The message view is looked up once the dialog is showing; if it is absent, the link in
        // the text stays plain and unclickable.
        dialog.setOnShowListener(d -> {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) {
                Linkify.addLinks(message, Linkify.WEB_URLS);
                message.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
        dialog.show();
    }

    private void initializeGetui() {
        PushManager.getInstance().initialize(getApplicationContext());
    }

    private void navigateToNextScreen() {
        String token = PreferencesUtil.getString(this, "token");
        // Demo mode always opens PosMainActivity. Otherwise a non-empty stored token skips login,
        // and a missing or empty token opens LoginActivity.
        Class<?> destination = DemoModePolicy.destination(false, false) == DemoModePolicy.Destination.DEMO_HOME
                ? PosMainActivity.class
                : (!TextUtils.isEmpty(token) ? PosMainActivity.class : LoginActivity.class);
        startActivity(new Intent(this, destination));
        // Finishing takes the splash off the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
