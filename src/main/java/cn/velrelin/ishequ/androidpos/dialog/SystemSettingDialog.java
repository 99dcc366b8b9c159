/*
 * Shows a two-tab settings dialog for receipt printing and the colour theme. Current values are
 * read from PrinterConfigHelper and ThemeManager into the widgets when the dialog is built, and
 * written back only when Save is pressed. onCreate sets the content view before initViews runs,
 * because every findViewById lookup needs that view. Tab clicks call switchTab, which highlights
 * one tab and shows its panel while hiding the other. The save handler writes each printer setting
 * and dismisses the dialog; it asks ThemeManager to switch and recreate the activity only when the
 * chosen theme differs from the one read at start-up.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.PrinterConfigHelper;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;

import com.xw.repo.XEditText;

public class SystemSettingDialog extends Dialog {
    /**
     * Host activity, used for resources, preference helpers and toasts. The test-print button also
     * checks whether it is a PosMainActivity so it can reach that activity's printer presenter.
     */
    private final Activity mActivity;

    // Tab Views
    private TextView tabPrinter, tabAppearance;
    private LinearLayout panelPrinter, panelAppearance;

    // Printer Config Views
    private AppCompatCheckBox cbAutoPrint;
    private Button btnTestPrint;
    private RadioGroup rgPaperWidth, rgPrinterType;
    private RadioButton rbPaper58mm, rbPaper80mm, rbPrinterSunmi, rbPrinterNet;
    private XEditText etHeaderShopName, etFooterText;

    // Theme & Save Views
    private RadioGroup rgThemeMode;
    private RadioButton rbThemeDark, rbThemeLight, rbThemeSystem;

    public SystemSettingDialog(Activity activity) {
        // Applies the alert_dialog style resource as the dialog's theme.
        super(activity, R.style.alert_dialog);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; once content has been added,
        // the window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_system_setting);
        // Tapping outside closes the dialog just like Close or Cancel, so any unsaved edits are
        // lost.
        setCanceledOnTouchOutside(true);

        initViews();
    }

    /**
     * 切换页签内容
     */
    private void switchTab(boolean isPrinterTab) {
        // The two branches mirror each other. The active tab gets the orange background and white
        // text, and the other tab loses its background and turns muted. GONE rather than INVISIBLE
        // lets the visible panel take all the space.
        if (isPrinterTab) {
            tabPrinter.setBackgroundResource(R.drawable.pos_orange_btn_shape);
            tabPrinter.setTextColor(mActivity.getResources().getColor(R.color.white));
            tabAppearance.setBackground(null);
            tabAppearance.setTextColor(mActivity.getResources().getColor(R.color.pos_text_muted));

            panelPrinter.setVisibility(View.VISIBLE);
            panelAppearance.setVisibility(View.GONE);
        } else {
            tabAppearance.setBackgroundResource(R.drawable.pos_orange_btn_shape);
            tabAppearance.setTextColor(mActivity.getResources().getColor(R.color.white));
            tabPrinter.setBackground(null);
            tabPrinter.setTextColor(mActivity.getResources().getColor(R.color.pos_text_muted));

            panelPrinter.setVisibility(View.GONE);
            panelAppearance.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // 页签与面板
        tabPrinter = findViewById(R.id.tab_setting_printer);
        tabAppearance = findViewById(R.id.tab_setting_appearance);
        panelPrinter = findViewById(R.id.panel_setting_printer);
        panelAppearance = findViewById(R.id.panel_setting_appearance);

        // switchTab is never called during setup, so the panel shown first is whichever one the
        // layout makes visible.
        if (tabPrinter != null && tabAppearance != null) {
            tabPrinter.setOnClickListener(v -> switchTab(true));
            tabAppearance.setOnClickListener(v -> switchTab(false));
        }

        // 打印机面板控件
        cbAutoPrint = findViewById(R.id.cb_auto_print);
        btnTestPrint = findViewById(R.id.btn_test_print);
        rgPaperWidth = findViewById(R.id.rg_paper_width);
        rbPaper58mm = findViewById(R.id.rb_paper_58mm);
        rbPaper80mm = findViewById(R.id.rb_paper_80mm);
        rgPrinterType = findViewById(R.id.rg_printer_type);
        rbPrinterSunmi = findViewById(R.id.rb_printer_sunmi);
        rbPrinterNet = findViewById(R.id.rb_printer_net);
        etHeaderShopName = findViewById(R.id.et_header_shop_name);
        etFooterText = findViewById(R.id.et_footer_text);

        // 外观皮肤面板控件
        rgThemeMode = findViewById(R.id.rg_theme_mode);
        rbThemeDark = findViewById(R.id.rb_theme_dark);
        rbThemeLight = findViewById(R.id.rb_theme_light);
        rbThemeSystem = findViewById(R.id.rb_theme_system);

        // 底部控制按钮
        TextView tvDialogClose = findViewById(R.id.tv_dialog_close);
        TextView btnCancelSetting = findViewById(R.id.btn_cancel_setting);
        Button btnSaveSetting = findViewById(R.id.btn_save_setting);
        TextView tvSettingShop = findViewById(R.id.tv_setting_shop);

        // 1. 初始化商户信息及数据回显
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        // Falls back to a fixed store name when no cashier is logged in or the cashier has no
        // default store name. This resolved name is shown in the header line and also passed to
        // getHeaderTitle below.
        String shopName = (user != null && user.getDefaultScName() != null) ? user.getDefaultScName() : "好街坊便民总站";
        if (tvSettingShop != null) {
            tvSettingShop.setText("授权门店：" + shopName);
        }

        // 自动打印小票复选框回显
        if (cbAutoPrint != null) {
            cbAutoPrint.setChecked(PrinterConfigHelper.isAutoPrint(mActivity));
        }

        // 票据纸宽回显
        String savedWidth = PrinterConfigHelper.getPaperWidth(mActivity);
        // Any saved width other than 80mm (case-insensitive), including null, selects 58mm. An
        // unknown value is therefore saved as 58mm on the next Save.
        if ("80mm".equalsIgnoreCase(savedWidth)) {
            rbPaper80mm.setChecked(true);
        } else {
            rbPaper58mm.setChecked(true);
        }

        // 打印机驱动模式回显
        String savedType = PrinterConfigHelper.getPrinterType(mActivity);
        // Only the exact string IP_SOCKET selects the network printer; any other value, including
        // null, checks the other printer option.
        if ("IP_SOCKET".equals(savedType)) {
            rbPrinterNet.setChecked(true);
        } else {
            rbPrinterSunmi.setChecked(true);
        }

        // 抬头自定义回显
        if (etHeaderShopName != null) {
            etHeaderShopName.setText(PrinterConfigHelper.getHeaderTitle(mActivity, shopName));
        }

        // 页脚自定义回显
        if (etFooterText != null) {
            etFooterText.setText(PrinterConfigHelper.getFooterText(mActivity));
        }

        // 2. 绑定控件点击事件及联动
        if (btnTestPrint != null) {
            btnTestPrint.setOnClickListener(v -> {
                // 发送测试指令
                if (mActivity instanceof PosMainActivity) {
                    ((PosMainActivity) mActivity).getPrinterPresenter().printTestReceipt();
                    Toast.makeText(mActivity, "已发送测试打印指令", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "当前页面无法调起打印服务", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // 3. 皮肤回显
        String currentMode = ThemeManager.getSavedThemeMode(mActivity);
        // Only LIGHT and SYSTEM are matched; null or any other value shows DARK, which is also the
        // default when saving.
        if ("LIGHT".equals(currentMode)) {
            rbThemeLight.setChecked(true);
        } else if ("SYSTEM".equals(currentMode)) {
            rbThemeSystem.setChecked(true);
        } else {
            rbThemeDark.setChecked(true);
        }

        // 4. 关闭/取消按钮
        if (tvDialogClose != null) tvDialogClose.setOnClickListener(v -> dismiss());
        if (btnCancelSetting != null) btnCancelSetting.setOnClickListener(v -> dismiss());

        // 5. 保存设置及应用切换
        if (btnSaveSetting != null) {
            btnSaveSetting.setOnClickListener(v -> {
                // 1. 写入自动打印状态
                if (cbAutoPrint != null) {
                    PrinterConfigHelper.setAutoPrint(mActivity, cbAutoPrint.isChecked());
                }

                // 2. 写入纸宽
                String selectedWidth = (rbPaper80mm != null && rbPaper80mm.isChecked()) ? "80mm" : "58mm";
                PrinterConfigHelper.setPaperWidth(mActivity, selectedWidth);

                // 3. 写入驱动类型
                String selectedType = (rbPrinterNet != null && rbPrinterNet.isChecked()) ? "IP_SOCKET" : "SUNMI_INTERNAL";
                PrinterConfigHelper.setPrinterType(mActivity, selectedType);

                // 4. 写入抬头及页脚
                if (etHeaderShopName != null && etHeaderShopName.getText() != null) {
                    PrinterConfigHelper.setHeaderTitle(mActivity, etHeaderShopName.getText().toString().trim());
                }
                if (etFooterText != null && etFooterText.getText() != null) {
                    PrinterConfigHelper.setFooterText(mActivity, etFooterText.getText().toString().trim());
                }

                // 判断主题模式
                String selectedMode = "DARK";
                if (rbThemeLight.isChecked()) {
                    selectedMode = "LIGHT";
                } else if (rbThemeSystem.isChecked()) {
                    selectedMode = "SYSTEM";
                }

                // The dialog is dismissed before any theme switch, so it is not left attached to
                // an activity that may be recreated next.
                dismiss();

                // Recreation runs only when the mode changed, for example DARK at open and LIGHT
                // chosen. Saving with the same mode just shows a toast and keeps the activity.
                if (!selectedMode.equals(currentMode)) {
                    Toast.makeText(mActivity, "配置已保存，正在刷新界面...", Toast.LENGTH_SHORT).show();
                    ThemeManager.switchThemeAndRecreate(mActivity, selectedMode);
                } else {
                    Toast.makeText(mActivity, "系统与打印机设置已保存", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
