/*
 * Drives the settings page inside PosMainActivity against a local PosServer. It checks that the
 * tabs switch panels, that saving writes preferences and applies orientation, theme, scale and
 * status bar at once, and that toggles reshape the catalogue. It also covers the gun,
 * Sunmi-broadcast and camera scan tests, the printer preview and test print, printer discovery,
 * and the separate SystemSettingDialog. setUp clears the shared cart, logs in, waits for the
 * catalogue and opens the page. tearDown waits for any reload a save started, then resets
 * orientation, night mode and the printer record.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;

import com.king.zxing.CaptureActivity;
import com.sunmi.peripheral.printer.SunmiPrinterServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.dialog.SystemSettingDialog;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosScanCaptureActivity;
import cn.velrelin.ishequ.androidpos.utils.PosDisplayScaleManager;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.PrinterConfigHelper;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;
import posserver.PosServer;

import java.util.HashSet;
import java.util.Set;

/** The settings page as PosMainActivity hosts it: opened from the side menu, driven by its views. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsFragmentTest {
    /**
     * A catalogue product the tests treat as out of stock. It can be added only once oversell is
     * allowed, and it leaves the shelf when zero-stock items are hidden.
     */
    private static final String OIL = "压榨花生油 1L";
    private PosServer server;
    private ActivityController<PosMainActivity> controller;
    /**
     * The activity built in setUp. awaitCatalogue and the dark-theme test read controller.get()
     * instead, because a save can recreate the page.
     */
    private PosMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The cart is a process-wide singleton, and the oversell test expects it to start empty.
        CartSessionManager.getInstance().clearCart();
        server = TestSupport.startServer();
        controller = Robolectric.buildActivity(PosMainActivity.class, TestSupport.loginThroughScreen()).setup();
        main = controller.get();
        // The catalogue must be loaded before the settings page opens, since the catalogue test
        // reads the grid's first row.
        awaitCatalogue();
        main.findViewById(R.id.layout_system_settings).performClick();
        // The page opens through posted work, and 100 ms of idle lets it appear.
        TestSupport.idleFor(100);
    }

    @After
    public void tearDown() {
        try {
            // A page saved with a new scale or theme is recreated: its catalogue load ends here.
            awaitCatalogue();
        } finally {
            controller.destroy();
            TestSupport.awaitHttpIdle();
            server.stop();
        }
        // Process-wide state the page sets: the locked orientation and the night mode.
        ScreenOrientationHelper.saveOrientation(RuntimeEnvironment.getApplication(), null);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        SunmiPrinterServiceStandIn.clear();
    }

    private void awaitCatalogue() {
        // Reads the grid through controller.get(), so it also finds the grid of a recreated
        // activity.
        TestSupport.idleUntil(() -> ((AdapterView<?>) controller.get().findViewById(R.id.gv_shop_list)).getAdapter().getCount() > 0);
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Each click is followed by 100 ms of idle, so posted work such as panel switches and saves is
     * done before the next check.
     */
    private void click(int id) {
        view(id).performClick();
        TestSupport.idleFor(100);
    }

    @Test
    public void sideMenuOpensThePageAndTabsSwitchPanels() {
        assertEquals(View.GONE, view(R.id.layout_cashier_module_root).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_tab_system).getVisibility());
        // The system tab shows the server address the app uses, including the test server's port.
        assertTrue(text(R.id.tv_device_info).contains("http://127.0.0.1:" + server.getPort()));

        click(R.id.tab_cashier_btn);
        assertEquals(View.GONE, view(R.id.layout_tab_system).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_tab_cashier).getVisibility());

        click(R.id.tab_printer_btn);
        assertEquals(View.GONE, view(R.id.layout_tab_cashier).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_tab_printer).getVisibility());
    }

    @Test
    public void saveStoresAndAppliesOrientationThemeScaleAndStatusBar() {
        // Density before saving, kept to show that the large scale changes it.
        float density = main.getResources().getDisplayMetrics().density;
        click(R.id.rb_orientation_portrait);
        click(R.id.rb_theme_light);
        click(R.id.rb_scale_large);
        click(R.id.cb_show_status_bar);
        click(R.id.btn_save_top);

        assertEquals("portrait", PreferencesUtil.getString(main, ScreenOrientationHelper.KEY_SCREEN_ORIENTATION));
        assertEquals("LIGHT", ThemeManager.getSavedThemeMode(main));
        assertEquals("LARGE", PosDisplayScaleManager.getSavedScaleMode(main));
        assertTrue(PreferencesUtil.getBoolean(main, "key_pos_show_status_bar", false));

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Showing the status bar means the fullscreen flag is cleared.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A LARGE scale alters the display density, and the toast announces that the interface
        // will reload.
        assertTrue(main.getResources().getDisplayMetrics().density != density);
        assertEquals("显示比例已更新，正在重新载入界面...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void darkThemeGivesTheCashierDarkFieldsWithReadableHints() {
        click(R.id.rb_theme_dark);
        click(R.id.btn_save_top);
        // Saving the theme reloads the cashier, so the catalogue is awaited again before its
        // fields are read.
        awaitCatalogue();

        EditText search = controller.get().findViewById(R.id.et_pc_product_search);
        // Reads the search field's background as a GradientDrawable and takes its solid colour.
        int field = ((GradientDrawable) search.getBackground()).getColor().getDefaultColor();
        // Luminance below 0.1 means a dark field, and a contrast of at least 3:1 between hint and
        // field keeps the hint legible.
        assertTrue(ColorUtils.calculateLuminance(field) < 0.1);
        assertTrue(ColorUtils.calculateContrast(search.getCurrentHintTextColor(), field) >= 3);
    }

    @Test
    public void saveWithoutScaleChangeHidesTheStatusBarByDefault() {
        click(R.id.btn_save_top);

        // Without a scale change the toast is the plain saved message, not the reload one.
        assertEquals("所有设置已成功保存并即时生效！", ShadowToast.getTextOfLatestToast());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("NONE", PrinterConfigHelper.getPrinterType(main));
        assertEquals(1, PreferencesUtil.getInt(main, "key_scan_input_mode", 0));
    }

    @Test
    public void productImagesOversellAndZeroStockChangeTheCatalogueAtOnce() {
        AdapterView<?> grid = (AdapterView<?>) view(R.id.gv_shop_list);
        // Row 0's view is built afresh from the adapter each time, so the photo's visibility
        // follows the current setting.
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).getVisibility());
        // Checkbox toggles take effect on the catalogue without pressing save.
        click(R.id.cb_show_product_images);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).getVisibility());

        CashierSteps.tap(grid, OIL);
        // With the product out of stock and oversell off, the tap adds nothing.
        assertTrue(CartSessionManager.getInstance().getCartItems().isEmpty());
        click(R.id.cb_allow_oversell);
        CashierSteps.tap(grid, OIL);
        assertEquals(OIL, CartSessionManager.getInstance().getCartItems().get(0).getProdName());

        click(R.id.cb_show_zero_stock);
        // Hiding zero-stock items reloads the grid, so the test waits for the oil to go. The other
        // named product stays on the shelf.
        TestSupport.idleUntil(() -> !shelf(grid).contains(OIL));
        assertTrue(shelf(grid).contains("洗衣液 2kg"));
    }

    /**
     * Names of every product the grid currently holds. A set is used, so duplicates collapse.
     */
    private static Set<String> shelf(AdapterView<?> grid) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((ProductListBean.DataBean) grid.getAdapter().getItem(i)).getProdName());
        }
        return names;
    }

    @Test
    public void settingsDialogOpensOnItsPrinterPanelAndSavesTheTheme() {
        // The dialog is shown on its own over main and opens on its printer panel.
        SystemSettingDialog dialog = new SystemSettingDialog(main);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.panel_setting_printer).getVisibility());
        dialog.findViewById(R.id.tab_setting_appearance).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.panel_setting_appearance).getVisibility());

        dialog.findViewById(R.id.rb_theme_light).performClick();
        dialog.findViewById(R.id.btn_save_setting).performClick();
        TestSupport.idleFor(100);
        assertEquals("LIGHT", ThemeManager.getSavedThemeMode(main));
        // Its save also stores the printer type, here SUNMI_INTERNAL, though only the theme was
        // touched.
        assertEquals("SUNMI_INTERNAL", PrinterConfigHelper.getPrinterType(main));
    }

    @Test
    public void scanGunTestShowsTheTypedCode() {
        click(R.id.tab_cashier_btn);
        click(R.id.rb_scan_gun);
        click(R.id.btn_scan_test_gun);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test dialog's own start button. find skips views that carry ids, such as the
        // AlertDialog's buttons.
        findButton(dialog, "开始测试").performClick();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText("6901234567892");
        // A scan gun types like a keyboard, so setting the text and sending IME done feeds the
        // test as a gun scan would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertTrue(resultText(dialog).startsWith("扫码成功：6901234567892"));
    }

    @Test
    public void hardwareScannerBroadcastCompletesTheSunmiTestAndTheModeIsSaved() {
        click(R.id.tab_cashier_btn);
        click(R.id.rb_scan_sunmi);
        // Sunmi mode hides the gun test button.
        assertEquals(View.GONE, view(R.id.btn_scan_test_gun).getVisibility());
        click(R.id.btn_scan_test_sunmi);

        Dialog dialog = ShadowDialog.getLatestDialog();
        findButton(dialog, "开始测试").performClick();
        // The broadcast has a blank data extra and a padded barcode extra. The result must show
        // the barcode with the padding trimmed.
        main.sendBroadcast(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
                .putExtra("data", " ").putExtra("barcode", " 6920000000017 "));
        TestSupport.idleFor(100);
        assertTrue(resultText(dialog), resultText(dialog).startsWith("扫码成功：6920000000017\n"));

        dialog.dismiss();
        click(R.id.btn_save_top);
        // Sunmi scanning is saved as input mode 4. The default save stores 1.
        assertEquals(4, PreferencesUtil.getInt(main, "key_scan_input_mode", 0));
    }

    @Test
    public void cameraIsRefusedWithoutACamera() {
        click(R.id.tab_cashier_btn);
        click(R.id.rb_scan_camera);

        // Robolectric reports no camera by default, so choosing the camera is refused and the gun
        // stays selected.
        assertEquals("当前设备未检测到摄像头，无法选择此扫码方式", ShadowToast.getTextOfLatestToast());
        assertTrue(((android.widget.RadioButton) view(R.id.rb_scan_gun)).isChecked());
        assertFalse(((android.widget.RadioButton) view(R.id.rb_scan_camera)).isChecked());
    }

    @Test
    public void cameraScanTestReturnsTheCodeFromTheCaptureScreen() {
        // Adds one camera and grants the CAMERA permission, so the camera option is accepted.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(R.id.tab_cashier_btn);
        click(R.id.rb_scan_camera);
        click(R.id.btn_scan_test_camera);
        Dialog dialog = ShadowDialog.getLatestDialog();
        findButton(dialog, "开始测试").performClick();
        TestSupport.idleFor(100);

        // Starting the test launches PosScanCaptureActivity. It is built here with a code in
        // EXTRA_SCAN_CODE, which makes it finish at once with RESULT_OK.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PosScanCaptureActivity.class.getName(), started.getComponent().getClassName());
        Intent scan = new Intent(started).putExtra(CaptureActivity.EXTRA_SCAN_CODE, "6901234567892");
        ActivityController<PosScanCaptureActivity> capture = Robolectric.buildActivity(PosScanCaptureActivity.class, scan).setup();
        assertTrue(capture.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
        // Hands the capture screen's result back to main, as the system would, so the dialog can
        // finish its test.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(capture.get()).getResultIntent());
        TestSupport.idleFor(100);

        assertTrue(resultText(dialog), resultText(dialog).startsWith("扫码成功：6901234567892\n"));
        capture.destroy();
    }

    @Test
    public void printerChannelPaperHeaderFooterDriveThePreviewAndSunmiTestPrint() {
        click(R.id.tab_printer_btn);
        click(R.id.rb_printer_net_ip);
        // The network-IP channel shows its address fields, and picking Sunmi hides them.
        assertEquals(View.VISIBLE, view(R.id.layout_ip_printer_config).getVisibility());
        click(R.id.rb_printer_sunmi);
        assertEquals(View.GONE, view(R.id.layout_ip_printer_config).getVisibility());
        click(R.id.rb_paper_80mm);
        ((EditText) view(R.id.et_header_shop_name)).setText("测试小店");
        ((EditText) view(R.id.et_footer_text)).setText("谢谢惠顾");

        // 80mm paper gives a 48-column preview.
        assertEquals("80mm 宽幅纸预览 (48列)", text(R.id.tv_preview_paper_tag));
        String preview = text(R.id.tv_receipt_preview_content);
        // 4 wide characters take 8 of the 48 columns: 20 spaces centre them.
        assertTrue(preview, preview.startsWith("                    测试小店\n"));
        assertTrue(preview, preview.contains("谢谢惠顾"));

        SunmiPrinterServiceStandIn.clear();
        click(R.id.btn_test_print);
        // The Sunmi self-test ticket starts with the header typed above, even before saving.
        assertTrue(SunmiPrinterServiceStandIn.getPrintedText().startsWith("测试小店\n【商米打印机自检小票】"));
        assertEquals(1, SunmiPrinterServiceStandIn.getCutCount());
        assertEquals("商米自检小票已打印并切纸！", ShadowToast.getTextOfLatestToast());

        // Saving persists channel, paper width, header and footer.
        click(R.id.btn_save_top);
        assertEquals("SUNMI_INTERNAL", PrinterConfigHelper.getPrinterType(main));
        assertEquals("80mm", PrinterConfigHelper.getPaperWidth(main));
        assertEquals("测试小店", PrinterConfigHelper.getHeaderTitle(main, ""));
        assertEquals("谢谢惠顾", PrinterConfigHelper.getFooterText(main));
    }

    @Test
    public void findPrintersReportsTheBuiltInPrintersThatAnswerAndSelectsKeRuYun() {
        // Registers a KeRuYun printer so discovery finds it beside the Sunmi service and
        // recommends it.
        TestSupport.registerKeRuYunPrinter();
        click(R.id.tab_printer_btn);
        click(R.id.btn_auto_find_printers);
        // Discovery runs asynchronously, and its report starts with the completion marker only
        // when done.
        TestSupport.idleUntil(() -> text(R.id.tv_found_printers_info).startsWith("【扫描完成】"));

        String report = text(R.id.tv_found_printers_info);
        assertTrue(report, report.contains("客如云 DP960"));
        assertTrue(report, report.contains("商米官方打印服务"));
        assertTrue(report, report.endsWith("建议绑定: 客如云内置硬件通道"));
        // The recommended channel is selected without a click.
        assertTrue(((android.widget.RadioButton) view(R.id.rb_printer_keruyun)).isChecked());
        assertEquals("打印通道扫描完成！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheCashier() {
        click(R.id.btn_back_home);

        // Back hides the settings container and shows the cashier module again.
        assertEquals(View.VISIBLE, view(R.id.layout_cashier_module_root).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_pos_page_container).getVisibility());
    }

    private static String resultText(Dialog dialog) {
        // The result line is the text view that follows the description in the dialog's content.
        TextView start = findButton(dialog, null);
        // The start button and the result line share a parent, with the result line just before
        // the button.
        ViewGroup content = (ViewGroup) start.getParent();
        return ((TextView) content.getChildAt(content.indexOfChild(start) - 1)).getText().toString();
    }

    /** The dialog's own button (not the AlertDialog's), whose text is given or any when null. */
    private static Button findButton(Dialog dialog, String label) {
        Button b = find(dialog.getWindow().getDecorView(), Button.class);
        if (label != null) {
            assertEquals(label, b.getText().toString());
        }
        return b;
    }

    /**
     * Depth-first search for the first view of the type that has no id. A view with an id is
     * skipped, but its children are still searched. Returns null when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getId() == View.NO_ID) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
