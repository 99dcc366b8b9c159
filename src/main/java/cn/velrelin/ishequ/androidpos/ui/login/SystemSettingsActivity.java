/*
 * Runs the POS settings screen: it loads stored preferences into three tabbed panels (basic
 * display, cashier and scanning, printer and receipt) and writes them back only when the top save
 * button is pressed, except for a few checkboxes that persist on every toggle. onCreate binds the
 * views, starts binding the built-in printer service, then calls initTabs, initData, initListeners
 * and updateReceiptPreview in that order, so restored values are set before any change listener
 * exists. Printer discovery and test printing run on worker threads and report back through
 * mainHandler. The fields sunmiPrinterService and activeScanTestDialog are shared between
 * callbacks, threads and the activity-result path. Saving a changed display scale returns to
 * PosMainActivity; any other save simply finishes.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.printer.EscPosBuilder;
import cn.velrelin.ishequ.androidpos.printer.KeRuYunPrinterManager;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.PosDisplayScaleManager;
import cn.velrelin.ishequ.androidpos.utils.PosOverSellPolicy;
import cn.velrelin.ishequ.androidpos.utils.PosProductImagePolicy;
import cn.velrelin.ishequ.androidpos.utils.PosSystemUiHelper;
import cn.velrelin.ishequ.androidpos.utils.PosZeroStockPolicy;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.PrinterConfigHelper;
import cn.velrelin.ishequ.androidpos.utils.ScanModeTestDialog;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 系统设置中心页面
 */
public class SystemSettingsActivity extends BaseAct {

    // --- Tab 按钮 ---
    @BindView(R.id.tab_system_btn) TextView tabSystemBtn;
    /**
     * The three tab buttons are restyled together by switchTab, so exactly one shows the active
     * style at a time.
     */
    @BindView(R.id.tab_cashier_btn) TextView tabCashierBtn;
    @BindView(R.id.tab_printer_btn) TextView tabPrinterBtn;

    // --- Tab 内容面板 ---
    @BindView(R.id.layout_tab_system) View layoutTabSystem;
    /**
     * Only one of these three panels is VISIBLE at once; switchTab sets the other two to GONE so
     * they take no space.
     */
    @BindView(R.id.layout_tab_cashier) View layoutTabCashier;
    @BindView(R.id.layout_tab_printer) LinearLayout layoutTabPrinter;

    // --- Tab 1: 基本设置 ---
    @BindView(R.id.rg_screen_orientation) RadioGroup rgScreenOrientation;
    /**
     * Checked state here mirrors the saved orientation string, which saveAllSettings maps back to
     * "landscape", "portrait" or "sensor".
     */
    @BindView(R.id.rb_orientation_landscape) RadioButton rbOrientationLandscape;
    @BindView(R.id.rb_orientation_portrait) RadioButton rbOrientationPortrait;
    @BindView(R.id.rb_orientation_sensor) RadioButton rbOrientationSensor;
    @BindView(R.id.rg_theme_mode) RadioGroup rgThemeMode;
    @BindView(R.id.rb_theme_system) RadioButton rbThemeSystem;
    @BindView(R.id.rb_theme_light) RadioButton rbThemeLight;
    @BindView(R.id.rb_theme_dark) RadioButton rbThemeDark;
    /**
     * The scale group is read by its checked id in saveAllSettings; the individual buttons are a
     * fallback when the group is not bound.
     */
    @BindView(R.id.rg_display_scale) RadioGroup rgDisplayScale;
    @BindView(R.id.rb_scale_small) RadioButton rbScaleSmall;
    @BindView(R.id.rb_scale_normal) RadioButton rbScaleNormal;
    @BindView(R.id.rb_scale_large) RadioButton rbScaleLarge;
    @BindView(R.id.cb_show_status_bar) CheckBox cbShowStatusBar;
    @BindView(R.id.cb_show_product_images) CheckBox cbShowProductImages;
    @BindView(R.id.cb_show_zero_stock) CheckBox cbShowZeroStock;
    @BindView(R.id.cb_allow_oversell) CheckBox cbAllowOversell;
    /**
     * The two-column container and its children are rearranged at runtime by
     * applyResponsiveSettingsLayout rather than left as inflated.
     */
    @BindView(R.id.layout_settings_columns) LinearLayout layoutSettingsColumns;
    @BindView(R.id.layout_settings_col_left) LinearLayout layoutSettingsColLeft;
    @BindView(R.id.view_settings_col_divider) View viewSettingsColDivider;
    @BindView(R.id.layout_settings_col_right) LinearLayout layoutSettingsColRight;
    @BindView(R.id.layout_settings_tab_bar) LinearLayout layoutSettingsTabBar;
    /**
     * Becomes true only after the user toggles the product-image checkbox, because it is reset
     * after initData restores the box and the listener is attached later; saveAllSettings passes
     * it to PosProductImagePolicy to decide whether to write the choice.
     */
    private boolean productImageChoiceChanged;

    /**
     * The device-info card is moved between the left and right columns depending on the layout, so
     * its parent is not fixed.
     */
    @BindView(R.id.card_device_info) View cardDeviceInfo;
    @BindView(R.id.tv_device_info) TextView tvDeviceInfo;

    // --- Tab 2: 收银与扫码 ---
    @BindView(R.id.rb_scan_gun) RadioButton rbScanGun;
    /**
     * The four scan-mode buttons are kept mutually exclusive by selectScanMode, and their order
     * maps to stored modes 1 (gun), 2 (camera), 3 and 4.
     */
    @BindView(R.id.rb_scan_camera) RadioButton rbScanCamera;
    @BindView(R.id.rb_scan_keruyun) RadioButton rbScanKeruyun;
    @BindView(R.id.rb_scan_sunmi) RadioButton rbScanSunmi;
    /**
     * Each test button is shown only while its matching scan mode is checked;
     * updateScanTestButtons enforces this.
     */
    @BindView(R.id.btn_scan_test_gun) TextView btnScanTestGun;
    @BindView(R.id.btn_scan_test_camera) TextView btnScanTestCamera;
    @BindView(R.id.btn_scan_test_keruyun) TextView btnScanTestKeruyun;
    @BindView(R.id.btn_scan_test_sunmi) TextView btnScanTestSunmi;

    @BindView(R.id.cb_scan_beep) CheckBox cbScanBeep;
    @BindView(R.id.cb_scan_auto_submit) CheckBox cbScanAutoSubmit;
    @BindView(R.id.cb_auto_open_cashbox) CheckBox cbAutoOpenCashbox;
    @BindView(R.id.cb_keep_cart_after_pay) CheckBox cbKeepCartAfterPay;

    // --- Tab 3: 打印机与小票 ---
    @BindView(R.id.cb_auto_print) CheckBox cbAutoPrint;
    /**
     * Changing the paper width re-renders the preview through the listener set in initListeners.
     */
    @BindView(R.id.rg_paper_width) RadioGroup rgPaperWidth;
    @BindView(R.id.rb_paper_58mm) RadioButton rbPaper58mm;
    @BindView(R.id.rb_paper_80mm) RadioButton rbPaper80mm;

    /**
     * The six channel buttons are checked and cleared together by setPrinterChannelChecked, which
     * keeps exactly one of them checked.
     */
    @BindView(R.id.rg_printer_channel) RadioGroup rgPrinterChannel;
    @BindView(R.id.rb_printer_none) RadioButton rbPrinterNone;
    @BindView(R.id.rb_printer_keruyun) RadioButton rbPrinterKeruyun;
    @BindView(R.id.rb_printer_sunmi) RadioButton rbPrinterSunmi;
    @BindView(R.id.rb_printer_net_discover) RadioButton rbPrinterNetDiscover;
    @BindView(R.id.rb_printer_net_ip) RadioButton rbPrinterNetIp;
    @BindView(R.id.rb_printer_bluetooth) RadioButton rbPrinterBluetooth;

    /**
     * Each per-channel test button first selects its channel and then prints, except the none
     * button which only shows a notice.
     */
    @BindView(R.id.btn_test_printer_none) TextView btnTestPrinterNone;
    @BindView(R.id.btn_test_printer_keruyun) TextView btnTestPrinterKeruyun;
    @BindView(R.id.btn_test_printer_sunmi) TextView btnTestPrinterSunmi;
    @BindView(R.id.btn_test_printer_net_discover) TextView btnTestPrinterNetDiscover;
    @BindView(R.id.btn_test_printer_net_ip) TextView btnTestPrinterNetIp;
    @BindView(R.id.btn_test_printer_bluetooth) TextView btnTestPrinterBluetooth;

    /**
     * Visible only while the IP channel is selected; see updateIpConfigVisibility.
     */
    @BindView(R.id.layout_ip_printer_config) LinearLayout layoutIpPrinterConfig;

    @BindView(R.id.et_printer_ip) EditText etPrinterIp;
    @BindView(R.id.et_printer_port) EditText etPrinterPort;
    /**
     * Shows either the currently bound channel or, after discovery, the scan report; both writers
     * overwrite the whole text.
     */
    @BindView(R.id.tv_found_printers_info) TextView tvFoundPrintersInfo;

    /**
     * Header and footer edits drive the live preview through a shared TextWatcher and also feed
     * the test print.
     */
    @BindView(R.id.et_header_shop_name) EditText etHeaderShopName;
    @BindView(R.id.et_footer_text) EditText etFooterText;
    @BindView(R.id.tv_preview_paper_tag) TextView tvPreviewPaperTag;
    @BindView(R.id.tv_receipt_preview_content) TextView tvReceiptPreviewContent;

    @BindView(R.id.btn_auto_find_printers) TextView btnAutoFindPrinters;
    @BindView(R.id.btn_test_print) TextView btnTestPrint;

    // --- Top Actions ---
    @BindView(R.id.btn_back_home) TextView btnBackHome;
    @BindView(R.id.btn_save_top) TextView btnSaveTop;

    /**
     * Set and cleared only by innerPrinterCallback; worker threads read it to decide whether the
     * built-in service is available, so null means not connected yet.
     */
    private SunmiPrinterService sunmiPrinterService;
    /**
     * Posts results from the discovery and test-print threads back to the main thread, where views
     * and toasts can be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Request code used when launching the camera scanner, matched again in onActivityResult.
     */
    private static final int REQ_CODE_SCAN_TEST = 1010;
    /**
     * Holds only the most recently opened test dialog, so a camera scan result is written into
     * that dialog and it can be dismissed when the activity is destroyed.
     */
    private ScanModeTestDialog activeScanTestDialog;

    /**
     * One shared formatter for the preview timestamp, the test receipt time and the scan-test
     * completion time, all formatted on the main thread.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Receives the connect and disconnect events from the built-in printer service binding and
     * keeps sunmiPrinterService in step with them.
     */
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            // Storing the service here is what later lets discovery report the channel and the
            // test print send raw bytes.
            sunmiPrinterService = service;
            Log.i("SystemSettings", "商米内置打印服务连接成功");
        }

        @Override
        protected void onDisconnected() {
            // Clearing the reference makes the next test print fall into the rebind branch instead
            // of calling a dead service.
            sunmiPrinterService = null;
            Log.w("SystemSettings", "商米内置打印服务断开");
        }
    };

    /**
     * The theme is applied before setContentView so the inflated views pick up the chosen theme's
     * colors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_system_settings);
        ButterKnife.bind(this);

        // Binding can throw on devices without the built-in printer service; the failure is
        // swallowed so the screen still opens and sunmiPrinterService simply stays null.
        try {
            InnerPrinterManager.getInstance().bindService(this, innerPrinterCallback);
        } catch (Throwable e) {}

        // Order matters: initData must restore checkbox states before initListeners attaches
        // listeners, otherwise restoring would write preferences and mark the product-image choice
        // as changed; the preview runs last so it reads the restored paper width and texts.
        initTabs();
        initData();
        initListeners();
        updateReceiptPreview();
    }

    /**
     * The scan test dialog is dismissed before the window goes away so it does not outlive its
     * activity, then the printer service binding is released.
     */
    @Override
    protected void onDestroy() {
        if (activeScanTestDialog != null) {
            activeScanTestDialog.dismiss();
        }
        super.onDestroy();
        // Unbinding may throw when the earlier bind failed or the service is not present, so the
        // error is ignored.
        try {
            if (innerPrinterCallback != null) {
                InnerPrinterManager.getInstance().unBindService(this, innerPrinterCallback);
            }
        } catch (Throwable e) {}
    }

    /**
     * Adapts the tab bar and the printer tab to portrait, wires tab clicks and opens the first
     * tab.
     */
    private void initTabs() {
        boolean portraitLayout = ScreenOrientationHelper.isPortrait(this);
        applyResponsiveTabs(portraitLayout);
        // In portrait the printer tab stacks its settings above its preview; with zero height and
        // weights 1.2 and 0.8 the settings get 60% and the preview 40% of the available height.
        if (portraitLayout) {
            if (layoutTabPrinter != null) {
                layoutTabPrinter.setOrientation(LinearLayout.VERTICAL);
            }
            View leftPanel = findViewById(R.id.scroll_printer_settings_left);
            View rightPanel = findViewById(R.id.layout_printer_preview_right);
            if (leftPanel != null && rightPanel != null) {
                // Fresh layout params replace the inflated ones, so the right margin used between
                // side-by-side panels is dropped and a 12dp bottom gap is used instead.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.2f);
                lp.rightMargin = 0;
                lp.bottomMargin = CommonUtils.dip2px(this, 12);
                leftPanel.setLayoutParams(lp);
                LinearLayout.LayoutParams rp2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.8f);
                rp2.leftMargin = 0;
                rightPanel.setLayoutParams(rp2);
            }
        }
        // Index 0, 1 and 2 match the panel order used by switchTab.
        tabSystemBtn.setOnClickListener(v -> switchTab(0));
        tabCashierBtn.setOnClickListener(v -> switchTab(1));
        tabPrinterBtn.setOnClickListener(v -> switchTab(2));

        // The screen always opens on the basic settings tab, regardless of which tab was used
        // last.
        switchTab(0);
    }

    /**
     * Sets tab labels, sizes and the tab bar's width for the current orientation; all values go
     * through dip2px so they scale with screen density.
     */
    private void applyResponsiveTabs(boolean portrait) {
        // Returns early when any tab button is missing, so no half-applied layout is possible.
        if (tabCashierBtn == null || tabPrinterBtn == null || tabSystemBtn == null) return;
        // Portrait uses shorter labels and zero-width buttons with weight 1 each, so the three
        // tabs split the bar equally with a 4dp gap between them.
        if (portrait) {
            tabSystemBtn.setText("基本设置");
            tabCashierBtn.setText("收银扫码");
            tabPrinterBtn.setText("小票打印");
            int h = CommonUtils.dip2px(this, 34);
            int pad = CommonUtils.dip2px(this, 2);
            int gap = CommonUtils.dip2px(this, 4);

            // The first tab gets no left margin so the row starts flush with the bar's padding.
            LinearLayout.LayoutParams lpSystem = new LinearLayout.LayoutParams(0, h, 1f);
            lpSystem.leftMargin = 0;
            tabSystemBtn.setLayoutParams(lpSystem);
            tabSystemBtn.setPadding(pad, 0, pad, 0);

            LinearLayout.LayoutParams lpCashier = new LinearLayout.LayoutParams(0, h, 1f);
            lpCashier.leftMargin = gap;
            tabCashierBtn.setLayoutParams(lpCashier);
            tabCashierBtn.setPadding(pad, 0, pad, 0);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, h, 1f);
            lp.leftMargin = gap;
            tabPrinterBtn.setLayoutParams(lp);
            tabPrinterBtn.setPadding(pad, 0, pad, 0);
            // The tab bar sits in a FrameLayout, hence FrameLayout params; in portrait it fills
            // the full width so the weighted tabs can stretch.
            if (layoutSettingsTabBar != null) {
                layoutSettingsTabBar.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                int pad8 = CommonUtils.dip2px(this, 8);
                layoutSettingsTabBar.setPadding(pad8, 0, pad8, 0);
            }
        } else {
            // Landscape uses longer labels with content-sized buttons, 20dp side padding and 12dp
            // gaps, and the bar wraps its content instead of filling the width.
            tabSystemBtn.setText("基本设置");
            tabCashierBtn.setText("收银与扫码设置");
            tabPrinterBtn.setText("打印机与小票预览");
            int h = CommonUtils.dip2px(this, 34);
            int gap = CommonUtils.dip2px(this, 12);
            int pad = CommonUtils.dip2px(this, 20);

            // WRAP_CONTENT widths let each tab size to its longer landscape label.
            LinearLayout.LayoutParams lpSystem = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, h);
            lpSystem.leftMargin = 0;
            tabSystemBtn.setLayoutParams(lpSystem);
            tabSystemBtn.setPadding(pad, 0, pad, 0);

            LinearLayout.LayoutParams lpCashier = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, h);
            lpCashier.leftMargin = gap;
            tabCashierBtn.setLayoutParams(lpCashier);
            tabCashierBtn.setPadding(pad, 0, pad, 0);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, h);
            lp.leftMargin = gap;
            tabPrinterBtn.setLayoutParams(lp);
            tabPrinterBtn.setPadding(pad, 0, pad, 0);
            if (layoutSettingsTabBar != null) {
                layoutSettingsTabBar.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
                int pad16 = CommonUtils.dip2px(this, 16);
                layoutSettingsTabBar.setPadding(pad16, 0, pad16, 0);
            }
        }
    }

    /**
     * Shows the panel for the given index and hides the other two; indexes other than 0 to 2 would
     * hide every panel and leave all tabs inactive.
     */
    private void switchTab(int index) {
        layoutTabSystem.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        layoutTabCashier.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        layoutTabPrinter.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        updateTabBtnStyle(tabSystemBtn, index == 0);
        updateTabBtnStyle(tabCashierBtn, index == 1);
        updateTabBtnStyle(tabPrinterBtn, index == 2);
    }

    /**
     * Active tabs get the primary button background, on-primary text color and fake bold; inactive
     * tabs revert all three so no style lingers after switching.
     */
    private void updateTabBtnStyle(TextView btn, boolean active) {
        if (active) {
            btn.setBackgroundResource(R.drawable.pos_orange_btn_shape);
            btn.setTextColor(ContextCompat.getColor(this, R.color.pos_text_on_primary));
            btn.getPaint().setFakeBoldText(true);
        } else {
            btn.setBackgroundResource(R.drawable.pos_sidebar_item_normal);
            btn.setTextColor(ContextCompat.getColor(this, R.color.pos_text_muted));
            btn.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Copies every stored setting into the widgets; unknown or missing stored values fall through
     * to each group's else branch, which acts as its default.
     */
    private void initData() {
        // 收银扫码状态
        int scanMode = PreferencesUtil.getInt(this, "key_scan_input_mode", 1);
        // Scan modes map 2 camera, 3 and 4 the device scanners, and anything else, including the
        // default 1, to the scan gun.
        if (scanMode == 2) {
            rbScanCamera.setChecked(true);
        } else if (scanMode == 3) {
            rbScanKeruyun.setChecked(true);
        } else if (scanMode == 4) {
            rbScanSunmi.setChecked(true);
        } else {
            rbScanGun.setChecked(true);
        }
        // Beep and auto-submit default to on when passed true here, and keep-cart defaults to off.
        cbScanBeep.setChecked(PreferencesUtil.getBoolean(this, "key_scan_beep_enable", true));
        cbScanAutoSubmit.setChecked(PreferencesUtil.getBoolean(this, "key_scan_auto_submit", true));

        // 收银及打印配置
        cbAutoOpenCashbox.setChecked(PreferencesUtil.getBoolean(this, "key_auto_open_cashbox", true));
        cbKeepCartAfterPay.setChecked(PreferencesUtil.getBoolean(this, "key_keep_cart_after_pay", false));

        // 打印机与小票配置回显
        cbAutoPrint.setChecked(PrinterConfigHelper.isAutoPrint(this));
        // Only an exact "80mm" match (case-insensitive) selects the wide paper; any other value
        // shows 58mm.
        String paperWidth = PrinterConfigHelper.getPaperWidth(this);
        if ("80mm".equalsIgnoreCase(paperWidth)) {
            rbPaper80mm.setChecked(true);
        } else {
            rbPaper58mm.setChecked(true);
        }

        // Stored printer type strings are the same ones saveAllSettings writes; an unrecognized or
        // empty type selects the none channel.
        String printerType = PrinterConfigHelper.getPrinterType(this);
        if ("KERUYUN_INTERNAL".equalsIgnoreCase(printerType)) {
            setPrinterChannelChecked(rbPrinterKeruyun);
        } else if ("SUNMI_INTERNAL".equalsIgnoreCase(printerType)) {
            setPrinterChannelChecked(rbPrinterSunmi);
        } else if ("NET_DISCOVER".equalsIgnoreCase(printerType)) {
            setPrinterChannelChecked(rbPrinterNetDiscover);
        } else if ("IP_SOCKET".equalsIgnoreCase(printerType)) {
            setPrinterChannelChecked(rbPrinterNetIp);
        } else if ("BLUETOOTH".equalsIgnoreCase(printerType)) {
            setPrinterChannelChecked(rbPrinterBluetooth);
        } else {
            setPrinterChannelChecked(rbPrinterNone);
        }

        // The port is stored as a number and shown as text, so saveAllSettings has to parse it
        // back.
        etPrinterIp.setText(PrinterConfigHelper.getNetIp(this));
        etPrinterPort.setText(String.valueOf(PrinterConfigHelper.getNetPort(this)));
        // Both visibility and the status line depend on which channel was just restored, so they
        // are refreshed here.
        updateIpConfigVisibility();
        updatePrinterStatusText();

        // The shop name passed here is the fallback header title handed to PrinterConfigHelper.
        etHeaderShopName.setText(PrinterConfigHelper.getHeaderTitle(this, "好街坊便民总站"));
        etFooterText.setText(PrinterConfigHelper.getFooterText(this));

        // Orientation falls back to landscape when the saved value is neither "portrait" nor
        // "sensor".
        String orientation = ScreenOrientationHelper.getSavedOrientation(this);
        if ("portrait".equalsIgnoreCase(orientation)) {
            rbOrientationPortrait.setChecked(true);
        } else if ("sensor".equalsIgnoreCase(orientation)) {
            rbOrientationSensor.setChecked(true);
        } else {
            rbOrientationLandscape.setChecked(true);
        }

        // Theme mode is matched case-sensitively, and anything other than "LIGHT" or "SYSTEM"
        // shows as dark, which is also what saveAllSettings writes by default.
        String themeMode = ThemeManager.getSavedThemeMode(this);
        if ("LIGHT".equals(themeMode)) {
            rbThemeLight.setChecked(true);
        } else if ("SYSTEM".equals(themeMode)) {
            rbThemeSystem.setChecked(true);
        } else {
            rbThemeDark.setChecked(true);
        }

        // Scale modes "SMALL" and "LARGE" map to their buttons; anything else selects normal.
        String savedScale = PosDisplayScaleManager.getSavedScaleMode(this);
        if (rgDisplayScale != null) {
            if ("SMALL".equals(savedScale)) {
                rgDisplayScale.check(R.id.rb_scale_small);
            } else if ("LARGE".equals(savedScale)) {
                rgDisplayScale.check(R.id.rb_scale_large);
            } else {
                rgDisplayScale.check(R.id.rb_scale_normal);
            }
        }

        cbShowStatusBar.setChecked(PreferencesUtil.getBoolean(this, "key_pos_show_status_bar", false));
        // Current orientation feeds both the product-image default and the column layout below.
        int orientationMode = getResources().getConfiguration().orientation;
        boolean isLandscapeLayout = orientationMode == Configuration.ORIENTATION_LANDSCAPE;
        // PosProductImagePolicy decides the initial state from whether the key exists, its stored
        // value and the orientation, so the shown state can differ from the stored value when
        // nothing is stored yet.
        cbShowProductImages.setChecked(PosProductImagePolicy.shouldShowProductImages(
                PreferencesUtil.contains(this, "key_show_product_images"),
                PreferencesUtil.getBoolean(this, "key_show_product_images", false),
                isLandscapeLayout));
        // Reset after setChecked so only a later user toggle counts as a change.
        productImageChoiceChanged = false;
        // Zero-stock and oversell boxes are optional in the layout, hence the null checks here and
        // in the listener and save paths.
        if (cbShowZeroStock != null) {
            cbShowZeroStock.setChecked(PosZeroStockPolicy.shouldShowZeroStock(this));
        }
        if (cbAllowOversell != null) {
            cbAllowOversell.setChecked(PosOverSellPolicy.isAllowOverSell(this));
        }

        // Device info combines the hardware model, the Android release and the API base URL into
        // one multi-line text.
        String endpoint = PosApiClient.getInstance().getBaseUrl();
        String deviceInfo = "设备硬件型号: " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")" +
                "\n当前服务器端点: " + endpoint +
                "\n软件发布版本: 好街坊便民收银系统 v1.1.4" +
                "\n打印驱动状态: 客如云/商米/网络多通道就绪";
        tvDeviceInfo.setText(deviceInfo);
        // Chooses one or two columns now that the texts are set; the same method runs again on
        // configuration changes.
        applyResponsiveSettingsLayout(isLandscapeLayout);
    }

    /**
     * Lays the settings tab out as two side-by-side columns or one stacked column and rewrites the
     * scale labels to match.
     */
    private void applyResponsiveSettingsLayout(boolean wideLayout) {
        if (layoutSettingsColumns == null) {
            return;
        }
        // Two columns need both the current configuration and the caller's flag to say landscape;
        // if either is false the single-column branch runs.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In two-column mode both columns get zero width and weight 1, splitting the row equally
        // around a 12dp divider.
        if (isLandscape && wideLayout) {
            layoutSettingsColumns.setOrientation(LinearLayout.HORIZONTAL);
            if (layoutSettingsColLeft != null) {
                LinearLayout.LayoutParams lpLeft = (LinearLayout.LayoutParams) layoutSettingsColLeft.getLayoutParams();
                lpLeft.width = 0;
                lpLeft.weight = 1f;
                layoutSettingsColLeft.setLayoutParams(lpLeft);
            }
            if (viewSettingsColDivider != null) {
                viewSettingsColDivider.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lpDiv = (LinearLayout.LayoutParams) viewSettingsColDivider.getLayoutParams();
                // Converts 12dp to pixels by hand using display density, for example 24 pixels at
                // density 2.0.
                lpDiv.width = (int) (12 * getResources().getDisplayMetrics().density);
                lpDiv.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewSettingsColDivider.setLayoutParams(lpDiv);
            }
            if (layoutSettingsColRight != null) {
                LinearLayout.LayoutParams lpRight = (LinearLayout.LayoutParams) layoutSettingsColRight.getLayoutParams();
                lpRight.width = 0;
                lpRight.weight = 1f;
                lpRight.topMargin = 0;
                layoutSettingsColRight.setLayoutParams(lpRight);
            }
            if (rbScaleSmall != null) {
                rbScaleSmall.setText("小比例 (紧凑高密 - 横屏右侧4列，显示更多商品)");
            }
            if (rbScaleNormal != null) {
                rbScaleNormal.setText("中比例 (标准适中 - 横屏右侧3列，均衡清晰推荐)");
            }
            if (rbScaleLarge != null) {
                rbScaleLarge.setText("大比例 (大字清晰 - 横屏右侧3列，字号触控更大)");
            }
            // 横屏双列时设备信息卡片放在左列
            if (cardDeviceInfo != null && layoutSettingsColLeft != null
                    && cardDeviceInfo.getParent() != layoutSettingsColLeft) {
                // A view can have only one parent and addView throws if it already has one, so the
                // card is detached from its current parent first.
                if (cardDeviceInfo.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cardDeviceInfo.getParent()).removeView(cardDeviceInfo);
                }
                layoutSettingsColLeft.addView(cardDeviceInfo);
            }
        } else {
            // Single-column mode stacks the columns vertically at full width, hides the divider
            // and adds a 10dp top margin to separate the right column from the left one.
            layoutSettingsColumns.setOrientation(LinearLayout.VERTICAL);
            if (layoutSettingsColLeft != null) {
                LinearLayout.LayoutParams lpLeft = (LinearLayout.LayoutParams) layoutSettingsColLeft.getLayoutParams();
                lpLeft.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lpLeft.weight = 0;
                layoutSettingsColLeft.setLayoutParams(lpLeft);
            }
            if (viewSettingsColDivider != null) {
                viewSettingsColDivider.setVisibility(View.GONE);
            }
            if (layoutSettingsColRight != null) {
                LinearLayout.LayoutParams lpRight = (LinearLayout.LayoutParams) layoutSettingsColRight.getLayoutParams();
                lpRight.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lpRight.weight = 0;
                // The weights are reset to zero so the leftover weights from two-column mode do
                // not stretch the stacked columns.
                lpRight.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
                layoutSettingsColRight.setLayoutParams(lpRight);
            }
            if (rbScaleSmall != null) {
                rbScaleSmall.setText("小比例 (紧凑高密，显示更多内容)");
            }
            if (rbScaleNormal != null) {
                rbScaleNormal.setText("中比例 (标准适中，均衡清晰推荐)");
            }
            if (rbScaleLarge != null) {
                rbScaleLarge.setText("大比例 (大字清晰，字号触控更大)");
            }
            // 单列时设备信息卡片放在右列末尾
            if (cardDeviceInfo != null && layoutSettingsColRight != null
                    && cardDeviceInfo.getParent() != layoutSettingsColRight) {
                // The parent check above keeps this move idempotent: when the card already sits in
                // the right column nothing is removed or added.
                if (cardDeviceInfo.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cardDeviceInfo.getParent()).removeView(cardDeviceInfo);
                }
                layoutSettingsColRight.addView(cardDeviceInfo);
            }
        }
    }

    /**
     * Runs when the platform delivers a configuration change to this activity instead of
     * recreating it, so the layout has to be redone here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display scale is re-applied first because the new configuration can reset the resource
        // metrics before the layout is rebuilt.
        PosDisplayScaleManager.applyDisplayScaleToResources(getResources(), this);
        // The flag is derived from the new configuration, and applyResponsiveSettingsLayout also
        // checks the current resources, so both must report landscape to get two columns.
        boolean wideLayout = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyResponsiveSettingsLayout(wideLayout);
    }

    /**
     * The IP and port fields are only relevant to the direct IP channel, so they appear only while
     * it is checked.
     */
    private void updateIpConfigVisibility() {
        if (layoutIpPrinterConfig != null) {
            layoutIpPrinterConfig.setVisibility(rbPrinterNetIp.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Public click handler with the View signature that layout XML onClick attributes require; it
     * shares the same navigation as the back button.
     */
    public void onBackHomeClick(View view) {
        navigateBackToCashier();
    }

    /**
     * Returns to the cashier screen; the flags reuse an existing PosMainActivity in the task and
     * remove activities above it rather than stacking a new copy.
     */
    private void navigateBackToCashier() {
        try {
            Intent intent = new Intent(this, PosMainActivity.class);
            // Any failure to start the activity is ignored, and finish still runs, so this screen
            // closes either way.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } catch (Throwable e) {}
        finish();
    }

    /**
     * Attaches every listener; it runs after initData so restoring values does not fire any of
     * them.
     */
    private void initListeners() {
        // Unlike most settings, the product-image choice is written immediately on each toggle and
        // also marks the choice as changed for the save step.
        cbShowProductImages.setOnCheckedChangeListener((buttonView, isChecked) -> {
            productImageChoiceChanged = true;
            PreferencesUtil.setBoolean(this, "key_show_product_images", isChecked);
        });

        // Zero-stock and oversell toggles persist at once through their policy classes;
        // saveAllSettings writes the same values again.
        if (cbShowZeroStock != null) {
            cbShowZeroStock.setOnCheckedChangeListener((buttonView, isChecked) ->
                    PosZeroStockPolicy.setShowZeroStock(this, isChecked));
        }
        if (cbAllowOversell != null) {
            cbAllowOversell.setOnCheckedChangeListener((buttonView, isChecked) ->
                    PosOverSellPolicy.setAllowOverSell(this, isChecked));
        }
        if (btnBackHome != null) {
            btnBackHome.setOnClickListener(v -> navigateBackToCashier());
        }
        // Nothing except these immediate-write checkboxes is stored until this save button is
        // pressed; leaving through the back button discards the other edits.
        btnSaveTop.setOnClickListener(v -> saveAllSettings());

        // Scan modes use click listeners instead of a group change listener, so selectScanMode can
        // refuse the camera option and check another button.
        rbScanGun.setOnClickListener(v -> selectScanMode(R.id.rb_scan_gun));
        rbScanCamera.setOnClickListener(v -> selectScanMode(R.id.rb_scan_camera));
        rbScanKeruyun.setOnClickListener(v -> selectScanMode(R.id.rb_scan_keruyun));
        rbScanSunmi.setOnClickListener(v -> selectScanMode(R.id.rb_scan_sunmi));

        // The number passed to the dialog uses the same mode numbering as the stored scan mode.
        btnScanTestGun.setOnClickListener(v -> openScanTestDialog(1));
        btnScanTestCamera.setOnClickListener(v -> openScanTestDialog(2));
        btnScanTestKeruyun.setOnClickListener(v -> openScanTestDialog(3));
        btnScanTestSunmi.setOnClickListener(v -> openScanTestDialog(4));
        // Runs once so only the test button of the restored scan mode is visible before the user
        // changes anything.
        updateScanTestButtons();

        // Channel buttons route through setPrinterChannelChecked so the other five are cleared and
        // the dependent views refresh.
        rbPrinterNone.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterNone));
        rbPrinterKeruyun.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterKeruyun));
        rbPrinterSunmi.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterSunmi));
        rbPrinterNetDiscover.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterNetDiscover));
        rbPrinterNetIp.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterNetIp));
        rbPrinterBluetooth.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterBluetooth));

        // The none test button never prints; it only selects the none channel and explains that
        // printing is disabled.
        if (btnTestPrinterNone != null) {
            btnTestPrinterNone.setOnClickListener(v -> {
                setPrinterChannelChecked(rbPrinterNone);
                Toast.makeText(this, "当前处于 0. 未绑定小票机模式，打印已停用", Toast.LENGTH_SHORT).show();
            });
        }
        // Each test button selects its channel before printing so printTestReceiptAction reads the
        // matching checked state.
        if (btnTestPrinterKeruyun != null) {
            btnTestPrinterKeruyun.setOnClickListener(v -> {
                setPrinterChannelChecked(rbPrinterKeruyun);
                printTestReceiptAction();
            });
        }
        if (btnTestPrinterSunmi != null) {
            btnTestPrinterSunmi.setOnClickListener(v -> {
                setPrinterChannelChecked(rbPrinterSunmi);
                printTestReceiptAction();
            });
        }
        if (btnTestPrinterNetDiscover != null) {
            btnTestPrinterNetDiscover.setOnClickListener(v -> {
                setPrinterChannelChecked(rbPrinterNetDiscover);
                printTestReceiptAction();
            });
        }
        if (btnTestPrinterNetIp != null) {
            btnTestPrinterNetIp.setOnClickListener(v -> {
                setPrinterChannelChecked(rbPrinterNetIp);
                printTestReceiptAction();
            });
        }
        if (btnTestPrinterBluetooth != null) {
            btnTestPrinterBluetooth.setOnClickListener(v -> {
                setPrinterChannelChecked(rbPrinterBluetooth);
                printTestReceiptAction();
            });
        }

        // Discovery may change the selected channel, whereas the general test button prints
        // through whichever channel is already checked.
        btnAutoFindPrinters.setOnClickListener(v -> autoFindPrintersAction());
        btnTestPrint.setOnClickListener(v -> printTestReceiptAction());

        // Only afterTextChanged is used; it rebuilds the preview after each edit of the header or
        // footer.
        TextWatcher previewWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { updateReceiptPreview(); }
        };
        etHeaderShopName.addTextChangedListener(previewWatcher);
        etFooterText.addTextChangedListener(previewWatcher);

        // Switching paper width redraws the preview at 32 or 48 columns.
        rgPaperWidth.setOnCheckedChangeListener((group, checkedId) -> updateReceiptPreview());
    }

    /**
     * Checks the given button and unchecks the other five, so exactly one channel is selected even
     * though each button is set by hand; a null argument would clear all six.
     */
    private void setPrinterChannelChecked(RadioButton rb) {
        if (rbPrinterNone != null) rbPrinterNone.setChecked(rb == rbPrinterNone);
        if (rbPrinterKeruyun != null) rbPrinterKeruyun.setChecked(rb == rbPrinterKeruyun);
        if (rbPrinterSunmi != null) rbPrinterSunmi.setChecked(rb == rbPrinterSunmi);
        if (rbPrinterNetDiscover != null) rbPrinterNetDiscover.setChecked(rb == rbPrinterNetDiscover);
        if (rbPrinterNetIp != null) rbPrinterNetIp.setChecked(rb == rbPrinterNetIp);
        if (rbPrinterBluetooth != null) rbPrinterBluetooth.setChecked(rb == rbPrinterBluetooth);
        // The IP fields, status line and test buttons all follow the checked channel, so they are
        // refreshed after every change.
        updateIpConfigVisibility();
        updatePrinterStatusText();
    }

    /**
     * Describes the bound channel; the first checked button in the order keruyun, built-in,
     * discover, IP, bluetooth wins, and none falls to the muted default.
     */
    private void updatePrinterStatusText() {
        if (tvFoundPrintersInfo == null) return;
        if (rbPrinterKeruyun.isChecked()) {
            tvFoundPrintersInfo.setText("当前绑定: [1. 客如云内置硬件] (DP960 硬件串口直连与切刀)");
            // 0xFF10B981 is an opaque ARGB color used for every bound channel, while the unbound
            // state uses the theme's muted text color.
            tvFoundPrintersInfo.setTextColor(0xFF10B981);
        } else if (rbPrinterSunmi.isChecked()) {
            tvFoundPrintersInfo.setText("当前绑定: [2. 商米内置硬件] (Sunmi InnerPrinter 服务)");
            tvFoundPrintersInfo.setTextColor(0xFF10B981);
        } else if (rbPrinterNetDiscover.isChecked()) {
            tvFoundPrintersInfo.setText("当前绑定: [3. 本地网络打印机] (9100 自动发现)");
            tvFoundPrintersInfo.setTextColor(0xFF10B981);
        } else if (rbPrinterNetIp.isChecked()) {
            // The IP shown is read from the edit field at call time, so it does not follow later
            // edits until the channel is reselected.
            tvFoundPrintersInfo.setText("当前绑定: [4. 独立 IP 打印机] (" + etPrinterIp.getText().toString().trim() + ")");
            tvFoundPrintersInfo.setTextColor(0xFF10B981);
        } else if (rbPrinterBluetooth.isChecked()) {
            tvFoundPrintersInfo.setText("当前绑定: [5. 蓝牙打印机] (SPP 协议)");
            tvFoundPrintersInfo.setTextColor(0xFF10B981);
        } else {
            tvFoundPrintersInfo.setText("当前绑定: [0. 未绑定小票打印机] (可在下方选择模式并点击测试)");
            tvFoundPrintersInfo.setTextColor(ContextCompat.getColor(this, R.color.pos_text_muted));
        }
        // Test-button visibility is tied to the status refresh, so every path that changes the
        // channel also updates which test button shows.
        updatePrinterTestButtons();
    }

    /**
     * Shows the test button only for the checked channel; the none test button is left as the
     * layout defines it.
     */
    private void updatePrinterTestButtons() {
        if (btnTestPrinterKeruyun != null) {
            btnTestPrinterKeruyun.setVisibility(rbPrinterKeruyun != null && rbPrinterKeruyun.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (btnTestPrinterSunmi != null) {
            btnTestPrinterSunmi.setVisibility(rbPrinterSunmi != null && rbPrinterSunmi.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (btnTestPrinterNetDiscover != null) {
            btnTestPrinterNetDiscover.setVisibility(rbPrinterNetDiscover != null && rbPrinterNetDiscover.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (btnTestPrinterNetIp != null) {
            btnTestPrinterNetIp.setVisibility(rbPrinterNetIp != null && rbPrinterNetIp.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (btnTestPrinterBluetooth != null) {
            btnTestPrinterBluetooth.setVisibility(rbPrinterBluetooth != null && rbPrinterBluetooth.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Renders a sample receipt as monospaced text sized for the selected paper, using the current
     * header and footer or their defaults when blank.
     */
    private void updateReceiptPreview() {
        // 58mm paper is treated as 32 columns and 80mm as 48; the divider lines below are exactly
        // 32 and 48 dashes to match.
        boolean is80mm = rbPaper80mm.isChecked();
        tvPreviewPaperTag.setText(is80mm ? "80mm 宽幅纸预览 (48列)" : "58mm 标准纸预览 (32列)");

        // A blank or whitespace-only header or footer falls back to the built-in default text, the
        // same default the test print uses.
        String header = etHeaderShopName.getText().toString().trim();
        if (TextUtils.isEmpty(header)) header = "好街坊便民总站";

        String footer = etFooterText.getText().toString().trim();
        if (TextUtils.isEmpty(footer)) footer = "好邻好伴·好街坊，天天平价！\n欢迎再次光临";

        StringBuilder sb = new StringBuilder();
        String divLine = is80mm ? "------------------------------------------------" : "--------------------------------";

        // The timestamp is taken when the preview is built, so it changes on every edit rather
        // than ticking.
        String dateStr = dateFormat.format(new Date());
        sb.append(centerText(header, is80mm)).append("\n");
        sb.append(centerText("【结账单据】", is80mm)).append("\n");
        sb.append(divLine).append("\n");
        sb.append("订单编号: 2026100699214701\n");
        sb.append("交易时间: ").append(dateStr).append("\n");
        sb.append("收银工号: 1001 (收银员)\n");
        sb.append("支付方式: 现金收银\n");
        sb.append(divLine).append("\n");

        // Column headers use fixed widths, 20/8/6/8 for 80mm and 12/6/4/6 for 58mm, matching
        // formatItemLine.
        if (is80mm) {
            sb.append(String.format(Locale.CHINA, "%-20s %-8s %-6s %8s\n", "品名", "单价", "数量", "小计"));
        } else {
            sb.append(String.format(Locale.CHINA, "%-12s %-6s %-4s %6s\n", "品名", "单价", "数量", "小计"));
        }
        sb.append(divLine).append("\n");

        // Item rows carry fixed sample prices; 12.80 plus 39.90 gives the 52.70 total printed
        // below.
        String item1 = formatItemLine("好街坊鲜牛奶950ml", "12.80", "1", "12.80", is80mm);
        sb.append(item1).append("\n");
        String item2 = formatItemLine("优质东北长粒香米5kg", "39.90", "1", "39.90", is80mm);
        sb.append(item2).append("\n");

        sb.append(divLine).append("\n");
        sb.append("合计件数: 2 件\n");
        sb.append("应收总额: ¥52.70\n");
        sb.append("实收现金: ¥52.70\n");
        sb.append("找零金额: ¥0.00\n");
        sb.append(divLine).append("\n");
        sb.append("会员昵称: 好街坊专属会员\n");
        sb.append("本次积分: +52  剩余积分: 368\n");
        sb.append(divLine).append("\n");

        // The footer may span several lines; each is trimmed and centered on its own.
        String[] footerLines = footer.split("\n");
        for (String line : footerLines) {
            sb.append(centerText(line.trim(), is80mm)).append("\n");
        }
        sb.append(centerText("- 物理切刀半切断 -", is80mm)).append("\n");

        // The preview is a single string set once, so the view redraws only once per update.
        tvReceiptPreviewContent.setText(sb.toString());
    }

    /**
     * Left-pads text with spaces so it sits in the middle of a 32 or 48 column line, measured with
     * getDisplayLength; for example a 7-character CJK header counts as 14, so on 58mm paper it
     * gets (32 - 14) / 2 = 9 spaces.
     */
    private String centerText(String text, boolean is80mm) {
        int total = is80mm ? 48 : 32;
        int len = getDisplayLength(text);
        // Text as wide as the line or wider is returned unpadded, without being cut.
        if (len >= total) return text;
        // Integer division drops half a column for odd remainders, so a width-13 text on 32
        // columns gets 9 spaces and leaves 10 on the right.
        int pad = (total - len) / 2;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pad; i++) sb.append(" ");
        sb.append(text);
        return sb.toString();
    }

    /**
     * Builds one item row at the column widths of the header row, adding currency and quantity
     * prefixes to the values.
     */
    private String formatItemLine(String name, String price, String qty, String total, boolean is80mm) {
        // Names longer than 8 chars are cut to 7 plus an ellipsis, so the result is at most 8
        // chars; for example an 11-char milk name becomes its first 7 chars followed by the
        // ellipsis.
        if (name.length() > 8) name = name.substring(0, 7) + "…";
        if (is80mm) {
            return String.format(Locale.CHINA, "%-20s %-8s %-6s %8s",
                    name, "¥" + price, "x" + qty, "¥" + total);
        }
        // String.format pads by Java char count, not by display width, so padded widths here are
        // counted in characters.
        return String.format(Locale.CHINA, "%-12s %-6s %-4s %6s",
                name, "¥" + price, "x" + qty, "¥" + total);
    }

    /**
     * Estimates printed width by counting each char above 127 as two columns and each ASCII char
     * as one; null counts as zero.
     */
    private int getDisplayLength(String str) {
        if (str == null) return 0;
        int len = 0;
        for (char c : str.toCharArray()) {
            // Any non-ASCII char counts as two, so "A好" measures 3.
            len += (c > 127) ? 2 : 1;
        }
        return len;
    }

    /**
     * Probes the built-in printers and a local port 9100 listener on a worker thread, then reports
     * the results and picks a channel on the main thread.
     */
    private void autoFindPrintersAction() {
        tvFoundPrintersInfo.setText("🔍 正在扫描本机硬件接口与网络/蓝牙打印服务...");
        // The probes sleep and open sockets, so they run off the main thread to keep the UI
        // responsive.
        new Thread(() -> {
            // If the manager reports no connection, it is initialized and given 300ms before
            // checking again; a slower connection is reported as not found.
            boolean hasKeruyun = KeRuYunPrinterManager.getInstance().isConnected();
            if (!hasKeruyun) {
                KeRuYunPrinterManager.getInstance().init(this);
                // An interrupted sleep is ignored and the second check still runs.
                try { Thread.sleep(300); } catch (InterruptedException e) {}
                hasKeruyun = KeRuYunPrinterManager.getInstance().isConnected();
            }

            // The built-in service counts as present only if the binding callback has already
            // delivered it; otherwise a bind is started and the field checked again after 300ms.
            boolean hasSunmi = sunmiPrinterService != null;
            if (!hasSunmi) {
                try {
                    InnerPrinterManager.getInstance().bindService(SystemSettingsActivity.this, innerPrinterCallback);
                    Thread.sleep(300);
                    hasSunmi = sunmiPrinterService != null;
                } catch (Exception e) {}
            }

            // Only the local loopback address on port 9100 is probed; the socket is closed by
            // try-with-resources whether or not the connect succeeds.
            boolean hasLocalNet = false;
            try (Socket socket = new Socket()) {
                // A 400ms connect timeout bounds how long the probe can block when nothing
                // answers.
                socket.connect(new InetSocketAddress("127.0.0.1", 9100), 400);
                hasLocalNet = true;
            } catch (Exception e) {}

            // Copies into final locals so the posted lambda can capture the results.
            final boolean fHasKeruyun = hasKeruyun;
            final boolean fHasSunmi = hasSunmi;
            final boolean fHasLocalNet = hasLocalNet;

            // All view and toast updates are posted to the main looper, since this code runs on
            // the worker thread.
            mainHandler.post(() -> {
                StringBuilder sbFound = new StringBuilder("【扫描完成】发现以下可用打印通道：\n");
                if (fHasKeruyun) sbFound.append("✔ [1 客如云] 客如云 DP960 内置热敏硬件 (UsartProtocolService · 就绪)\n");
                if (fHasSunmi) sbFound.append("✔ [2 商米内置] 商米官方打印服务 (SunmiPrinterService · 就绪)\n");
                if (fHasLocalNet) sbFound.append("✔ [3/4 网络打印] 本机 9100 端口服务 (127.0.0.1:9100 · 监听中)\n");
                // A separate hint line appears only when none of the three probes succeeded.
                if (!fHasKeruyun && !fHasSunmi && !fHasLocalNet) {
                    sbFound.append("○ 未检测到内置硬件或本地 9100 网络打印服务，可配置外部 IP 或蓝牙小票机\n");
                }

                // Auto-selection prefers the keruyun channel, then the built-in one; a local
                // network listener alone is reported but never selected automatically.
                if (fHasKeruyun) {
                    setPrinterChannelChecked(rbPrinterKeruyun);
                    sbFound.append("建议绑定: 客如云内置硬件通道");
                } else if (fHasSunmi) {
                    setPrinterChannelChecked(rbPrinterSunmi);
                    sbFound.append("建议绑定: 商米内置硬件通道");
                } else {
                    sbFound.append("当前保持配置或选择独立 IP/蓝牙模式");
                }

                tvFoundPrintersInfo.setText(sbFound.toString());
                updateIpConfigVisibility();
                Toast.makeText(SystemSettingsActivity.this, "打印通道扫描完成！", Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /**
     * Builds an ESC/POS test receipt and sends it over the selected channel on a worker thread,
     * reporting success or the error in a toast.
     */
    private void printTestReceiptAction() {
        // The none channel returns before any thread starts, leaving the button text unchanged.
        if (rbPrinterNone.isChecked()) {
            Toast.makeText(this, "当前处于【0 无连接】模式，小票打印已停用！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button text shows progress until the posted result restores it on both the success
        // and exception paths.
        btnTestPrint.setText("正在发送打印数据...");
        final String printTime = dateFormat.format(new Date());
        new Thread(() -> {
            try {
                // Header and footer get the same blank-text fallbacks as the preview.
                String header = etHeaderShopName.getText().toString().trim();
                if (TextUtils.isEmpty(header)) header = "好街坊便民总站";
                String footer = etFooterText.getText().toString().trim();
                if (TextUtils.isEmpty(footer)) footer = "好邻好伴·好街坊，天天平价！\n欢迎再次光临";

                boolean is80mm = rbPaper80mm.isChecked();
                // The builder is given 46 or 30 columns, two fewer than the 48 or 32 the preview
                // uses for the same paper.
                int width = is80mm ? 46 : 30;

                boolean success = false;
                String errMsg = "";

                // The channel label is only for the receipt and the success toast; the same check
                // order picks the send path later.
                String printerName = "未知通道";
                if (rbPrinterKeruyun.isChecked()) {
                    printerName = "1 客如云硬件直连";
                } else if (rbPrinterSunmi.isChecked()) {
                    printerName = "2 商米内置打印机";
                } else if (rbPrinterNetDiscover.isChecked()) {
                    printerName = "3 本地网络打印机";
                } else if (rbPrinterNetIp.isChecked()) {
                    printerName = "4 独立 IP 打印机 (" + etPrinterIp.getText().toString().trim() + ")";
                } else if (rbPrinterBluetooth.isChecked()) {
                    printerName = "5 蓝牙便携小票机";
                }

                // align: 0 左对齐, 1 居中; fontSize: 0 常规, 1 放大
                EscPosBuilder builder = new EscPosBuilder("GBK");
                // The header is centered and enlarged in bold, then size and bold are reset and
                // alignment returns to left before the divider, so body lines print plain.
                builder.init()
                        .align(1)
                        .fontSize(1)
                        .bold(true)
                        .line(header)
                        .fontSize(0)
                        .line("【硬件出纸测试样票】")
                        .bold(false)
                        .align(0)
                        .divide(width);

                // The receipt records its time, paper size and channel, so a printed slip shows
                // which settings produced it.
                builder.line("测试时间: " + printTime)
                        .line("打印规格: " + (is80mm ? "80mm 宽幅纸" : "58mm 标准纸"))
                        .line("驱动通道: " + printerName);

                // Ends with align(1) so the footer lines that follow are centered.
                builder.divide(width)
                        .rowItem("好街坊鲜牛奶950ml", "¥12.80 x1", "¥12.80", width)
                        .rowItem("优质东北长粒香米5kg", "¥39.90 x1", "¥39.90", width)
                        .divide(width)
                        .twoColumn("应收总计:", "¥52.70", width)
                        .twoColumn("实收现金:", "¥52.70", width)
                        .divide(width)
                        .align(1);

                // Footer lines are split on newlines and trimmed, just as in the preview.
                String[] footerLines = footer.split("\n");
                for (String line : footerLines) {
                    builder.line(line.trim());
                }
                // Blank lines are fed before the cut so the last text clears the cutter.
                builder.line("\n\n");
                builder.cut();

                // The whole receipt, including the cut command, becomes one byte array that is
                // sent unchanged over whichever channel is chosen.
                byte[] data = builder.build();

                // KeRuYunPrinterManager prints the bytes and, only when doPrint returns true, gets
                // a separate cutPaper call; a false result sets the error text.
                if (rbPrinterKeruyun.isChecked()) {
                    success = KeRuYunPrinterManager.getInstance().doPrint(data);
                    // The second branch only sets the message; the toast is shown later with the
                    // other results.
                    if (success) KeRuYunPrinterManager.getInstance().cutPaper();
                    else errMsg = "客如云串口底层服务未就绪或非客如云主板设备";
                } else if (rbPrinterSunmi.isChecked()) {
                    // With a live service the raw bytes are sent, three lines fed and the paper
                    // cut, and success is set only if none of these throw.
                    if (sunmiPrinterService != null) {
                        try {
                            sunmiPrinterService.sendRAWData(data, null);
                            sunmiPrinterService.lineWrap(3, null);
                            sunmiPrinterService.cutPaper(null);
                            success = true;
                        } catch (Exception e) {
                            errMsg = "商米服务发送失败: " + e.getMessage();
                        }
                    } else {
                        // Without a service, a bind is started for next time and this attempt is
                        // reported as failed; the user has to press test again once connected.
                        try {
                            InnerPrinterManager.getInstance().bindService(SystemSettingsActivity.this, innerPrinterCallback);
                        } catch (Exception e) {}
                        errMsg = "商米打印机服务正在初始化中，若非商米硬件请选择其他通道";
                    }
                } else if (rbPrinterNetDiscover.isChecked() || rbPrinterNetIp.isChecked()) {
                    // The discover channel always sends to the local loopback address; only the IP
                    // channel reads the address field.
                    String ip = "127.0.0.1";
                    if (rbPrinterNetIp.isChecked()) {
                        ip = etPrinterIp.getText().toString().trim();
                    }
                    // A blank IP field also falls back to the loopback address.
                    if (TextUtils.isEmpty(ip)) ip = "127.0.0.1";
                    // A port that fails to parse, including blank text, leaves the default 9100.
                    int port = 9100;
                    try {
                        port = Integer.parseInt(etPrinterPort.getText().toString().trim());
                    } catch (Exception e) {}

                    // Connect waits up to 2500ms, then the bytes are written and flushed, and
                    // try-with-resources closes the socket afterwards.
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(ip, port), 2500);
                        socket.getOutputStream().write(data);
                        socket.getOutputStream().flush();
                        success = true;
                    } catch (Exception e) {
                        errMsg = "网络连接失败 (" + ip + ":" + port + "): " + e.getMessage();
                    }
                } else if (rbPrinterBluetooth.isChecked()) {
                    // The bluetooth channel never sends data here; it always reports that no
                    // connected printer was found.
                    errMsg = "未检测到已连接的蓝牙小票机，请先在系统蓝牙中配对打印设备";
                }

                // Final copies let the posted lambda report the outcome on the main thread.
                final boolean fSuccess = success;
                final String fErrMsg = errMsg;
                final String fPrinterName = printerName;
                // The button label is restored before the toast so both outcomes leave the button
                // in its idle text.
                mainHandler.post(() -> {
                    btnTestPrint.setText("打印测试样票 (真机立即出纸)");
                    if (fSuccess) {
                        Toast.makeText(SystemSettingsActivity.this, "【" + fPrinterName + "】测试样票出纸成功！切刀已切纸", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SystemSettingsActivity.this, "打印失败: " + fErrMsg, Toast.LENGTH_LONG).show();
                    }
                });

            } catch (Exception e) {
                // Any exception from building or sending lands here and is shown as a short toast
                // after the button label is restored.
                mainHandler.post(() -> {
                    btnTestPrint.setText("打印测试样票 (真机立即出纸)");
                    Toast.makeText(SystemSettingsActivity.this, "出纸异常: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Checks the chosen scan-mode button and unchecks the others, refusing the camera mode on
     * devices with no camera.
     */
    private void selectScanMode(int checkedId) {
        // A working copy of the requested id, replaced by the gun id when the camera mode cannot
        // be used.
        int safeCheckedId = checkedId;
        if (checkedId == R.id.rb_scan_camera) {
            int cameraCount = 0;
            try {
                // An exception from the camera query is treated as zero cameras.
                cameraCount = Camera.getNumberOfCameras();
            } catch (Exception e) {
                cameraCount = 0;
            }
            // With no camera the user is told why and the selection falls back to the scan gun.
            if (cameraCount == 0) {
                Toast.makeText(SystemSettingsActivity.this,
                        "当前设备未检测到摄像头，无法选择此扫码方式", Toast.LENGTH_LONG).show();
                safeCheckedId = R.id.rb_scan_gun;
            }
        }
        // All four buttons are set from one id, so exactly one stays checked whatever was clicked.
        rbScanGun.setChecked(safeCheckedId == R.id.rb_scan_gun);
        rbScanCamera.setChecked(safeCheckedId == R.id.rb_scan_camera);
        rbScanKeruyun.setChecked(safeCheckedId == R.id.rb_scan_keruyun);
        rbScanSunmi.setChecked(safeCheckedId == R.id.rb_scan_sunmi);
        updateScanTestButtons();
    }

    /**
     * Shows only the test button of the checked scan mode and hides the rest.
     */
    private void updateScanTestButtons() {
        btnScanTestGun.setVisibility(rbScanGun.isChecked() ? View.VISIBLE : View.GONE);
        btnScanTestCamera.setVisibility(rbScanCamera.isChecked() ? View.VISIBLE : View.GONE);
        btnScanTestKeruyun.setVisibility(rbScanKeruyun.isChecked() ? View.VISIBLE : View.GONE);
        btnScanTestSunmi.setVisibility(rbScanSunmi.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a test dialog for the given mode and keeps it in activeScanTestDialog so the camera
     * result can be delivered to it; the dialog can start the camera scanner through
     * startCameraScanActivity.
     */
    private void openScanTestDialog(int mode) {
        activeScanTestDialog = new ScanModeTestDialog(this, mode,
                this::startCameraScanActivity,
                null);
        activeScanTestDialog.show();
    }

    /**
     * Starts the camera scanner for a result under REQ_CODE_SCAN_TEST; a failure to launch is
     * shown as a toast rather than thrown.
     */
    private void startCameraScanActivity() {
        try {
            Intent intent = new Intent(this, PosScanCaptureActivity.class);
            startActivityForResult(intent, REQ_CODE_SCAN_TEST);
        } catch (Exception e) {
            Toast.makeText(this, "启动摄像头扫码失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Feeds the camera scan result into the open test dialog; results for other request codes, or
     * with no dialog, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a live dialog reference are required before anything is
        // written.
        if (requestCode == REQ_CODE_SCAN_TEST && activeScanTestDialog != null) {
            String result = null;
            // The barcode is read from the "SCAN_RESULT" extra only when the scanner returned
            // RESULT_OK with an intent.
            if (resultCode == RESULT_OK && data != null) {
                result = data.getStringExtra("SCAN_RESULT");
            }
            // Cancellation, a missing intent and an empty scan all produce the same failure
            // message.
            if (!TextUtils.isEmpty(result)) {
                activeScanTestDialog.setResult("扫码成功：" + result + "\n完成时间：" + dateFormat.format(new Date()));
            } else {
                activeScanTestDialog.setResult("未识别到条码，测试结束。请检查摄像头权限与取景，再重新开始测试。");
            }
        }
    }

    /**
     * Writes every setting from the widgets to storage, applies orientation, status bar and theme
     * immediately, and then leaves the screen.
     */
    private void saveAllSettings() {
        // Uses the same numbering as initData: 2 camera, 3 and 4 the device scanners, and 1 for
        // the gun when none of those is checked.
        PreferencesUtil.setInt(this, "key_scan_input_mode",
                rbScanCamera.isChecked() ? 2 : (rbScanKeruyun.isChecked() ? 3 : (rbScanSunmi.isChecked() ? 4 : 1)));
        PreferencesUtil.setBoolean(this, "key_scan_beep_enable", cbScanBeep.isChecked());
        PreferencesUtil.setBoolean(this, "key_scan_auto_submit", cbScanAutoSubmit.isChecked());

        PreferencesUtil.setBoolean(this, "key_auto_open_cashbox", cbAutoOpenCashbox.isChecked());
        PreferencesUtil.setBoolean(this, "key_keep_cart_after_pay", cbKeepCartAfterPay.isChecked());

        PrinterConfigHelper.setAutoPrint(this, cbAutoPrint.isChecked());
        PrinterConfigHelper.setPaperWidth(this, rbPaper80mm.isChecked() ? "80mm" : "58mm");

        // Channel checks run in a fixed order and fall back to "NONE", using the strings initData
        // recognizes.
        String printerType = "NONE";
        if (rbPrinterKeruyun.isChecked()) printerType = "KERUYUN_INTERNAL";
        else if (rbPrinterSunmi.isChecked()) printerType = "SUNMI_INTERNAL";
        else if (rbPrinterNetDiscover.isChecked()) printerType = "NET_DISCOVER";
        else if (rbPrinterNetIp.isChecked()) printerType = "IP_SOCKET";
        else if (rbPrinterBluetooth.isChecked()) printerType = "BLUETOOTH";
        PrinterConfigHelper.setPrinterType(this, printerType);

        PrinterConfigHelper.setNetIp(this, etPrinterIp.getText().toString().trim());
        // An unparsable port is saved as 9100 rather than aborting the save.
        int port = 9100;
        try { port = Integer.parseInt(etPrinterPort.getText().toString().trim()); } catch (Exception e) {}
        PrinterConfigHelper.setNetPort(this, port);

        PrinterConfigHelper.setHeaderTitle(this, etHeaderShopName.getText().toString().trim());
        PrinterConfigHelper.setFooterText(this, etFooterText.getText().toString().trim());

        String orientation = "landscape";
        if (rbOrientationPortrait.isChecked()) {
            orientation = "portrait";
        } else if (rbOrientationSensor.isChecked()) {
            orientation = "sensor";
        }
        ScreenOrientationHelper.saveOrientation(this, orientation);

        PreferencesUtil.setBoolean(this, "key_pos_show_status_bar", cbShowStatusBar.isChecked());
        // The product-image value is written only when PosProductImagePolicy allows it, given
        // whether a value is already stored and whether the user toggled the box here.
        if (PosProductImagePolicy.shouldPersistChoice(
                PreferencesUtil.contains(this, "key_show_product_images"),
                productImageChoiceChanged)) {
            PreferencesUtil.setBoolean(this, "key_show_product_images",
                    cbShowProductImages.isChecked());
        }
        // These two policies were already updated by their listeners; saving again keeps them
        // aligned with the final box states.
        if (cbShowZeroStock != null) {
            PosZeroStockPolicy.setShowZeroStock(this, cbShowZeroStock.isChecked());
        }
        if (cbAllowOversell != null) {
            PosOverSellPolicy.setAllowOverSell(this, cbAllowOversell.isChecked());
        }

        // Orientation and status bar are applied after their values are stored, since the helpers
        // take only the activity.
        ScreenOrientationHelper.applyOrientation(this);
        PosSystemUiHelper.applyStatusBarPreference(this);

        // Dark is the default theme written when neither light nor system is checked, matching
        // initData's fallback.
        String themeMode = "DARK";
        if (rbThemeLight.isChecked()) {
            themeMode = "LIGHT";
        } else if (rbThemeSystem.isChecked()) {
            themeMode = "SYSTEM";
        }
        // The theme mode is saved and then applied with the same string, so the stored and active
        // modes match.
        ThemeManager.saveThemeMode(this, themeMode);
        ThemeManager.applyThemeMode(this, themeMode);

        // The previous scale is read before saving the new one, so the comparison below can tell
        // whether it changed.
        String previousScale = PosDisplayScaleManager.getSavedScaleMode(this);
        String newScale = "NORMAL";
        // The group's checked id decides the scale when the group is bound; otherwise the
        // individual buttons are checked, and normal is the default in both cases.
        if (rgDisplayScale != null) {
            int checkedId = rgDisplayScale.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_scale_small) {
                newScale = "SMALL";
            } else if (checkedId == R.id.rb_scale_large) {
                newScale = "LARGE";
            }
        } else if (rbScaleSmall != null && rbScaleSmall.isChecked()) {
            newScale = "SMALL";
        } else if (rbScaleLarge != null && rbScaleLarge.isChecked()) {
            newScale = "LARGE";
        }
        PosDisplayScaleManager.saveScaleMode(this, newScale);
        // The scale comparison is by string, for example "NORMAL" to "LARGE" counts as changed
        // while saving the same mode does not.
        boolean scaleChanged = !previousScale.equals(newScale);
        if (scaleChanged) {
            PosDisplayScaleManager.applyDisplayScaleToResources(getResources(), this);
        }

        Log.i("SystemSettings", "所有设置已成功写入 SP，打印机类型: " + printerType
                + ", 方向: " + orientation + ", 主题: " + themeMode + ", 比例: " + newScale);

        // A scale change returns to the cashier screen so it rebuilds with the new metrics;
        // otherwise this screen simply closes.
        if (scaleChanged) {
            Toast.makeText(this, "显示比例已更新，正在重新载入界面...", Toast.LENGTH_SHORT).show();
            navigateBackToCashier();
            return;
        }

        Toast.makeText(this, "所有设置已保存并生效！", Toast.LENGTH_SHORT).show();
        // Closing returns to whatever screen opened settings, after the confirmation toast.
        finish();
    }
}
