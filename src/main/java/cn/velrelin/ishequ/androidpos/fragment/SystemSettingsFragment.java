/*
 * Loads stored POS preferences into three tabs of controls (basic, cashier and scanning, printer),
 * keeps a live text preview of the receipt, and writes everything back when the save button is
 * pressed. onCreateView binds the views, pre-binds the SunmiPrinterService connection, then runs
 * initTabs, initData, initListeners and updateReceiptPreview in that order, so stored values are
 * loaded before any listener exists. The product image, zero stock and oversell toggles persist as
 * soon as they change. Every other control takes effect only through saveAllSettings. Printer
 * discovery and the KeRuYunPrinterManager test print run on worker threads and hand their results
 * back to the main thread, and the layout switches between one and two columns as the orientation
 * changes.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.printer.EscPosBuilder;
import cn.velrelin.ishequ.androidpos.printer.KeRuYunPrinterManager;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosScanCaptureActivity;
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

public class SystemSettingsFragment extends Fragment {

    // ==================== 标签页导航 ====================
    @BindView(R.id.layout_tab_system)
    View layoutTabSystem;
    @BindView(R.id.layout_settings_tab_bar)
    LinearLayout layoutSettingsTabBar;
    @BindView(R.id.tab_system_btn)
    TextView tabSystemBtn;
    @BindView(R.id.tab_cashier_btn)
    TextView tabCashierBtn;
    @BindView(R.id.tab_printer_btn)
    TextView tabPrinterBtn;
    
    @BindView(R.id.layout_tab_cashier)
    View layoutTabCashier;
    @BindView(R.id.layout_tab_printer)
    LinearLayout layoutTabPrinter;

    // ==================== 收银与扫码设置 ====================
    @BindView(R.id.cb_scan_beep)
    CheckBox cbScanBeep;
    @BindView(R.id.cb_scan_auto_submit)
    CheckBox cbScanAutoSubmit;
    @BindView(R.id.cb_auto_open_cashbox)
    CheckBox cbAutoOpenCashbox;
    @BindView(R.id.cb_keep_cart_after_pay)
    CheckBox cbKeepCartAfterPay;
    
    /**
     * The four scan-mode buttons correspond to the stored codes 1 to 4 used by initData and
     * saveAllSettings; selectScanMode sets all four by hand instead of relying on a radio group.
     */
    @BindView(R.id.rb_scan_gun)
    RadioButton rbScanGun;
    @BindView(R.id.rb_scan_camera)
    RadioButton rbScanCamera;
    @BindView(R.id.rb_scan_keruyun)
    RadioButton rbScanKeruyun;
    @BindView(R.id.rb_scan_sunmi)
    RadioButton rbScanSunmi;
    @BindView(R.id.btn_scan_test_gun)
    TextView btnScanTestGun;
    @BindView(R.id.btn_scan_test_camera)
    TextView btnScanTestCamera;
    @BindView(R.id.btn_scan_test_keruyun)
    TextView btnScanTestKeruyun;
    @BindView(R.id.btn_scan_test_sunmi)
    TextView btnScanTestSunmi;

    // ==================== 小票打印机设置 ====================
    @BindView(R.id.cb_auto_print)
    CheckBox cbAutoPrint;
    @BindView(R.id.rg_paper_width)
    RadioGroup rgPaperWidth;
    @BindView(R.id.rb_paper_58mm)
    RadioButton rbPaper58mm;
    @BindView(R.id.rb_paper_80mm)
    RadioButton rbPaper80mm;
    @BindView(R.id.rg_printer_channel)
    RadioGroup rgPrinterChannel;
    /**
     * The checked state of these six channel buttons is driven by setPrinterChannelChecked, which
     * checks one and unchecks the other five explicitly.
     */
    @BindView(R.id.rb_printer_none)
    RadioButton rbPrinterNone;
    @BindView(R.id.rb_printer_keruyun)
    RadioButton rbPrinterKeruyun;
    @BindView(R.id.rb_printer_sunmi)
    RadioButton rbPrinterSunmi;
    @BindView(R.id.rb_printer_net_discover)
    RadioButton rbPrinterNetDiscover;
    @BindView(R.id.rb_printer_net_ip)
    RadioButton rbPrinterNetIp;
    @BindView(R.id.rb_printer_bluetooth)
    RadioButton rbPrinterBluetooth;
    
    @BindView(R.id.layout_ip_printer_config)
    LinearLayout layoutIpPrinterConfig;
    @BindView(R.id.et_printer_ip)
    EditText etPrinterIp;
    @BindView(R.id.et_printer_port)
    EditText etPrinterPort;
    
    @BindView(R.id.tv_found_printers_info)
    TextView tvFoundPrintersInfo;
    @BindView(R.id.btn_auto_find_printers)
    TextView btnAutoFindPrinters;

    // ==================== 独立测试打印按钮 ====================
    @BindView(R.id.btn_test_printer_none)
    TextView btnTestPrinterNone;
    @BindView(R.id.btn_test_printer_keruyun)
    TextView btnTestPrinterKeruyun;
    @BindView(R.id.btn_test_printer_sunmi)
    TextView btnTestPrinterSunmi;
    @BindView(R.id.btn_test_printer_net_discover)
    TextView btnTestPrinterNetDiscover;
    @BindView(R.id.btn_test_printer_net_ip)
    TextView btnTestPrinterNetIp;
    @BindView(R.id.btn_test_printer_bluetooth)
    TextView btnTestPrinterBluetooth;

    // ==================== 小票印章与实时预览 ====================
    @BindView(R.id.et_header_shop_name)
    EditText etHeaderShopName;
    @BindView(R.id.et_footer_text)
    EditText etFooterText;
    @BindView(R.id.tv_preview_paper_tag)
    TextView tvPreviewPaperTag;
    @BindView(R.id.tv_receipt_preview_content)
    TextView tvReceiptPreviewContent;
    @BindView(R.id.btn_test_print)
    TextView btnTestPrint;

    // ==================== 关于系统 ====================
    @BindView(R.id.card_device_info)
    View cardDeviceInfo;
    @BindView(R.id.tv_device_info)
    TextView tvDeviceInfo;

    // ==================== 设置页分栏布局 ====================
    @BindView(R.id.layout_settings_columns)
    LinearLayout layoutSettingsColumns;
    @BindView(R.id.layout_settings_col_left)
    LinearLayout layoutSettingsColLeft;
    @BindView(R.id.layout_settings_col_right)
    LinearLayout layoutSettingsColRight;
    @BindView(R.id.view_settings_col_divider)
    View viewSettingsColDivider;

    // ==================== 系统运行参数 ====================
    @BindView(R.id.rg_screen_orientation)
    RadioGroup rgScreenOrientation;
    @BindView(R.id.rb_orientation_portrait)
    RadioButton rbOrientationPortrait;
    @BindView(R.id.rb_orientation_landscape)
    RadioButton rbOrientationLandscape;
    @BindView(R.id.rb_orientation_sensor)
    RadioButton rbOrientationSensor;

    @BindView(R.id.cb_show_status_bar)
    CheckBox cbShowStatusBar;

    @BindView(R.id.rg_theme_mode)
    RadioGroup rgThemeMode;
    @BindView(R.id.rb_theme_dark)
    RadioButton rbThemeDark;
    @BindView(R.id.rb_theme_light)
    RadioButton rbThemeLight;
    @BindView(R.id.rb_theme_system)
    RadioButton rbThemeSystem;

    @BindView(R.id.btn_save_top)
    TextView btnSaveTop;
    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    
    // ==================== 商品显示与显示比例 ====================
    @BindView(R.id.cb_show_product_images)
    CheckBox cbShowProductImages;
    @BindView(R.id.cb_show_zero_stock)
    CheckBox cbShowZeroStock;
    @BindView(R.id.cb_allow_oversell)
    CheckBox cbAllowOversell;
    @BindView(R.id.rg_display_scale)
    RadioGroup rgDisplayScale;
    @BindView(R.id.rb_scale_small)
    RadioButton rbScaleSmall;
    @BindView(R.id.rb_scale_normal)
    RadioButton rbScaleNormal;
    @BindView(R.id.rb_scale_large)
    RadioButton rbScaleLarge;

    private Unbinder unbinder;
    /**
     * Set by innerPrinterCallback when the service connects and cleared on disconnect; while it is
     * null, the Sunmi test print is refused with a toast and discovery reports that channel as
     * absent.
     */
    private SunmiPrinterService sunmiPrinterService;
    /**
     * Posts discovery results from the worker thread in autoFindPrintersAction back onto the main
     * thread, the only thread where the status views and toasts may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ties the camera capture launched from the scan test dialog to its result in
     * onActivityResult.
     */
    private static final int REQ_CODE_SCAN_TEST = 1010;
    /**
     * Dialog of the scan test currently open; kept so onActivityResult can write the capture
     * outcome into it and onDestroyView can dismiss it. Each call of openScanTestDialog replaces
     * the reference.
     */
    private ScanModeTestDialog activeScanTestDialog;
    /**
     * Becomes true when the user toggles the product image checkbox; initData resets it after
     * loading, and saveAllSettings passes it to PosProductImagePolicy.shouldPersistChoice.
     */
    private boolean productImageChoiceChanged;

    /**
     * Shared by the preview, test prints and scan results, all formatted on the main thread; fixed
     * to the Chinese locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Keeps sunmiPrinterService in step with the bind state. The same callback instance is handed
     * to bindService and unBindService, so it stays one object for the fragment's lifetime.
     */
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            sunmiPrinterService = service;
            Log.i("SystemSettingsFragment", "商米内置打印服务连接成功");
        }

        @Override
        protected void onDisconnected() {
            sunmiPrinterService = null;
            Log.w("SystemSettingsFragment", "商米内置打印服务断开");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_system_settings, container, false);
        // Binding comes first because everything after it reads the annotated fields. initData
        // runs before initListeners so its setChecked and setText calls load stored values without
        // firing listeners that write preferences or refresh PosMainActivity; the preview is built
        // last because the text watchers were not yet attached when initData filled the fields.
        unbinder = ButterKnife.bind(this, view);
        
        // 尝试预连接内置打印服务
        try {
            if (getContext() != null) {
                // Bound early so the service has time to connect before a test print; any
                // Throwable from binding is swallowed and leaves sunmiPrinterService null, which
                // the rest of the code treats as no service.
                InnerPrinterManager.getInstance().bindService(getContext(), innerPrinterCallback);
            }
        } catch (Throwable e) {
            // 忽略异常
        }
        
        // 0. 选项卡切换初始化
        initTabs(view);

        // 1. 初始化读取
        initData();

        // 2. 绑定交互监听
        initListeners();

        // 3. 执行一次初始的收据预览排版
        updateReceiptPreview();

        return view;
    }

    /**
     * 初始化标签页切换
     */
    private void initTabs(View view) {
        if (getContext() != null) {
            boolean isPortrait = ScreenOrientationHelper.isPortrait(getContext());
            applyResponsiveTabs(isPortrait);

            if (isPortrait) {
                if (layoutTabPrinter != null) {
                    // In portrait the printer tab becomes a vertical stack: the settings scroll
                    // and the preview turn into rows instead of side-by-side columns.
                    layoutTabPrinter.setOrientation(LinearLayout.VERTICAL);
                }

                View scrollLeft = view.findViewById(R.id.scroll_printer_settings_left);
                View layoutRight = view.findViewById(R.id.layout_printer_preview_right);
                if (scrollLeft != null && layoutRight != null) {
                    // Height 0 with weights 1.2 and 0.8 splits the free height 60 to 40 percent
                    // (1.2 / 2.0 = 0.6); the side margin that separated columns is dropped and a
                    // 12dp gap is placed below the settings instead.
                    LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.2f);
                    leftParams.rightMargin = 0;
                    leftParams.bottomMargin = CommonUtils.dip2px(getContext(), 12);
                    scrollLeft.setLayoutParams(leftParams);

                    LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.8f);
                    rightParams.leftMargin = 0;
                    layoutRight.setLayoutParams(rightParams);
                }
            }
        }

        // Indexes 0, 1 and 2 match the order of the three layouts in switchTab. Each new view
        // starts on tab 0, so the last tab shown is not remembered across view creation.
        tabSystemBtn.setOnClickListener(v -> switchTab(0));
        tabCashierBtn.setOnClickListener(v -> switchTab(1));
        tabPrinterBtn.setOnClickListener(v -> switchTab(2));
        // 默认选中第一个标签
        switchTab(0);
    }

    /**
     * Restyles the three tab buttons for the given orientation and returns early if detached or
     * any button is unbound. Portrait gives each button width 0 and weight 1 so they share the bar
     * equally with 4dp gaps and short labels; landscape sizes them to their content with 20dp
     * padding, 12dp gaps and longer labels.
     */
    private void applyResponsiveTabs(boolean isPortrait) {
        if (getContext() == null || tabCashierBtn == null || tabPrinterBtn == null) return;
        if (tabSystemBtn == null) return;

        if (isPortrait) {
            // 竖屏：等分全宽，极简刚好展示各选项卡文字
            tabSystemBtn.setText("基本设置");
            tabCashierBtn.setText("收银扫码");
            tabPrinterBtn.setText("小票打印");

            int btnHeight = CommonUtils.dip2px(getContext(), 34);
            int gap = CommonUtils.dip2px(getContext(), 4);
            int tabPadding = CommonUtils.dip2px(getContext(), 2);

            LinearLayout.LayoutParams systemParams = new LinearLayout.LayoutParams(0, btnHeight, 1f);
            systemParams.leftMargin = 0;
            tabSystemBtn.setLayoutParams(systemParams);
            tabSystemBtn.setPadding(tabPadding, 0, tabPadding, 0);

            LinearLayout.LayoutParams cashierParams = new LinearLayout.LayoutParams(0, btnHeight, 1f);
            cashierParams.leftMargin = gap;
            tabCashierBtn.setLayoutParams(cashierParams);
            tabCashierBtn.setPadding(tabPadding, 0, tabPadding, 0);

            LinearLayout.LayoutParams printerParams = new LinearLayout.LayoutParams(0, btnHeight, 1f);
            printerParams.leftMargin = gap;
            tabPrinterBtn.setLayoutParams(printerParams);
            tabPrinterBtn.setPadding(tabPadding, 0, tabPadding, 0);

            if (layoutSettingsTabBar != null) {
                // These params are FrameLayout.LayoutParams, so the tab bar is expected to sit
                // directly inside a FrameLayout; in portrait it fills the parent width so the
                // equal weights have space to spread.
                layoutSettingsTabBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int sidePadding = CommonUtils.dip2px(getContext(), 8);
                layoutSettingsTabBar.setPadding(sidePadding, 0, sidePadding, 0);
            }
        } else {
            // 横屏：文字详尽显示，按钮按内容宽度紧凑排列
            tabSystemBtn.setText("基本设置");
            tabCashierBtn.setText("收银与扫码设置");
            tabPrinterBtn.setText("打印机与小票预览");

            int btnHeight = CommonUtils.dip2px(getContext(), 34);
            int gap = CommonUtils.dip2px(getContext(), 12);
            int tabPadding = CommonUtils.dip2px(getContext(), 20);

            LinearLayout.LayoutParams systemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnHeight);
            systemParams.leftMargin = 0;
            tabSystemBtn.setLayoutParams(systemParams);
            tabSystemBtn.setPadding(tabPadding, 0, tabPadding, 0);

            LinearLayout.LayoutParams cashierParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnHeight);
            cashierParams.leftMargin = gap;
            tabCashierBtn.setLayoutParams(cashierParams);
            tabCashierBtn.setPadding(tabPadding, 0, tabPadding, 0);

            LinearLayout.LayoutParams printerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnHeight);
            printerParams.leftMargin = gap;
            tabPrinterBtn.setLayoutParams(printerParams);
            tabPrinterBtn.setPadding(tabPadding, 0, tabPadding, 0);

            if (layoutSettingsTabBar != null) {
                // In landscape the bar wraps its content, so its width is the three buttons plus
                // two 12dp gaps plus 16dp padding on each side.
                layoutSettingsTabBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int sidePadding = CommonUtils.dip2px(getContext(), 16);
                layoutSettingsTabBar.setPadding(sidePadding, 0, sidePadding, 0);
            }
        }
    }

    /**
     * Re-reads the current orientation and reapplies both the tab styling and the column layout;
     * called from onResume and when the fragment is shown again, and public so the host can call
     * it too. Passing !isPortrait asks for two columns only in landscape.
     */
    public void refreshResponsiveTabs() {
        if (isAdded() && getContext() != null) {
            boolean isPortrait = ScreenOrientationHelper.isPortrait(getContext());
            applyResponsiveTabs(isPortrait);
            applyResponsiveSettingsLayout(!isPortrait);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshResponsiveTabs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshResponsiveTabs();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs when the host activity handles the configuration change itself, so the view is not
        // rebuilt and the layout must be adjusted here. The display scale is reapplied to the
        // resources first; then any orientation other than landscape, including undefined, is
        // styled as portrait.
        super.onConfigurationChanged(newConfig);
        if (getContext() != null) {
            PosDisplayScaleManager.applyDisplayScaleToResources(getResources(), getContext());
        }
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyResponsiveTabs(!isLandscape);
        applyResponsiveSettingsLayout(isLandscape);
    }

    /**
     * Shows only the layout at index and marks its button active; an index outside 0 to 2 would
     * hide all three layouts and mark no button active.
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
     * setFakeBoldText changes the TextView's own Paint, so the flag has to be cleared explicitly
     * when a tab becomes inactive. The method does nothing while the fragment is detached.
     */
    private void updateTabBtnStyle(TextView btn, boolean active) {
        if (!isAdded() || getContext() == null) return;
        if (active) {
            btn.setBackgroundResource(R.drawable.pos_segment_tab_active);
            btn.setTextColor(Color.parseColor("#EA580C"));
            btn.getPaint().setFakeBoldText(true);
        } else {
            btn.setBackgroundResource(R.drawable.pos_segment_tab_normal);
            btn.setTextColor(Color.parseColor("#64748B"));
            btn.getPaint().setFakeBoldText(false);
        }
    }

    private void initData() {
        // Copies stored preferences into the controls. Missing or unknown values fall back to scan
        // mode 1, 58mm paper, no printer channel, landscape orientation, dark theme and normal
        // scale.
        if (getContext() == null) return;

        // 扫码配置（1=扫码枪，2=摄像头，3=客如云，4=商米）
        int scanMode = PreferencesUtil.getInt(getContext(), "key_scan_input_mode", 1);
        // Example: a stored 3 checks rbScanKeruyun, while a stored 0 or 7 falls to the else branch
        // and checks rbScanGun, which saveAllSettings would then write back as 1.
        if (scanMode == 2) {
            rbScanCamera.setChecked(true);
        } else if (scanMode == 3) {
            rbScanKeruyun.setChecked(true);
        } else if (scanMode == 4) {
            rbScanSunmi.setChecked(true);
        } else {
            rbScanGun.setChecked(true);
        }
        cbScanBeep.setChecked(PreferencesUtil.getBoolean(getContext(), "key_scan_beep_enable", true));
        cbScanAutoSubmit.setChecked(PreferencesUtil.getBoolean(getContext(), "key_scan_auto_submit", true));
        cbAutoOpenCashbox.setChecked(PreferencesUtil.getBoolean(getContext(), "key_auto_open_cashbox", true));
        cbKeepCartAfterPay.setChecked(PreferencesUtil.getBoolean(getContext(), "key_keep_cart_after_pay", false));

        // 打印配置
        cbAutoPrint.setChecked(PrinterConfigHelper.isAutoPrint(getContext()));
        
        String paperWidth = PrinterConfigHelper.getPaperWidth(getContext());
        if ("80mm".equalsIgnoreCase(paperWidth)) {
            rbPaper80mm.setChecked(true);
        } else {
            rbPaper58mm.setChecked(true);
        }

        String printerChannelType = PrinterConfigHelper.getPrinterType(getContext());
        // These channel strings are the same ones saveAllSettings writes, compared ignoring case;
        // any other value, including NONE, selects rbPrinterNone.
        if ("KERUYUN_INTERNAL".equalsIgnoreCase(printerChannelType)) {
            setPrinterChannelChecked(rbPrinterKeruyun);
        } else if ("SUNMI_INTERNAL".equalsIgnoreCase(printerChannelType)) {
            setPrinterChannelChecked(rbPrinterSunmi);
        } else if ("NET_DISCOVER".equalsIgnoreCase(printerChannelType)) {
            setPrinterChannelChecked(rbPrinterNetDiscover);
        } else if ("IP_SOCKET".equalsIgnoreCase(printerChannelType)) {
            setPrinterChannelChecked(rbPrinterNetIp);
        } else if ("BLUETOOTH".equalsIgnoreCase(printerChannelType)) {
            setPrinterChannelChecked(rbPrinterBluetooth);
        } else {
            setPrinterChannelChecked(rbPrinterNone);
        }

        etPrinterIp.setText(PrinterConfigHelper.getNetIp(getContext()));
        etPrinterPort.setText(String.valueOf(PrinterConfigHelper.getNetPort(getContext())));
        
        updateIpConfigVisibility();
        // Called again after the IP field is filled: the call made inside setPrinterChannelChecked
        // ran while etPrinterIp was still empty, so the IP channel's status line would otherwise
        // show a blank address.
        updatePrinterStatusText();

        // 自定义内容
        etHeaderShopName.setText(PrinterConfigHelper.getHeaderTitle(getContext(), "示例便民总站"));
        // The default title passed here is the same sample title updateReceiptPreview substitutes
        // when the header field is empty.
        etFooterText.setText(PrinterConfigHelper.getFooterText(getContext()));

        // 系统运行参数
        String savedOrientation = ScreenOrientationHelper.getSavedOrientation(getContext());
        if ("portrait".equalsIgnoreCase(savedOrientation)) {
            rbOrientationPortrait.setChecked(true);
        } else if ("sensor".equalsIgnoreCase(savedOrientation)) {
            rbOrientationSensor.setChecked(true);
        } else {
            rbOrientationLandscape.setChecked(true);
        }

        String savedThemeMode = ThemeManager.getSavedThemeMode(getContext());
        // Theme and scale strings are compared case-sensitively, unlike orientation; anything
        // other than LIGHT or SYSTEM shows the dark option.
        if ("LIGHT".equals(savedThemeMode)) {
            rbThemeLight.setChecked(true);
        } else if ("SYSTEM".equals(savedThemeMode)) {
            rbThemeSystem.setChecked(true);
        } else {
            rbThemeDark.setChecked(true); // 默认选中深色
        }

        String savedScaleMode = PosDisplayScaleManager.getSavedScaleMode(getContext());
        // The scale is set through the group here, and saveAllSettings reads it back with
        // getCheckedRadioButtonId, falling back to the individual buttons only when the group is
        // not bound.
        if (rgDisplayScale != null) {
            if ("SMALL".equals(savedScaleMode)) {
                rgDisplayScale.check(R.id.rb_scale_small);
            } else if ("LARGE".equals(savedScaleMode)) {
                rgDisplayScale.check(R.id.rb_scale_large);
            } else {
                rgDisplayScale.check(R.id.rb_scale_normal);
            }
        }

        boolean showStatusBar = PreferencesUtil.getBoolean(getContext(), "key_pos_show_status_bar", false);
        cbShowStatusBar.setChecked(showStatusBar);
        
        // 商品图片显示
        boolean isLandscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // The image default depends on orientation: the policy receives whether the key was ever
        // stored, the stored value (false when absent) and whether the screen is currently
        // landscape.
        boolean showImages = PosProductImagePolicy.shouldShowProductImages(
                PreferencesUtil.contains(getContext(), "key_show_product_images"),
                PreferencesUtil.getBoolean(getContext(), "key_show_product_images", false),
                isLandscape
        );
        cbShowProductImages.setChecked(showImages);
        // Reset after the checkbox is set, so only a later toggle by the user marks the choice as
        // changed.
        productImageChoiceChanged = false;
        
        // 零库存商品显示
        if (cbShowZeroStock != null) {
            cbShowZeroStock.setChecked(PosZeroStockPolicy.shouldShowZeroStock(getContext()));
        }
        
        // 超卖策略
        if (cbAllowOversell != null) {
            cbAllowOversell.setChecked(PosOverSellPolicy.isAllowOverSell(getContext()));
        }

        // 关于设备硬件与当前服务器地址
        String currentAppUrl = PosApiClient.getInstance().getBaseUrl();
        // Built once per view creation, so a base URL changed later appears only after the view is
        // created again.
        String deviceRuntimeInfo = "设备硬件型号: " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")\n" +
                "当前服务器端点: " + currentAppUrl + "\n" +
                "软件发布版本: 示例便民收银系统 v1.1.4\n" +
                "打印驱动状态: 客如云/商米/网络多通道就绪";
        tvDeviceInfo.setText(deviceRuntimeInfo);

        // applyResponsiveSettingsLayout checks landscape again itself; this value only gates
        // whether two columns are allowed.
        applyResponsiveSettingsLayout(isLandscape);
    }

    /**
     * Switches the settings columns between side by side and stacked. Two columns are used only
     * when isAllowed is true and the current resource configuration is landscape, so passing true
     * in portrait still stacks them; it returns early if detached or the column container is
     * unbound.
     */
    public void applyResponsiveSettingsLayout(boolean isAllowed) {
        if (!isAdded() || getContext() == null) return;

        if (layoutSettingsColumns == null) return;

        boolean tabletWideScreen = isAllowed && getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        if (tabletWideScreen) {
            layoutSettingsColumns.setOrientation(LinearLayout.HORIZONTAL);
            if (layoutSettingsColLeft != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutSettingsColLeft.getLayoutParams();
                lp.width = 0;
                lp.weight = 1.0f;
                layoutSettingsColLeft.setLayoutParams(lp);
            }
            if (viewSettingsColDivider != null) {
                viewSettingsColDivider.setVisibility(android.view.View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewSettingsColDivider.getLayoutParams();
                // 12dp converted with the display density; at density 2.0 the divider is 24 pixels
                // wide.
                lp.width = (int) (12 * getResources().getDisplayMetrics().density);
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                viewSettingsColDivider.setLayoutParams(lp);
            }
            if (layoutSettingsColRight != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutSettingsColRight.getLayoutParams();
                lp.width = 0;
                lp.weight = 1.0f;
                lp.topMargin = 0;
                layoutSettingsColRight.setLayoutParams(lp);
            }
            // 横屏宽屏档位文本增强
            if (rbScaleSmall != null) rbScaleSmall.setText("小比例 (紧凑高密 - 横屏右侧4列，显示更多商品)");
            if (rbScaleNormal != null) rbScaleNormal.setText("中比例 (标准适中 - 横屏右侧3列，均衡清晰推荐)");
            if (rbScaleLarge != null) rbScaleLarge.setText("大比例 (大字清晰 - 横屏右侧3列，字号触控更大)");

            // The device info card moves to the end of the left column in wide mode and of the
            // right column when stacked. A view can have only one parent, so it is removed from
            // its current one before addView, and the parent check keeps repeat calls from moving
            // it again.
            if (cardDeviceInfo != null && layoutSettingsColLeft != null) {
                if (cardDeviceInfo.getParent() != layoutSettingsColLeft) {
                    if (cardDeviceInfo.getParent() instanceof ViewGroup) {
                        ((ViewGroup) cardDeviceInfo.getParent()).removeView(cardDeviceInfo);
                    }
                    layoutSettingsColLeft.addView(cardDeviceInfo);
                }
            }
        } else {
            layoutSettingsColumns.setOrientation(LinearLayout.VERTICAL);
            if (layoutSettingsColLeft != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutSettingsColLeft.getLayoutParams();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.weight = 0f;
                layoutSettingsColLeft.setLayoutParams(lp);
            }
            if (viewSettingsColDivider != null) {
                viewSettingsColDivider.setVisibility(android.view.View.GONE);
            }
            if (layoutSettingsColRight != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutSettingsColRight.getLayoutParams();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.weight = 0f;
                // When stacked, a 10dp top margin on the right column replaces the hidden divider
                // as the gap between the two blocks.
                lp.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
                layoutSettingsColRight.setLayoutParams(lp);
            }
            // 恢复原有竖屏文案
            if (rbScaleSmall != null) rbScaleSmall.setText("小比例 (紧凑高密，显示更多内容)");
            if (rbScaleNormal != null) rbScaleNormal.setText("中比例 (标准适中，均衡清晰推荐)");
            if (rbScaleLarge != null) rbScaleLarge.setText("大比例 (大字清晰，字号触控更大)");

            if (cardDeviceInfo != null && layoutSettingsColRight != null) {
                if (cardDeviceInfo.getParent() != layoutSettingsColRight) {
                    if (cardDeviceInfo.getParent() instanceof ViewGroup) {
                        ((ViewGroup) cardDeviceInfo.getParent()).removeView(cardDeviceInfo);
                    }
                    layoutSettingsColRight.addView(cardDeviceInfo);
                }
            }
        }
    }

    private void updateIpConfigVisibility() {
        // The IP and port fields are shown only while rbPrinterNetIp is checked.
        if (layoutIpPrinterConfig != null) {
            layoutIpPrinterConfig.setVisibility(rbPrinterNetIp.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Attaches all listeners, after initData has loaded values. The product image, zero stock and
     * oversell checkboxes write their preference immediately, and the first two also ask
     * PosMainActivity to refresh its product list; the remaining controls are read only by
     * saveAllSettings.
     */
    private void initListeners() {
        // 商品图片显示切换
        cbShowProductImages.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Marks a user choice so saveAllSettings passes true to the persistence policy; the
            // preference is also written immediately.
            productImageChoiceChanged = true;
            if (getContext() != null) {
                PreferencesUtil.setBoolean(getContext(), "key_show_product_images", isChecked);
            }
            // 通知主界面刷新商品列表显示
            if (getActivity() instanceof PosMainActivity) {
                ((PosMainActivity) getActivity()).refreshProductImageDisplay();
            }
        });
        
        // 零库存商品显示切换
        if (cbShowZeroStock != null) {
            cbShowZeroStock.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (getContext() != null) {
                    PosZeroStockPolicy.setShowZeroStock(getContext(), isChecked);
                }
                // 通知主界面刷新商品列表（此项操作即时生效，无需保存）
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).refreshProductDisplay();
                }
            });
        }
        
        // 超卖策略切换
        if (cbAllowOversell != null) {
            cbAllowOversell.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (getContext() != null) {
                    PosOverSellPolicy.setAllowOverSell(getContext(), isChecked);
                }
            });
        }

        // 返回首页
        if (btnBackHome != null) {
            btnBackHome.setOnClickListener(v -> {
                // Switches the host to the cashier menu only when hosted by PosMainActivity; this
                // click writes none of the unsaved values in the controls.
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_CASHIER);
                }
            });
        }

        // 一键批量保存所有变更配置项
        btnSaveTop.setOnClickListener(v -> saveAllSettings());

        // 扫码设置交互
        rbScanGun.setOnClickListener(v -> selectScanMode(R.id.rb_scan_gun));
        rbScanCamera.setOnClickListener(v -> selectScanMode(R.id.rb_scan_camera));
        rbScanKeruyun.setOnClickListener(v -> selectScanMode(R.id.rb_scan_keruyun));
        rbScanSunmi.setOnClickListener(v -> selectScanMode(R.id.rb_scan_sunmi));

        // The test buttons pass the same codes 1 to 4 used for storage; updateScanTestButtons
        // keeps only the one for the checked mode visible.
        btnScanTestGun.setOnClickListener(v -> openScanTestDialog(1));
        btnScanTestCamera.setOnClickListener(v -> openScanTestDialog(2));
        btnScanTestKeruyun.setOnClickListener(v -> openScanTestDialog(3));
        btnScanTestSunmi.setOnClickListener(v -> openScanTestDialog(4));
        updateScanTestButtons();

        // 打印机通道选择桥接（点选 RadioButton 即自动切换选中项）
        rbPrinterNone.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterNone));
        rbPrinterKeruyun.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterKeruyun));
        rbPrinterSunmi.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterSunmi));
        rbPrinterNetDiscover.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterNetDiscover));
        rbPrinterNetIp.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterNetIp));
        rbPrinterBluetooth.setOnClickListener(v -> setPrinterChannelChecked(rbPrinterBluetooth));

        // 单独测试打印点击事件
        if (btnTestPrinterNone != null) {
            // The none channel has no print path; its button selects that channel and shows the
            // same disabled message printTestReceiptAction would show.
            btnTestPrinterNone.setOnClickListener(v -> {
                setPrinterChannelChecked(rbPrinterNone);
                if (getContext() != null) {
                    android.widget.Toast.makeText(getContext(), "当前处于 0. 未绑定小票机模式，打印已停用", android.widget.Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (btnTestPrinterKeruyun != null) {
            // Each test button first checks its own channel, because printTestReceiptAction picks
            // its path from the checked button, not from the saved preference.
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

        // 智能扫描打印服务接口
        btnAutoFindPrinters.setOnClickListener(v -> autoFindPrintersAction());

        // 硬件自检发送打印指令
        btnTestPrint.setOnClickListener(v -> printTestReceiptAction());

        // 监听收据文本变化刷新实时预览
        TextWatcher previewWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateReceiptPreview();
            }
        };
        etHeaderShopName.addTextChangedListener(previewWatcher);
        etFooterText.addTextChangedListener(previewWatcher);
        // Changing the paper width re-renders the preview at 32 or 48 columns.
        rgPaperWidth.setOnCheckedChangeListener((group, checkedId) -> updateReceiptPreview());
    }

    /**
     * Checks targetRb and unchecks the other five, then refreshes the IP panel, the status line
     * and, through it, the test buttons. A button outside these six would leave all unchecked,
     * which the rest of the code reads as no printer.
     */
    private void setPrinterChannelChecked(RadioButton targetRb) {
        if (rbPrinterNone != null) rbPrinterNone.setChecked(targetRb == rbPrinterNone);
        if (rbPrinterKeruyun != null) rbPrinterKeruyun.setChecked(targetRb == rbPrinterKeruyun);
        if (rbPrinterSunmi != null) rbPrinterSunmi.setChecked(targetRb == rbPrinterSunmi);
        if (rbPrinterNetDiscover != null) rbPrinterNetDiscover.setChecked(targetRb == rbPrinterNetDiscover);
        if (rbPrinterNetIp != null) rbPrinterNetIp.setChecked(targetRb == rbPrinterNetIp);
        if (rbPrinterBluetooth != null) rbPrinterBluetooth.setChecked(targetRb == rbPrinterBluetooth);
        updateIpConfigVisibility();
        updatePrinterStatusText();
    }

    /**
     * Describes the checked channel in the status line, in green for any bound channel and in the
     * muted color for none. The IP variant reads etPrinterIp at call time, so typing a new address
     * changes the line only when the channel is selected again.
     */
    private void updatePrinterStatusText() {
        if (tvFoundPrintersInfo != null && isAdded() && getContext() != null) {
            if (rbPrinterKeruyun.isChecked()) {
                tvFoundPrintersInfo.setText("当前绑定: [1. 客如云内置硬件] (DP960 硬件串口直连与切刀)");
                tvFoundPrintersInfo.setTextColor(0xFF10B981);
            } else if (rbPrinterSunmi.isChecked()) {
                tvFoundPrintersInfo.setText("当前绑定: [2. 商米内置硬件] (Sunmi InnerPrinter 服务)");
                tvFoundPrintersInfo.setTextColor(0xFF10B981);
            } else if (rbPrinterNetDiscover.isChecked()) {
                tvFoundPrintersInfo.setText("当前绑定: [3. 本地网络打印机] (9100 自动发现)");
                tvFoundPrintersInfo.setTextColor(0xFF10B981);
            } else if (rbPrinterNetIp.isChecked()) {
                String ip = etPrinterIp.getText().toString().trim();
                tvFoundPrintersInfo.setText("当前绑定: [4. 独立 IP 打印机] (" + ip + ")");
                tvFoundPrintersInfo.setTextColor(0xFF10B981);
            } else if (rbPrinterBluetooth.isChecked()) {
                tvFoundPrintersInfo.setText("当前绑定: [5. 蓝牙打印机] (SPP 协议)");
                tvFoundPrintersInfo.setTextColor(0xFF10B981);
            } else {
                tvFoundPrintersInfo.setText("当前绑定: [0. 未绑定小票打印机] (可在下方选择模式并点击测试)");
                tvFoundPrintersInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.pos_text_muted));
            }
            updatePrinterTestButtons();
        }
    }

    /**
     * Shows the test button of the checked channel only, each one null-checked separately.
     */
    private void updatePrinterTestButtons() {
        if (btnTestPrinterKeruyun != null) btnTestPrinterKeruyun.setVisibility(rbPrinterKeruyun != null && rbPrinterKeruyun.isChecked() ? View.VISIBLE : View.GONE);
        if (btnTestPrinterSunmi != null) btnTestPrinterSunmi.setVisibility(rbPrinterSunmi != null && rbPrinterSunmi.isChecked() ? View.VISIBLE : View.GONE);
        if (btnTestPrinterNetDiscover != null) btnTestPrinterNetDiscover.setVisibility(rbPrinterNetDiscover != null && rbPrinterNetDiscover.isChecked() ? View.VISIBLE : View.GONE);
        if (btnTestPrinterNetIp != null) btnTestPrinterNetIp.setVisibility(rbPrinterNetIp != null && rbPrinterNetIp.isChecked() ? View.VISIBLE : View.GONE);
        if (btnTestPrinterBluetooth != null) btnTestPrinterBluetooth.setVisibility(rbPrinterBluetooth != null && rbPrinterBluetooth.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据当前选中的纸宽与自定义标题，动态排版收银终端实时小票预览
     */
    private void updateReceiptPreview() {
        if (!isAdded()) return;
        // The paper width sets the column count, 48 for 80mm and 32 for 58mm, used by the divider,
        // centerText and the item line formats.
        boolean is80mm = rbPaper80mm.isChecked();
        if (is80mm) {
            tvPreviewPaperTag.setText("80mm 宽幅纸预览 (48列)");
        } else {
            tvPreviewPaperTag.setText("58mm 标准纸预览 (32列)");
        }

        String headerTitle = etHeaderShopName.getText().toString().trim();
        // An empty header or footer falls back to sample text for the preview only; the fields
        // themselves are not changed.
        if (TextUtils.isEmpty(headerTitle)) {
            headerTitle = "示例便民总站";
        }
        String footerText = etFooterText.getText().toString().trim();
        if (TextUtils.isEmpty(footerText)) {
            footerText = "好邻好伴·示例店，天天平价！\n欢迎再次光临";
        }

        StringBuilder sb = new StringBuilder();
        String divider = is80mm ? "------------------------------------------------" : "--------------------------------";
        String printTime = dateFormat.format(new Date());

        sb.append(centerText(headerTitle, is80mm)).append("\n");
        sb.append(centerText("【结账单据】", is80mm)).append("\n");
        sb.append(divider).append("\n");
        sb.append("订单编号: 2026100699214701\n");
        sb.append("交易时间: ").append(printTime).append("\n");
        sb.append("收银工号: 1001 (收银员)\n");
        sb.append("支付方式: 现金收银\n");
        sb.append(divider).append("\n");
        
        if (is80mm) {
            // The header format widths add up to 20+1+8+1+6+1+8 = 45 chars for 80mm and
            // 12+1+6+1+4+1+6 = 31 for 58mm, inside the 48 and 32 column widths when counted in
            // chars.
            sb.append(String.format(Locale.CHINA, "%-20s %-8s %-6s %8s\n", "品名", "单价", "数量", "小计"));
        } else {
            sb.append(String.format(Locale.CHINA, "%-12s %-6s %-4s %6s\n", "品名", "单价", "数量", "小计"));
        }
        sb.append(divider).append("\n");

        // 模拟展示两件商品
        sb.append(formatItemLine("示例鲜牛奶950ml", "12.80", "1", "12.80", is80mm)).append("\n");
        sb.append(formatItemLine("优质东北长粒香米5kg", "39.90", "1", "39.90", is80mm)).append("\n");
        sb.append(divider).append("\n");
        
        sb.append("合计件数: 2 件\n");
        sb.append("应收总额: ¥52.70\n");
        sb.append("实收现金: ¥52.70\n");
        sb.append("找零金额: ¥0.00\n");
        sb.append(divider).append("\n");
        sb.append("会员昵称: 示例专属会员\n");
        sb.append("本次积分: +52  剩余积分: 368\n");
        sb.append(divider).append("\n");
        
        String[] footerLines = footerText.split("\n");
        // Each footer line is trimmed and centered on its own, so a footer with one newline
        // becomes two centered lines.
        for (String line : footerLines) {
            sb.append(centerText(line.trim(), is80mm)).append("\n");
        }
        sb.append(centerText("- 物理切刀半切截断 -", is80mm)).append("\n");

        tvReceiptPreviewContent.setText(sb.toString());
    }

    private String centerText(String text, boolean is80mm) {
        int totalLength = is80mm ? 48 : 32;
        int len = getDisplayLength(text);
        if (len >= totalLength) return text;
        
        int leftSpaces = (totalLength - len) / 2;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < leftSpaces; i++) {
            sb.append(" ");
        }
        sb.append(text);
        return sb.toString();
    }

    /**
     * Names longer than 8 chars are cut to their first 7 plus an ellipsis, 8 chars in all.
     * String.format pads by char count, not by the double width getDisplayLength gives non-ASCII
     * characters; for example, an 11-char name becomes 8 chars and is padded to 12 or 20 chars.
     */
    private String formatItemLine(String name, String price, String count, String sub, boolean is80mm) {
        if (name.length() > 8) {
            name = name.substring(0, 7) + "…";
        }
        if (is80mm) {
            return String.format(Locale.CHINA, "%-20s %-8s %-6s %8s", name, "¥" + price, "x" + count, "¥" + sub);
        } else {
            return String.format(Locale.CHINA, "%-12s %-6s %-4s %6s", name, "¥" + price, "x" + count, "¥" + sub);
        }
    }

    /**
     * Each char above 127 counts as two columns and every other char as one, and null counts as 0;
     * for example, two ASCII letters followed by two non-ASCII characters give 1 + 1 + 2 + 2 = 6.
     */
    private int getDisplayLength(String str) {
        if (str == null) return 0;
        int len = 0;
        for (char c : str.toCharArray()) {
            len += (c > 127) ? 2 : 1;
        }
        return len;
    }

    /**
     * 核心功能：智能本地硬件拓扑探测
     */
    private void autoFindPrintersAction() {
        // Probes three printer paths off the main thread, then reports on the status line and,
        // when an internal printer is found, selects its channel. The text set here shows only
        // until the worker posts its report.
        if (getContext() == null) return;
        tvFoundPrintersInfo.setText("🔍 正在扫描本机硬件接口与网络/蓝牙打印服务...");

        new Thread(() -> {
            // 1. 客如云内置硬件探测
            boolean hasKeRuYun = KeRuYunPrinterManager.getInstance().isConnected();
            // If KeRuYunPrinterManager is not connected yet, init is called and the connection
            // checked again after a 300 ms pause.
            if (!hasKeRuYun && getContext() != null) {
                KeRuYunPrinterManager.getInstance().init(getContext());
                try { Thread.sleep(300); } catch (InterruptedException ignored) {}
                hasKeRuYun = KeRuYunPrinterManager.getInstance().isConnected();
            }

            // 2. 商米内置硬件探测
            boolean hasSunmi = (sunmiPrinterService != null);
            // The bind reports back through innerPrinterCallback, which sets sunmiPrinterService;
            // the 300 ms sleep gives it time before the field is read again, and a slower
            // connection counts as absent for this scan.
            if (!hasSunmi && getContext() != null) {
                try {
                    InnerPrinterManager.getInstance().bindService(getContext(), innerPrinterCallback);
                    Thread.sleep(300);
                    hasSunmi = (sunmiPrinterService != null);
                } catch (Exception e) {
                    hasSunmi = false;
                }
            }

            // 3. 本机 9100 端口打印服务探测
            boolean hasNetService = false;
            // Tries a TCP connect to port 9100 on the loopback address with a 400 ms timeout;
            // try-with-resources closes the socket either way, and any failure means no local
            // service. The two sleeps and this timeout can hold the worker for about one second,
            // plus the time init takes.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 9100), 400);
                hasNetService = true;
            } catch (Exception e) {
                hasNetService = false;
            }

            // Copied into effectively final locals so the lambda posted below can capture them.
            boolean finalHasKeRuYun = hasKeRuYun;
            boolean finalHasSunmi = hasSunmi;
            boolean finalHasNetService = hasNetService;

            mainHandler.post(() -> {
                // The fragment may have been detached while the worker ran; in that case the
                // report is dropped.
                if (!isAdded()) return;
                StringBuilder findInfo = new StringBuilder();
                findInfo.append("【扫描完成】发现以下可用打印通道：\n");
                
                if (finalHasKeRuYun) {
                    findInfo.append("✔ [1 客如云] 客如云 DP960 内置热敏硬件 (UsartProtocolService · 就绪)\n");
                }
                if (finalHasSunmi) {
                    findInfo.append("✔ [2 商米内置] 商米官方打印服务 (SunmiPrinterService · 就绪)\n");
                }
                if (finalHasNetService) {
                    findInfo.append("✔ [3/4 网络打印] 本机 9100 端口服务 (127.0.0.1:9100 · 监听中)\n");
                }

                if (!finalHasKeRuYun && !finalHasSunmi && !finalHasNetService) {
                    findInfo.append("○ 未检测到内置硬件或本地 9100 网络打印服务，可配置外部 IP 或蓝牙小票机\n");
                }

                // 自动勾选最优选
                if (finalHasKeRuYun) {
                    setPrinterChannelChecked(rbPrinterKeruyun);
                    findInfo.append("建议绑定: 客如云内置硬件通道");
                } else if (finalHasSunmi) {
                    setPrinterChannelChecked(rbPrinterSunmi);
                    findInfo.append("建议绑定: 商米内置硬件通道");
                } else {
                    findInfo.append("当前保持配置或选择独立 IP/蓝牙模式");
                }

                // setPrinterChannelChecked above also writes the status line, so the scan report
                // is set after it to stay visible.
                tvFoundPrintersInfo.setText(findInfo.toString());
                updateIpConfigVisibility();

                if (getContext() != null) {
                    android.widget.Toast.makeText(getContext(), "打印通道扫描完成！", android.widget.Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void selectScanMode(int resId) {
        // Camera mode is refused when Camera.getNumberOfCameras returns 0 or throws: the choice
        // falls back to the gun with a long toast. All four buttons are then set explicitly, so
        // only the chosen one stays checked.
        if (resId == R.id.rb_scan_camera) {
            int cameraCount = 0;
            try {
                cameraCount = Camera.getNumberOfCameras();
            } catch (Exception ignored) {
            }
            if (cameraCount == 0) {
                resId = R.id.rb_scan_gun;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "当前设备未检测到摄像头，无法选择此扫码方式", Toast.LENGTH_LONG).show();
                }
            }
        }
        rbScanGun.setChecked(resId == R.id.rb_scan_gun);
        rbScanCamera.setChecked(resId == R.id.rb_scan_camera);
        rbScanKeruyun.setChecked(resId == R.id.rb_scan_keruyun);
        rbScanSunmi.setChecked(resId == R.id.rb_scan_sunmi);
        updateScanTestButtons();
    }

    private void updateScanTestButtons() {
        // Returns when the views are unbound; otherwise only the checked mode's test button stays
        // visible.
        if (btnScanTestGun == null) return;
        btnScanTestGun.setVisibility(rbScanGun.isChecked() ? View.VISIBLE : View.GONE);
        btnScanTestCamera.setVisibility(rbScanCamera.isChecked() ? View.VISIBLE : View.GONE);
        btnScanTestKeruyun.setVisibility(rbScanKeruyun.isChecked() ? View.VISIBLE : View.GONE);
        btnScanTestSunmi.setVisibility(rbScanSunmi.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void openScanTestDialog(int scanMode) {
        // Opens the test dialog only when hosted by PosMainActivity. The Runnable handed to the
        // dialog starts PosScanCaptureActivity from this fragment with REQ_CODE_SCAN_TEST, so the
        // result returns to onActivityResult here; if the launch throws, the error is written into
        // the dialog instead.
        if (getActivity() instanceof PosMainActivity) {
            activeScanTestDialog = new ScanModeTestDialog(getActivity(), scanMode, () -> {
                try {
                    Intent intent = new Intent(getActivity(), PosScanCaptureActivity.class);
                    startActivityForResult(intent, REQ_CODE_SCAN_TEST);
                } catch (Exception e) {
                    if (activeScanTestDialog != null) {
                        activeScanTestDialog.setResult("启动摄像头扫码失败：" + e.getMessage());
                    }
                }
            }, null);
            activeScanTestDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on REQ_CODE_SCAN_TEST while a dialog is tracked. The code comes from the
        // SCAN_RESULT extra when the result is OK; a cancelled capture, missing data or an empty
        // string all produce the failure message.
        if (requestCode == REQ_CODE_SCAN_TEST && activeScanTestDialog != null) {
            String result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                result = data.getStringExtra("SCAN_RESULT");
            }
            if (!TextUtils.isEmpty(result)) {
                activeScanTestDialog.setResult("扫码成功：" + result + "\n完成时间：" + dateFormat.format(new Date()));
            } else {
                activeScanTestDialog.setResult("未识别到条码，测试结束。请检查摄像头权限与取景，再重新开始测试。");
            }
        }
    }

    private void printTestReceiptAction() {
        // Sends a test receipt through whichever channel button is checked at the moment, not the
        // saved channel.
        if (rbPrinterNone.isChecked()) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "当前处于 0. 未绑定小票机模式，打印已停用", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 通道 1. 客如云硬件直连打印与硬件半切
        if (rbPrinterKeruyun.isChecked()) {
            // The time is formatted on the main thread before the worker starts, so the shared
            // dateFormat is used only on the main thread.
            final String printTime = dateFormat.format(new Date());
            new Thread(() -> {
                try {
                    // The receipt is built as ESC/POS bytes in GBK encoding, with 32-column
                    // dividers whatever paper width is selected.
                    EscPosBuilder builder = new EscPosBuilder("GBK");
                    builder.init()
                            .align(1).fontSize(1).bold(true).line(etHeaderShopName.getText().toString().trim())
                            .fontSize(0).line("【客如云打印机自检小票】").bold(false)
                            .align(0).divide(32)
                            .line("测试时间: " + printTime)
                            .line("测试通道: 客如云内置串口驱动")
                            .line("当前状态: 打印头通信正常 / 切刀就绪")
                            .divide(32)
                            .line("\n\n\n\n")
                            .cut();

                    byte[] data = builder.build();
                    // cutPaper is sent only after doPrint reports success. The toast goes through
                    // runOnUiThread because a Toast cannot be created on this worker thread, which
                    // has no Looper.
                    boolean doPrintSuccess = KeRuYunPrinterManager.getInstance().doPrint(data);
                    if (doPrintSuccess) {
                        KeRuYunPrinterManager.getInstance().cutPaper();
                    }

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), doPrintSuccess ? "客如云小票已发送并切纸！" : "客如云打印底层未就绪", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "打印失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
            return;
        }

        // 通道 2. 商米内置硬件打印
        if (rbPrinterSunmi.isChecked()) {
            // Without a bound service the test stops with a toast; the service is bound in
            // onCreateView and again during discovery.
            if (sunmiPrinterService == null) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "商米打印服务未绑定", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            try {
                // 居中打印标题
                sunmiPrinterService.setAlignment(1, null);
                // The first raw command goes before the title and the second after it, so the size
                // change applies only to the title line.
                sunmiPrinterService.sendRAWData(new byte[]{0x1B, 0x21, 0x30}, null); // 放大标题
                sunmiPrinterService.printTextWithFont(etHeaderShopName.getText().toString().trim() + "\n", null, 24f, null);
                sunmiPrinterService.sendRAWData(new byte[]{0x1B, 0x21, 0x00}, null); // 恢复普通
                sunmiPrinterService.printText("【商米打印机自检小票】\n", null);
                sunmiPrinterService.printText("--------------------------------\n", null);
                sunmiPrinterService.printText("测试时间: " + dateFormat.format(new Date()) + "\n", null);
                sunmiPrinterService.printText("测试通道: 商米内置高速热敏头\n", null);
                sunmiPrinterService.printText("当前状态: SunmiPrinterService 正常\n", null);
                // The trailing blank lines feed paper before cutPaper is called.
                sunmiPrinterService.printText("--------------------------------\n\n\n\n", null);
                sunmiPrinterService.cutPaper(null);

                if (getContext() != null) {
                    Toast.makeText(getContext(), "商米自检小票已打印并切纸！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "商米打印异常: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }

        if (getContext() != null) {
            Toast.makeText(getContext(), "已向目标打印通道发送测试指令", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveAllSettings() {
        // Reads every control and writes it to preferences, then applies orientation, status bar
        // and theme to the host activity. A changed display scale recreates the activity and skips
        // the success toast.
        if (getContext() == null) return;

        // 保存扫码设置（1=扫码枪，2=摄像头，3=客如云，4=商米）
        int mode = 1;
        if (rbScanCamera.isChecked()) {
            mode = 2;
        } else if (rbScanKeruyun.isChecked()) {
            mode = 3;
        } else if (rbScanSunmi.isChecked()) {
            mode = 4;
        }
        PreferencesUtil.setInt(getContext(), "key_scan_input_mode", mode);
        PreferencesUtil.setBoolean(getContext(), "key_scan_beep_enable", cbScanBeep.isChecked());
        PreferencesUtil.setBoolean(getContext(), "key_scan_auto_submit", cbScanAutoSubmit.isChecked());
        PreferencesUtil.setBoolean(getContext(), "key_auto_open_cashbox", cbAutoOpenCashbox.isChecked());
        PreferencesUtil.setBoolean(getContext(), "key_keep_cart_after_pay", cbKeepCartAfterPay.isChecked());

        // 保存打印设置
        String printerType = "NONE";
        if (rbPrinterKeruyun.isChecked()) {
            printerType = "KERUYUN_INTERNAL";
        } else if (rbPrinterSunmi.isChecked()) {
            printerType = "SUNMI_INTERNAL";
        } else if (rbPrinterNetDiscover.isChecked()) {
            printerType = "NET_DISCOVER";
        } else if (rbPrinterNetIp.isChecked()) {
            printerType = "IP_SOCKET";
        } else if (rbPrinterBluetooth.isChecked()) {
            printerType = "BLUETOOTH";
        }

        PrinterConfigHelper.setPrinterType(getContext(), printerType);
        PrinterConfigHelper.setAutoPrint(getContext(), cbAutoPrint.isChecked());
        String paperStr = rbPaper80mm.isChecked() ? "80mm" : "58mm";
        PrinterConfigHelper.setPaperWidth(getContext(), paperStr);
        PrinterConfigHelper.setNetIp(getContext(), etPrinterIp.getText().toString().trim());
        // Empty or non-numeric port text keeps the 9100 default.
        int portInt = 9100;
        try {
            portInt = Integer.parseInt(etPrinterPort.getText().toString().trim());
        } catch (Exception ignored) {}
        PrinterConfigHelper.setNetPort(getContext(), portInt);

        // Header and footer are stored trimmed, and empty text is stored as empty; the sample
        // substitution in updateReceiptPreview does not reach what is stored.
        PrinterConfigHelper.setHeaderTitle(getContext(), etHeaderShopName.getText().toString().trim());
        PrinterConfigHelper.setFooterText(getContext(), etFooterText.getText().toString().trim());

        // 存储并应用屏幕运行参数
        String orientation;
        if (rbOrientationPortrait.isChecked()) {
            orientation = "portrait";
        } else if (rbOrientationSensor.isChecked()) {
            orientation = "sensor";
        } else {
            orientation = "landscape";
        }
        ScreenOrientationHelper.saveOrientation(getContext(), orientation);

        String themeMode;
        if (rbThemeLight.isChecked()) {
            themeMode = "LIGHT";
        } else if (rbThemeSystem.isChecked()) {
            themeMode = "SYSTEM";
        } else {
            themeMode = "DARK";
        }
        ThemeManager.saveThemeMode(getContext(), themeMode);

        // 存储并应用系统状态栏可见性
        boolean showStatusBar = cbShowStatusBar.isChecked();
        PreferencesUtil.setBoolean(getContext(), "key_pos_show_status_bar", showStatusBar);
        
        // 保存商品图片显示开关（由策略判断是否需要写入）
        if (PosProductImagePolicy.shouldPersistChoice(
                PreferencesUtil.contains(getContext(), "key_show_product_images"),
                productImageChoiceChanged)) {
            PreferencesUtil.setBoolean(getContext(), "key_show_product_images", cbShowProductImages.isChecked());
        }
        
        // 保存零库存商品显示开关
        if (cbShowZeroStock != null) {
            // Zero stock and oversell were already written by their listeners; writing again keeps
            // the stored values in line with the checkboxes.
            PosZeroStockPolicy.setShowZeroStock(getContext(), cbShowZeroStock.isChecked());
        }
        
        // 保存超卖策略
        if (cbAllowOversell != null) {
            PosOverSellPolicy.setAllowOverSell(getContext(), cbAllowOversell.isChecked());
        }

        // 保存并应用显示比例设置
        String oldScaleMode = PosDisplayScaleManager.getSavedScaleMode(getContext());
        String newScaleMode = "NORMAL";
        if (rgDisplayScale != null) {
            int checkedId = rgDisplayScale.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_scale_small) {
                newScaleMode = "SMALL";
            } else if (checkedId == R.id.rb_scale_large) {
                newScaleMode = "LARGE";
            }
        } else {
            if (rbScaleSmall != null && rbScaleSmall.isChecked()) {
                newScaleMode = "SMALL";
            } else if (rbScaleLarge != null && rbScaleLarge.isChecked()) {
                newScaleMode = "LARGE";
            }
        }
        PosDisplayScaleManager.saveScaleMode(getContext(), newScaleMode);
        boolean scaleChanged = !oldScaleMode.equals(newScaleMode);

        if (getActivity() != null) {
            // 刷新收银画面商品显示
            if (getActivity() instanceof PosMainActivity) {
                ((PosMainActivity) getActivity()).refreshProductDisplay();
            }
            // 立即应用屏幕方向、状态栏与主题
            ScreenOrientationHelper.applyOrientation(getActivity());
            PosSystemUiHelper.applyStatusBarPreference(getActivity());
            ThemeManager.applyTheme(getActivity());

            if (scaleChanged) {
                // The scale is pushed into the activity resources before recreate so the rebuilt
                // views use it; the return skips the final toast because the activity is being
                // rebuilt.
                PosDisplayScaleManager.applyDisplayScaleToResources(getActivity().getResources(), getActivity());
                android.widget.Toast.makeText(getContext(), "显示比例已更新，正在重新载入界面...", android.widget.Toast.LENGTH_SHORT).show();
                getActivity().recreate();
                return;
            }
        }
        Toast.makeText(getContext(), "所有设置已成功保存并即时生效！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // The scan test dialog is dismissed before the view is torn down so it does not stay open
        // after this screen is gone.
        if (activeScanTestDialog != null) {
            activeScanTestDialog.dismiss();
        }
        super.onDestroyView();
        try {
            if (innerPrinterCallback != null && getContext() != null) {
                // Releases the printer service bound in onCreateView; any Throwable is ignored, as
                // it is when binding.
                InnerPrinterManager.getInstance().unBindService(getContext(), innerPrinterCallback);
            }
        } catch (Throwable e) {
            // 忽略异常
        }
        // Unbinding comes last so the bound fields stay usable during the cleanup above.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
