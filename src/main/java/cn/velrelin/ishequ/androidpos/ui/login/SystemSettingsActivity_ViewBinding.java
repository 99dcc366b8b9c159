/*
 * Looks up every widget of the settings screen by resource id and stores it into fields of a
 * SystemSettingsActivity, then clears those fields again on request. The constructors run all
 * lookups in one pass against a root view, so the activity's fields are usable only after
 * construction returns. Only the target reference is kept as state; unbind() uses it both to reach
 * the fields and as a flag that the bindings are still live, so it may be called once per binding
 * object.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * Each field assigned in the constructor has a matching null assignment in unbind(), so a widget
 * added to one list must be added to the other or it will outlive unbinding.
 */
public class SystemSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null here means the bindings were already cleared
   * and further unbinding is refused.
   */
  private SystemSettingsActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; before that the required ids are absent and the first lookup throws.
   */
  public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches the whole subtree under source for each id, so any view passed here must contain
   * every listed id, not just the settings tabs. The target is stored before the lookups, and if
   * one lookup throws, the fields assigned before it stay set on the activity.
   */
  public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class; if the id is
    // missing or the view is of another class it throws IllegalStateException, and the quoted
    // field text names the failing field in that message.
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.btnSaveTop = Utils.findRequiredViewAsType(source, R.id.btn_save_top, "field 'btnSaveTop'", TextView.class);
    target.layoutSettingsTabBar = Utils.findRequiredViewAsType(source, R.id.layout_settings_tab_bar, "field 'layoutSettingsTabBar'", LinearLayout.class);
    target.tabCashierBtn = Utils.findRequiredViewAsType(source, R.id.tab_cashier_btn, "field 'tabCashierBtn'", TextView.class);
    target.tabPrinterBtn = Utils.findRequiredViewAsType(source, R.id.tab_printer_btn, "field 'tabPrinterBtn'", TextView.class);
    target.tabSystemBtn = Utils.findRequiredViewAsType(source, R.id.tab_system_btn, "field 'tabSystemBtn'", TextView.class);
    // Bound with findRequiredView and no class, so this container can be any View type in the
    // layout, unlike the printer tab below, which must be a LinearLayout or the cast check fails.
    target.layoutTabCashier = Utils.findRequiredView(source, R.id.layout_tab_cashier, "field 'layoutTabCashier'");
    target.layoutTabPrinter = Utils.findRequiredViewAsType(source, R.id.layout_tab_printer, "field 'layoutTabPrinter'", LinearLayout.class);
    target.layoutTabSystem = Utils.findRequiredView(source, R.id.layout_tab_system, "field 'layoutTabSystem'");
    // The four scanner radio buttons and their test buttons are found independently by id; nothing
    // here checks which button is checked or ties a radio button to its test button.
    target.rbScanGun = Utils.findRequiredViewAsType(source, R.id.rb_scan_gun, "field 'rbScanGun'", RadioButton.class);
    target.rbScanCamera = Utils.findRequiredViewAsType(source, R.id.rb_scan_camera, "field 'rbScanCamera'", RadioButton.class);
    target.rbScanKeruyun = Utils.findRequiredViewAsType(source, R.id.rb_scan_keruyun, "field 'rbScanKeruyun'", RadioButton.class);
    target.rbScanSunmi = Utils.findRequiredViewAsType(source, R.id.rb_scan_sunmi, "field 'rbScanSunmi'", RadioButton.class);
    target.cbScanBeep = Utils.findRequiredViewAsType(source, R.id.cb_scan_beep, "field 'cbScanBeep'", CheckBox.class);
    target.cbScanAutoSubmit = Utils.findRequiredViewAsType(source, R.id.cb_scan_auto_submit, "field 'cbScanAutoSubmit'", CheckBox.class);
    target.btnScanTestGun = Utils.findRequiredViewAsType(source, R.id.btn_scan_test_gun, "field 'btnScanTestGun'", TextView.class);
    target.btnScanTestCamera = Utils.findRequiredViewAsType(source, R.id.btn_scan_test_camera, "field 'btnScanTestCamera'", TextView.class);
    target.btnScanTestKeruyun = Utils.findRequiredViewAsType(source, R.id.btn_scan_test_keruyun, "field 'btnScanTestKeruyun'", TextView.class);
    target.btnScanTestSunmi = Utils.findRequiredViewAsType(source, R.id.btn_scan_test_sunmi, "field 'btnScanTestSunmi'", TextView.class);
    target.cbAutoOpenCashbox = Utils.findRequiredViewAsType(source, R.id.cb_auto_open_cashbox, "field 'cbAutoOpenCashbox'", CheckBox.class);
    target.cbKeepCartAfterPay = Utils.findRequiredViewAsType(source, R.id.cb_keep_cart_after_pay, "field 'cbKeepCartAfterPay'", CheckBox.class);
    target.btnAutoFindPrinters = Utils.findRequiredViewAsType(source, R.id.btn_auto_find_printers, "field 'btnAutoFindPrinters'", TextView.class);
    target.tvFoundPrintersInfo = Utils.findRequiredViewAsType(source, R.id.tv_found_printers_info, "field 'tvFoundPrintersInfo'", TextView.class);
    // The radio group and its buttons are separate lookups, so binding does not check that the
    // buttons sit inside this group; a button moved elsewhere in the layout still binds without
    // error.
    target.rgPrinterChannel = Utils.findRequiredViewAsType(source, R.id.rg_printer_channel, "field 'rgPrinterChannel'", RadioGroup.class);
    target.rbPrinterNone = Utils.findRequiredViewAsType(source, R.id.rb_printer_none, "field 'rbPrinterNone'", RadioButton.class);
    target.rbPrinterKeruyun = Utils.findRequiredViewAsType(source, R.id.rb_printer_keruyun, "field 'rbPrinterKeruyun'", RadioButton.class);
    target.rbPrinterSunmi = Utils.findRequiredViewAsType(source, R.id.rb_printer_sunmi, "field 'rbPrinterSunmi'", RadioButton.class);
    target.rbPrinterNetDiscover = Utils.findRequiredViewAsType(source, R.id.rb_printer_net_discover, "field 'rbPrinterNetDiscover'", RadioButton.class);
    target.rbPrinterNetIp = Utils.findRequiredViewAsType(source, R.id.rb_printer_net_ip, "field 'rbPrinterNetIp'", RadioButton.class);
    target.rbPrinterBluetooth = Utils.findRequiredViewAsType(source, R.id.rb_printer_bluetooth, "field 'rbPrinterBluetooth'", RadioButton.class);
    target.btnTestPrinterNone = Utils.findRequiredViewAsType(source, R.id.btn_test_printer_none, "field 'btnTestPrinterNone'", TextView.class);
    target.btnTestPrinterKeruyun = Utils.findRequiredViewAsType(source, R.id.btn_test_printer_keruyun, "field 'btnTestPrinterKeruyun'", TextView.class);
    target.btnTestPrinterSunmi = Utils.findRequiredViewAsType(source, R.id.btn_test_printer_sunmi, "field 'btnTestPrinterSunmi'", TextView.class);
    target.btnTestPrinterNetDiscover = Utils.findRequiredViewAsType(source, R.id.btn_test_printer_net_discover, "field 'btnTestPrinterNetDiscover'", TextView.class);
    target.btnTestPrinterNetIp = Utils.findRequiredViewAsType(source, R.id.btn_test_printer_net_ip, "field 'btnTestPrinterNetIp'", TextView.class);
    target.btnTestPrinterBluetooth = Utils.findRequiredViewAsType(source, R.id.btn_test_printer_bluetooth, "field 'btnTestPrinterBluetooth'", TextView.class);
    // The IP and port inputs are plain EditText fields; no input type, range or content is applied
    // at binding time, so any parsing of port text happens in the activity's own code.
    target.layoutIpPrinterConfig = Utils.findRequiredViewAsType(source, R.id.layout_ip_printer_config, "field 'layoutIpPrinterConfig'", LinearLayout.class);
    target.etPrinterIp = Utils.findRequiredViewAsType(source, R.id.et_printer_ip, "field 'etPrinterIp'", EditText.class);
    target.etPrinterPort = Utils.findRequiredViewAsType(source, R.id.et_printer_port, "field 'etPrinterPort'", EditText.class);
    // Paper width is bound as one group plus two fixed buttons, so adding a third width needs a
    // new id, a new field and a new line in both this constructor and unbind().
    target.rgPaperWidth = Utils.findRequiredViewAsType(source, R.id.rg_paper_width, "field 'rgPaperWidth'", RadioGroup.class);
    target.rbPaper58mm = Utils.findRequiredViewAsType(source, R.id.rb_paper_58mm, "field 'rbPaper58mm'", RadioButton.class);
    target.rbPaper80mm = Utils.findRequiredViewAsType(source, R.id.rb_paper_80mm, "field 'rbPaper80mm'", RadioButton.class);
    target.cbAutoPrint = Utils.findRequiredViewAsType(source, R.id.cb_auto_print, "field 'cbAutoPrint'", CheckBox.class);
    target.etHeaderShopName = Utils.findRequiredViewAsType(source, R.id.et_header_shop_name, "field 'etHeaderShopName'", EditText.class);
    target.etFooterText = Utils.findRequiredViewAsType(source, R.id.et_footer_text, "field 'etFooterText'", EditText.class);
    target.btnTestPrint = Utils.findRequiredViewAsType(source, R.id.btn_test_print, "field 'btnTestPrint'", TextView.class);
    target.tvPreviewPaperTag = Utils.findRequiredViewAsType(source, R.id.tv_preview_paper_tag, "field 'tvPreviewPaperTag'", TextView.class);
    target.tvReceiptPreviewContent = Utils.findRequiredViewAsType(source, R.id.tv_receipt_preview_content, "field 'tvReceiptPreviewContent'", TextView.class);
    target.rgScreenOrientation = Utils.findRequiredViewAsType(source, R.id.rg_screen_orientation, "field 'rgScreenOrientation'", RadioGroup.class);
    target.rbOrientationLandscape = Utils.findRequiredViewAsType(source, R.id.rb_orientation_landscape, "field 'rbOrientationLandscape'", RadioButton.class);
    target.rbOrientationPortrait = Utils.findRequiredViewAsType(source, R.id.rb_orientation_portrait, "field 'rbOrientationPortrait'", RadioButton.class);
    target.rbOrientationSensor = Utils.findRequiredViewAsType(source, R.id.rb_orientation_sensor, "field 'rbOrientationSensor'", RadioButton.class);
    target.rgThemeMode = Utils.findRequiredViewAsType(source, R.id.rg_theme_mode, "field 'rgThemeMode'", RadioGroup.class);
    target.rbThemeDark = Utils.findRequiredViewAsType(source, R.id.rb_theme_dark, "field 'rbThemeDark'", RadioButton.class);
    target.rbThemeLight = Utils.findRequiredViewAsType(source, R.id.rb_theme_light, "field 'rbThemeLight'", RadioButton.class);
    target.rbThemeSystem = Utils.findRequiredViewAsType(source, R.id.rb_theme_system, "field 'rbThemeSystem'", RadioButton.class);
    target.rgDisplayScale = Utils.findRequiredViewAsType(source, R.id.rg_display_scale, "field 'rgDisplayScale'", RadioGroup.class);
    target.rbScaleSmall = Utils.findRequiredViewAsType(source, R.id.rb_scale_small, "field 'rbScaleSmall'", RadioButton.class);
    target.rbScaleNormal = Utils.findRequiredViewAsType(source, R.id.rb_scale_normal, "field 'rbScaleNormal'", RadioButton.class);
    target.rbScaleLarge = Utils.findRequiredViewAsType(source, R.id.rb_scale_large, "field 'rbScaleLarge'", RadioButton.class);
    target.cbShowStatusBar = Utils.findRequiredViewAsType(source, R.id.cb_show_status_bar, "field 'cbShowStatusBar'", CheckBox.class);
    target.cbShowProductImages = Utils.findRequiredViewAsType(source, R.id.cb_show_product_images, "field 'cbShowProductImages'", CheckBox.class);
    target.cbShowZeroStock = Utils.findRequiredViewAsType(source, R.id.cb_show_zero_stock, "field 'cbShowZeroStock'", CheckBox.class);
    target.cbAllowOversell = Utils.findRequiredViewAsType(source, R.id.cb_allow_oversell, "field 'cbAllowOversell'", CheckBox.class);
    target.tvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tvDeviceInfo'", TextView.class);
    // The column containers must be LinearLayouts, while the divider and the device-info card
    // below are bound as plain View and can be any view type.
    target.layoutSettingsColumns = Utils.findRequiredViewAsType(source, R.id.layout_settings_columns, "field 'layoutSettingsColumns'", LinearLayout.class);
    target.layoutSettingsColLeft = Utils.findRequiredViewAsType(source, R.id.layout_settings_col_left, "field 'layoutSettingsColLeft'", LinearLayout.class);
    target.viewSettingsColDivider = Utils.findRequiredView(source, R.id.view_settings_col_divider, "field 'viewSettingsColDivider'");
    target.layoutSettingsColRight = Utils.findRequiredViewAsType(source, R.id.layout_settings_col_right, "field 'layoutSettingsColRight'", LinearLayout.class);
    // Last lookup; when it returns, every field has a non-null view, since each required lookup
    // either yields a view or throws.
    target.cardDeviceInfo = Utils.findRequiredView(source, R.id.card_device_info, "field 'cardDeviceInfo'");
  }

  /**
   * Releases the activity's references to its widgets; afterwards any field read in the activity
   * returns null, so calls that touch these views must stop before this runs.
   */
  @Override
  public void unbind() {
    SystemSettingsActivity target = this.target;
    // A second call arrives with target already null and fails fast here instead of silently doing
    // nothing, which exposes a duplicate unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the binding object stops holding the
    // activity even while the field resets below run.
    this.target = null;

    // Fields are reset in the same order they were bound; the order has no effect on the result,
    // but keeping it makes a missing line easy to spot against the constructor.
    target.btnBackHome = null;
    target.btnSaveTop = null;
    target.layoutSettingsTabBar = null;
    target.tabCashierBtn = null;
    target.tabPrinterBtn = null;
    target.tabSystemBtn = null;
    target.layoutTabCashier = null;
    target.layoutTabPrinter = null;
    target.layoutTabSystem = null;
    target.rbScanGun = null;
    target.rbScanCamera = null;
    target.rbScanKeruyun = null;
    target.rbScanSunmi = null;
    target.cbScanBeep = null;
    target.cbScanAutoSubmit = null;
    target.btnScanTestGun = null;
    target.btnScanTestCamera = null;
    target.btnScanTestKeruyun = null;
    target.btnScanTestSunmi = null;
    target.cbAutoOpenCashbox = null;
    target.cbKeepCartAfterPay = null;
    target.btnAutoFindPrinters = null;
    target.tvFoundPrintersInfo = null;
    // Clearing the group field does not clear the separate button fields; each of the group's
    // buttons has its own null assignment below.
    target.rgPrinterChannel = null;
    target.rbPrinterNone = null;
    target.rbPrinterKeruyun = null;
    target.rbPrinterSunmi = null;
    target.rbPrinterNetDiscover = null;
    target.rbPrinterNetIp = null;
    target.rbPrinterBluetooth = null;
    target.btnTestPrinterNone = null;
    target.btnTestPrinterKeruyun = null;
    target.btnTestPrinterSunmi = null;
    target.btnTestPrinterNetDiscover = null;
    target.btnTestPrinterNetIp = null;
    target.btnTestPrinterBluetooth = null;
    target.layoutIpPrinterConfig = null;
    target.etPrinterIp = null;
    target.etPrinterPort = null;
    target.rgPaperWidth = null;
    target.rbPaper58mm = null;
    target.rbPaper80mm = null;
    target.cbAutoPrint = null;
    target.etHeaderShopName = null;
    target.etFooterText = null;
    target.btnTestPrint = null;
    target.tvPreviewPaperTag = null;
    target.tvReceiptPreviewContent = null;
    target.rgScreenOrientation = null;
    target.rbOrientationLandscape = null;
    target.rbOrientationPortrait = null;
    target.rbOrientationSensor = null;
    target.rgThemeMode = null;
    target.rbThemeDark = null;
    target.rbThemeLight = null;
    target.rbThemeSystem = null;
    target.rgDisplayScale = null;
    target.rbScaleSmall = null;
    target.rbScaleNormal = null;
    target.rbScaleLarge = null;
    target.cbShowStatusBar = null;
    target.cbShowProductImages = null;
    target.cbShowZeroStock = null;
    target.cbAllowOversell = null;
    target.tvDeviceInfo = null;
    target.layoutSettingsColumns = null;
    target.layoutSettingsColLeft = null;
    target.viewSettingsColDivider = null;
    target.layoutSettingsColRight = null;
    // Final reset; after this line the activity holds no reference to any view this object bound,
    // and this object holds no reference to the activity.
    target.cardDeviceInfo = null;
  }
}
