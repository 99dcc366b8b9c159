/*
 * Runs the cashier login screen. It restores the remember-password and auto-login toggles and the
 * last saved credentials from preferences, and lets the user pick or type the server base URL
 * through PosApiClient. It then sends the login and, on success, stores the token and cashier ids
 * in PosApiClient, preferences and Constant before opening PosMainActivity. ButterKnife must bind
 * the views in onCreate before any listener or helper touches them. Pressing back opens an exit
 * confirmation instead of leaving directly.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosLoginResp;
import cn.velrelin.ishequ.androidpos.constant.Constant;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.PermissionUtil;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

import com.xw.repo.XEditText;

public class LoginActivity extends BaseAct {
    /*手机号key*/
    public static String PHONE_KEY = "phone";
    /*密码KEY*/
    public static String PWD_KEY = "pwd";
    /**
     * Static, so the value outlives this activity instance; checkVersion sets it to false once
     * permissions are already granted at startup.
     */
    public static boolean isFirst = true;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.account_et)
    XEditText account_et;
    @BindView(R.id.input_pwd)
    XEditText input_pwd;
    @BindView(R.id.remember_pwd)
    AppCompatCheckBox remember_pwd;
    @BindView(R.id.auto_ogon)
    AppCompatCheckBox auto_ogon;
    @BindView(R.id.btn_server_setting)
    View btn_server_setting;
    @BindView(R.id.tv_current_server_url)
    TextView tv_current_server_url;
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    /**
     * Set only by initSp, together with autoLogin below; onCreate reads the same preferences into
     * locals instead.
     */
    boolean rememberPsw;
    boolean autoLogin;
    /**
     * Holds the delayed task that autoLogon posts, so it can be referenced after scheduling.
     */
    private Runnable runnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBar();
        setContentView(R.layout.activity_pos_login);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before any field below is used.
        ButterKnife.bind(this);
        // mContext has to be set here, because initPermission and the preference reads that follow
        // pass it on.
        mContext = this;

        tv_app_version.setText("版本 v1.1.4");

        initPermission();
        View loginCard = findViewById(R.id.layout_login_card);
        if (loginCard != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int cardWidth = CommonUtils.dip2px(this, 440);
            // Example: if dip2px gives 880 for 440 and 80 for 40, a 1080 px wide screen gets a
            // fixed 880 px card, while a 720 px screen keeps the layout's own width.
            if (screenWidth > cardWidth + CommonUtils.dip2px(this, 40)) {
                android.view.ViewGroup.LayoutParams lp = loginCard.getLayoutParams();
                lp.width = cardWidth;
                loginCard.setLayoutParams(lp);
            }
        }
        CommonViewUtils.getInputEnterResult(this, account_et);
        CommonViewUtils.getInputEnterResult(this, input_pwd);
        // Remember-password defaults to on. Unchecking it also blanks the stored phone and
        // password at once, not only at the next login.
        boolean rem = PreferencesUtil.getBoolean(mContext, Constant.REMEMBER_PSW_KEY, true);
        remember_pwd.setChecked(rem);
        remember_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferencesUtil.setBoolean(mContext, Constant.REMEMBER_PSW_KEY, isChecked);
            if (!isChecked) {
                PreferencesUtil.save(mContext, PHONE_KEY, "");
                PreferencesUtil.save(mContext, PWD_KEY, "");
            }
        });
        // Auto-login defaults to off, and each toggle is written straight back to preferences.
        boolean auto = PreferencesUtil.getBoolean(mContext, Constant.AUTO_LOGIN, false);
        auto_ogon.setChecked(auto);
        auto_ogon.setOnCheckedChangeListener((buttonView, isChecked) -> PreferencesUtil.setBoolean(mContext, Constant.AUTO_LOGIN, isChecked));
        // 预填上次用过的登录信息
        String lastPhone = PreferencesUtil.getString(mContext, PHONE_KEY);
        String lastPwd = PreferencesUtil.getString(mContext, PWD_KEY);
        // Prefill happens only when remembering is on and a phone is stored; the password is
        // copied even if it is empty. Otherwise an account field holding only whitespace is reset,
        // and the password is cleared with it.
        if (rem && !TextUtils.isEmpty(lastPhone)) {
            account_et.setText(lastPhone);
            input_pwd.setText(lastPwd);
        } else if (TextUtils.isEmpty(account_et.getText().toString().trim())) {
            account_et.setText("");
            input_pwd.setText("");
        }

        // 初始化服务器地址显示及设置弹窗
        updateServerUrlDisplay();
        if (btn_server_setting != null) {
            // 点击唤起服务器设置编辑弹窗
            btn_server_setting.setOnClickListener(v -> showServerSettingDialog());
        }

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postLogin();
            }
        });
    }

    /**
     * 刷新登录页显示当前服务器地址 (仅取域名或IP部分以防过长溢出)
     */
    private void updateServerUrlDisplay() {
        if (tv_current_server_url != null) {
            String url = PosApiClient.getInstance().getBaseUrl();
            String display = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
            tv_current_server_url.setText("服务器: " + display);
        }
    }

    /**
     * 手动配置服务器地址弹窗 (支持快捷地址切换)
     */
    private void showServerSettingDialog() {
        // The preset buttons only rewrite the text box; nothing is saved until the positive button
        // is pressed.
        String currentUrl = PosApiClient.getInstance().getBaseUrl();

        // 构建弹窗内容布局
        EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setText(currentUrl);
        editText.setSelection(editText.getText().length());
        editText.setTextColor(ContextCompat.getColor(this, R.color.pos_text_main));
        editText.setTextSize(14);
        editText.setPadding(32, 24, 32, 24);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 16, 32, 16);

        TextView tipView = new TextView(this);
        tipView.setText("点击快捷切换或手动输入其他服务器地址：");
        tipView.setTextColor(0xFF64748B);
        tipView.setTextSize(13);
        tipView.setPadding(0, 0, 0, 16);
        layout.addView(tipView);

        // 1. 新域名
        addPresetServerButton(layout, "正式运营 (新): https://www.pos-one.example", () -> {
            editText.setText("https://www.pos-one.example");
        });

        // 2. 原域名
        addPresetServerButton(layout, "正式运营 (原): https://dg.pos-two.example", () -> {
            editText.setText("https://dg.pos-two.example");
        });

        // 3. 内网 http://10.0.1.41:8601
        addPresetServerButton(layout, "内网测试: http://10.0.1.41:8601", () -> {
            editText.setText("http://10.0.1.41:8601");
        });

        // 4. 自定义输入（清空）
        addPresetServerButton(layout, "自定义其他地址 (清空手动输入)", () -> {
            // Leaves just the scheme prefix and puts the caret after it, so the user can type the
            // host straight away.
            editText.setText("http://");
            editText.setSelection(editText.getText().length());
            editText.requestFocus();
        });

        // 运行时当前编辑地址标签
        TextView curLabel = new TextView(this);
        curLabel.setText("当前生效服务器地址 (可自由修改)：");
        curLabel.setTextColor(0xFF94A3B8);
        curLabel.setTextSize(12);
        curLabel.setPadding(0, 16, 0, 8);
        layout.addView(curLabel);
        layout.addView(editText);

        new AlertDialog.Builder(this)
                .setTitle("收银服务器连接设置")
                .setView(layout)
                .setPositiveButton("保存并切换", (dialog, which) -> {
                    // Input is trimmed. An empty result is ignored without any message, and the
                    // previous server stays active.
                    String newUrl = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(newUrl)) {
                        PosApiClient.getInstance().setCustomServerUrl(newUrl);
                        updateServerUrlDisplay();
                        Toast.makeText(this, "已切换服务器地址至: " + newUrl, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Buttons are appended in call order, so the presets appear above the label and the edit box
     * that are added after them.
     */
    private void addPresetServerButton(LinearLayout layout, String text, Runnable onClick) {
        Button btn = new Button(this);
        btn.setText(text);
        btn.setTextSize(13);
        btn.setOnClickListener(v -> onClick.run());
        layout.addView(btn);
    }

    /**
     * Steps run in order: validate both fields, store or blank the credentials through saveSp,
     * then send the request. The credentials are therefore remembered even if the login fails.
     */
    private void postLogin() {
        if (account_et == null) {
            return;
        }
        String phone = account_et.getText().toString().trim();
        String pwd = input_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        saveSp(phone, pwd);
        showLoading();
        PosApiClient.getInstance().login(phone, pwd, new PosApiClient.ApiCallback<PosLoginResp>() {
            @Override
            public void onSuccess(PosLoginResp resp) {
                // Each result path ends the loading indicator that was started before the request.
                showLoading(false);
                // A response counts as success only with a non-empty token; the user object is
                // optional, and without it no shop or user ids are saved.
                if (resp != null && !TextUtils.isEmpty(resp.getToken())) {
                    PosApiClient.getInstance().saveToken(resp.getToken());

                    // The token is kept both in PosApiClient and under the "token" preference key.
                    PreferencesUtil.save(mContext, "token", resp.getToken());
                    // 保存收银员用户信息及门店
                    if (resp.getUser() != null) {
                        PosApiClient.getInstance().saveCashierUser(resp.getUser());
                        PreferencesUtil.save(mContext, "shopId", resp.getUser().getDefaultScId());
                        PreferencesUtil.save(mContext, "userId", resp.getUser().getId());
                        PreferencesUtil.save(mContext, "shopName", resp.getUser().getDefaultScName());
                        // The same shop and user ids are also copied into Constant's static fields
                        // for process-wide access.
                        Constant.shopId = resp.getUser().getDefaultScId();
                        Constant.userId = resp.getUser().getId();
                    }
                    Constant.ACCOUNT_STR = phone;

                    // 登录成功直接进入收银台主界面
                    Intent intent = new Intent(getApplicationContext(), PosMainActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so back from the
                    // main screen does not return here.
                    finish();
                } else {
                    showToast("登录响应异常，缺少Token");
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                showLoading(false);
                // Falls back to a generic failure text when the server gives no message.
                showToast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
            }
        });
    }


    /**
     * The outcome depends on the checkbox state at submit time. When it is unchecked, both stored
     * values are overwritten with empty strings.
     */
    private void saveSp(String phone, String pwd) {
        boolean isCheck = remember_pwd.isChecked();
        if (isCheck) {
            PreferencesUtil.save(mContext, PHONE_KEY, phone);
            PreferencesUtil.save(mContext, PWD_KEY, pwd);
        } else {
            PreferencesUtil.save(mContext, PHONE_KEY, "");
            PreferencesUtil.save(mContext, PWD_KEY, "");
        }
    }

    /**
     * checkVersion runs only when isHasPermission reports perList as granted; otherwise a runtime
     * request is made with request code 1003.
     */
    private void initPermission() {
        if (!PermissionUtil.isHasPermission(mContext, PermissionUtil.perList)) {
            PermissionUtil.requestPermission(this,
                    PermissionUtil.perList, 1003);
        } else {
            checkVersion();
        }
    }

    private void initSp() {
        rememberPsw = PreferencesUtil.getBoolean(mContext, Constant.REMEMBER_PSW_KEY, true);
        autoLogin = PreferencesUtil.getBoolean(mContext, Constant.AUTO_LOGIN, false);
        remember_pwd.setChecked(rememberPsw);
        auto_ogon.setChecked(autoLogin);
        setPsw(rememberPsw);
    }

    /**
     * With remember on, fills both fields from preferences and uses "1001" for each value that is
     * empty. With remember off, it blanks the stored pair through saveSp.
     */
    private void setPsw(boolean rem) {
        if (rem) {
            String phone = PreferencesUtil.getString(mContext, PHONE_KEY);
            String pwd = PreferencesUtil.getString(mContext, PWD_KEY);
            if (TextUtils.isEmpty(phone)) {
                phone = "1001";
            }
            if (TextUtils.isEmpty(pwd)) {
                pwd = "1001";
            }
            setText(account_et, phone);
            setText(input_pwd, pwd);
        } else {
            saveSp("", "");
        }
    }

    private void checkVersion() {
        // Its only effect is clearing the static isFirst flag.
        isFirst = false;
    }

    /**
     * Schedules the task only when Constant.isLogOut is false, autoLogin is set and both stored
     * values are non-empty. The task is posted to the account field and runs 600 ms later on the
     * UI thread.
     */
    private void autoLogon() {
        if (!Constant.isLogOut) {
            String phone = PreferencesUtil.getString(mContext, Constant.PHONE_KEY);
            String psw = PreferencesUtil.getString(mContext, Constant.PSW);
            if (autoLogin) {
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psw)) {
                    runnable = () -> {
                    };
                    account_et.postDelayed(runnable, 600);
                }
            }
        }
    }

    private void initBar() {
        // The layout extends behind the status and navigation bars, and both bars are tinted
        // semi-transparent black so content stays visible through them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.parseColor("#66000000"));
        getWindow().setNavigationBarColor(Color.parseColor("#66000000"));
    }

    /**
     * 弹出二次确认退出对话框：防止收银员误触返回键直接退出收银台
     */
    public void showExitConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle("退出提示")
                .setMessage("确定要退出便民收银系统吗？")
                .setPositiveButton("确认退出", (dialog, which) -> {
                    dialog.dismiss();
                    // Finishing the login activity is the only exit path offered on back.
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 辅助方法：判断退回键是否触发退出二次确认（返回 true 代表进入二次确认逻辑）
     */
    public static boolean shouldShowExitConfirmOnBack(boolean isFinishing) {
        // Returns its argument unchanged.
        return isFinishing;
    }

    @Override
    public void onBackPressed() {
        // The call passes true, so the confirmation dialog is always shown and super.onBackPressed
        // is never reached.
        if (shouldShowExitConfirmOnBack(true)) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }
}
