/*
 * Shows today's shift summary for the cashier and lets the cashier print it, open the cash drawer
 * or log out. onCreate binds the views, fills the header from saved preferences and the cached
 * cashier, starts binding the Sunmi printer service and requests today's orders. The order
 * callback tallies totals into the m-fields, which updateUI and the receipt printer both read. The
 * printer callback sets woyouService and printerPresenter together on connect and clears both on
 * disconnect, so printing checks printerPresenter before using woyouService. Logout calls the
 * server, then clears stored shop data and restarts at the login screen whatever the server
 * answered.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosOrderSummaryDto;
import cn.velrelin.ishequ.androidpos.presenter.PrinterPresenter;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;

import com.elvishew.xlog.XLog;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 交接班结算控制中心
 * 展示当前交班流水统计（总销售额、网络实收、现金实收、总订单笔数、分支分单笔数与金额）。
 * 包含“退出登录”、“收钱器钱箱开启”按钮。支持点击后下发指令或本地清除 Session 不依赖网络状态。
 */
public class ShiftJobActivity extends BaseAct {

    // ================== 控件绑定区域 ==================
    @BindView(R.id.btn_shift_back)          TextView btnShiftBack;
    @BindView(R.id.btn_shift_refresh)       TextView btnShiftRefresh;
    @BindView(R.id.tv_shift_current_time)   TextView tvShiftCurrentTime;
    @BindView(R.id.tv_shift_shop_name)      TextView tvShiftShopName;
    @BindView(R.id.tv_shift_cashier_account) TextView tvShiftCashierAccount;
    @BindView(R.id.tv_shift_cashier_name)   TextView tvShiftCashierName;
    @BindView(R.id.tv_shift_start_time)     TextView tvShiftStartTime;

    // 详细流水数据面板绑定
    @BindView(R.id.tv_metric_total_sales)    TextView tvMetricTotalSales;
    @BindView(R.id.tv_metric_online_sales)   TextView tvMetricOnlineSales;
    @BindView(R.id.tv_metric_cash_sales)     TextView tvMetricCashSales;
    @BindView(R.id.tv_metric_order_count)    TextView tvMetricOrderCount;
    @BindView(R.id.tv_row_online_count)      TextView tvRowOnlineCount;
    @BindView(R.id.tv_row_online_amount)     TextView tvRowOnlineAmount;
    @BindView(R.id.tv_row_cash_count)        TextView tvRowCashCount;
    @BindView(R.id.tv_row_cash_amount)       TextView tvRowCashAmount;

    // 底部操作
    @BindView(R.id.btn_print_shift_receipt)  TextView btnPrintShiftReceipt;
    @BindView(R.id.btn_logout_shift)         TextView btnLogoutShift;
    @BindView(R.id.btn_open_shift_cashbox)   TextView btnOpenCashbox;

    // 打印服务
    private SunmiPrinterService woyouService = null;
    private PrinterPresenter printerPresenter = null;
    /**
     * True once bindService returned without throwing; onDestroy reads it to decide whether to
     * unbind and resets it, so unbinding happens at most once.
     */
    private boolean printerServiceBound = false;

    // 流水统计数据容器
    private double mTotalSales = 0.0;
    private double mOnlineSales = 0.0;
    private double mCashSales = 0.0;
    private int mTotalOrders = 0;
    private int mOnlineOrders = 0;
    private int mCashOrders = 0;

    /**
     * Each connect creates a new PrinterPresenter around the service just received, so the
     * presenter never wraps a service from an earlier connection.
     */
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            printerPresenter = new PrinterPresenter(ShiftJobActivity.this, woyouService);
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
            printerPresenter = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept ahead of super.onCreate and setContentView so whatever it applies is in place
        // before the layout is inflated.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_job);
        // Must follow setContentView, since binding looks up the ids in the inflated layout;
        // initViews and updateUI need these fields non-null.
        ButterKnife.bind(this);
        initViews();
        // Service binding completes later through onConnected, so the print button may be pressed
        // first; doPrintShiftReceipt handles that by checking printerPresenter.
        connectPrintService();
        // Returns before the orders arrive; the metric views keep their layout text until
        // onSuccess calls updateUI.
        loadShiftData();
    }

    private void initViews() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing PosMainActivity in the task and drops the
        // activities above it; any error while starting it is swallowed, and this screen finishes
        // either way.
        CommonViewUtils.setOnClick(btnShiftBack, view -> {
            try {
                Intent intent = new Intent(this, PosMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (Throwable ignored) {}
            finish();
        });

        // Refresh reruns the full query and recount; the header cutoff time set in initViews is
        // not updated by it.
        CommonViewUtils.setOnClick(btnShiftRefresh, view -> loadShiftData());

        // 打印收据指令
        CommonViewUtils.setOnClick(btnPrintShiftReceipt, view -> doPrintShiftReceipt());

        // 开启钱箱
        CommonViewUtils.setOnClick(btnOpenCashbox, view -> confirmOpenCashbox());

        // 交班并退出登录
        CommonViewUtils.setOnClick(btnLogoutShift, view -> confirmLogout());

        // 初始化基础头部信息（优先使用最新的 PosApiClient 会话缓存）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        tvShiftCurrentTime.setText("统计截止: " + sdf.format(new Date()));

        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The shift start shown is today's date joined to a fixed time of day, not a value read
        // from the server.
        tvShiftStartTime.setText(sdfDate.format(new Date()) + " 08:00:00");

        String shopName = PreferencesUtil.getString(this, "shopName");
        // A missing or empty stored shop name falls back to a placeholder; the receipt later
        // prints whatever this view shows.
        if (TextUtils.isEmpty(shopName)) {
            shopName = "示例门店";
        }
        tvShiftShopName.setText(shopName);

        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        // Each field falls back on its own when there is no cashier or the field is empty; for
        // example, username "cashier01" with an empty real name shows "cashier01" and "1001".
        String account = (user != null && !TextUtils.isEmpty(user.getUsername())) ? user.getUsername() : "1001";
        String realName = (user != null && !TextUtils.isEmpty(user.getRealName())) ? user.getRealName() : "1001";
        tvShiftCashierAccount.setText(account);
        tvShiftCashierName.setText(realName);
    }

    private void confirmOpenCashbox() {
        new AlertDialog.Builder(this)
                .setTitle("打开钱箱")
                .setMessage("将向当前收银设备发送开箱指令。请确认附近没有顾客或商品遮挡。")
                .setNegativeButton("取消", null)
                .setPositiveButton("发送指令", (dialog, which) -> {
                    // The drawer command goes through a static method of PosMainActivity rather
                    // than through this screen's woyouService.
                    PosMainActivity.triggerOpenDrawer();
                    // The toast only confirms the command was sent; no result about the drawer
                    // comes back to this code.
                    Toast.makeText(this, "已发送开箱指令，请现场确认钱箱状态", Toast.LENGTH_LONG).show();
                })
                .show();
    }

    private void connectPrintService() {
        try {
            // If this throws, the error is only logged, printerServiceBound stays false and the
            // print button later reports the printer as not ready.
            InnerPrinterManager.getInstance().bindService(this, innerPrinterCallback);
            printerServiceBound = true;
        } catch (InnerPrinterException e) {
            XLog.e("bind printer service error", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds whenever bindService was called, whether or not the service is currently
        // connected.
        if (printerServiceBound) {
            printerServiceBound = false;
            try {
                // Unbinding passes the same callback instance used for the bind, held in a final
                // field.
                InnerPrinterManager.getInstance().unBindService(this, innerPrinterCallback);
            } catch (InnerPrinterException e) {
                XLog.e("unbind printer service error", e);
            }
        }
    }

    /**
     * 拉取今日全部订单并汇总交班流水统计
     */
    private void loadShiftData() {
        // Requests every order of today with an empty filter string: the list has no pages, so no
        // limit leaves an order out.
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        // Formatted in the device's default time zone and passed as both start and end, so the
        // query covers one calendar day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // When no cashier is cached, an empty string is sent in place of the default id.
        PosApiClient.getInstance().getOrderList(user != null ? user.getDefaultScId() : "", "",
                Integer.MAX_VALUE, today, today, null, new PosApiClient.ApiCallback<List<PosOrderSummaryDto>>() {
            @Override
            public void onSuccess(List<PosOrderSummaryDto> orders) {
                // Every counter is reset before counting, so a repeated refresh replaces the
                // figures rather than adding to them.
                mTotalSales = 0.0;
                mOnlineSales = 0.0;
                mCashSales = 0.0;
                mTotalOrders = 0;
                mOnlineOrders = 0;
                mCashOrders = 0;

                if (orders != null) {
                    // The order count is the list size, and each order goes to exactly one of the
                    // cash or online buckets, so the cash and online counts always add up to it.
                    mTotalOrders = orders.size();
                    for (PosOrderSummaryDto item : orders) {
                        // A null amount adds zero but the order is still counted; for example,
                        // 12.50 paid "现金" plus 30.00 with any other description gives total 42.50,
                        // cash 12.50 (1 order), online 30.00 (1 order).
                        double amt = item.getTotalAmount() != null ? item.getTotalAmount().doubleValue() : 0.0;
                        mTotalSales += amt;
                        
                        String payDesc = item.getPayTypeDesc();
                        // Exact string match; a null description goes to the online bucket,
                        // because equals on null returns false.
                        if ("现金".equals(payDesc)) {
                            mCashSales += amt;
                            mCashOrders++;
                        } else {
                            mOnlineSales += amt; // 非现金均计入线上
                            mOnlineOrders++;
                        }
                    }
                }

                updateUI();
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure the previous figures stay on screen and in the fields the receipt
                // prints from.
                Toast.makeText(ShiftJobActivity.this, "获取流水统计失败: " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUI() {
        // Locale.CHINA formats with a dot as the decimal separator; the detail rows below repeat
        // the same sums as these summary metrics.
        tvMetricTotalSales.setText("¥" + String.format(Locale.CHINA, "%.2f", mTotalSales));
        tvMetricOnlineSales.setText("¥" + String.format(Locale.CHINA, "%.2f", mOnlineSales));
        tvMetricCashSales.setText("¥" + String.format(Locale.CHINA, "%.2f", mCashSales));
        tvMetricOrderCount.setText(String.valueOf(mTotalOrders) + " 笔");

        tvRowOnlineCount.setText(String.valueOf(mOnlineOrders) + " 笔");
        tvRowOnlineAmount.setText("¥" + String.format(Locale.CHINA, "%.2f", mOnlineSales));

        tvRowCashCount.setText(String.valueOf(mCashOrders) + " 笔");
        tvRowCashAmount.setText("¥" + String.format(Locale.CHINA, "%.2f", mCashSales));
    }

    /**
     * 直接通过底层 woyouService 打印交班统计小票
     */
    private void doPrintShiftReceipt() {
        // The presenter and the service are set and cleared together in the printer callback, so
        // this check also guards the woyouService calls below.
        if (printerPresenter == null) {
            Toast.makeText(this, "打印机未就绪", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any exception from a call below jumps to the catch, so the remaining lines and the cut
        // are skipped and the failure toast replaces the success one.
        try {
            woyouService.setAlignment(1, null); // 居中
            woyouService.sendRAWData(new byte[]{0x1B, 0x21, 0x30}, null); // 两倍大字
            woyouService.printTextWithFont("收银交班统计小票\n\n", null, 24F, null);
            woyouService.sendRAWData(new byte[]{0x1B, 0x21, 0x00}, null); // 恢复正常字体
            woyouService.setAlignment(0, null); // 居左

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // The header lines read back the text views filled by initViews rather than
            // preferences, so the receipt matches the screen.
            woyouService.printText("门店：" + tvShiftShopName.getText() + "\n", null);
            woyouService.printText("收银员：" + tvShiftCashierName.getText() + " (" + tvShiftCashierAccount.getText() + ")\n", null);
            woyouService.printText("交班时间：" + sdf.format(new Date()) + "\n", null);
            woyouService.printText("--------------------------------\n", null);

            // The figures come from the last successful load, not a fresh query; a refresh first
            // gives current totals.
            woyouService.printText("总销售额：" + String.format(Locale.CHINA, "%.2f", mTotalSales) + " 元\n", null);
            woyouService.printText("总笔数：" + mTotalOrders + " 笔\n", null);
            woyouService.printText("在线扫码实收：" + String.format(Locale.CHINA, "%.2f", mOnlineSales) + " 元 (" + mOnlineOrders + "笔)\n", null);
            woyouService.printText("现金收款实收：" + String.format(Locale.CHINA, "%.2f", mCashSales) + " 元 (" + mCashOrders + "笔)\n", null);
            woyouService.printText("--------------------------------\n", null);
            woyouService.printText("交接人签字：\n\n", null);
            woyouService.printText("接班人签字：\n\n", null);

            woyouService.lineWrap(3, null);
            woyouService.cutPaper(null);

            Toast.makeText(this, "已打印交接班汇总统计小票", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            XLog.e("print shift error", e);
            Toast.makeText(this, "打印失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 二次确认后登出当前收银员并清空本地门店信息
     */
    private void confirmLogout() {
        new AlertDialog.Builder(this)
                .setTitle("确认交接班并退出")
                .setMessage("交接班完成后将登出当前收银员账号，是否确认？")
                .setPositiveButton("确认登出", (dialogInterface, which) -> {
                    logoutNativeSession();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Both server callbacks end in the same local logout, so a network or server error does not
     * keep the cashier signed in on this device.
     */
    private void logoutNativeSession() {
        // 调用服务器退出接口清理 Session 状态，即便失败也继续跳转
        cn.velrelin.ishequ.androidpos.api.PosApiClient.getInstance().logout(new cn.velrelin.ishequ.androidpos.api.PosApiClient.ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                finishLogoutLocally();
            }
            @Override
            public void onFailure(String message, int code) {
                finishLogoutLocally();
            }
        });
    }

    private void finishLogoutLocally() {
        // Shop owner and name are overwritten with empty strings, which initViews treats as
        // missing.
        PreferencesUtil.save(this, "shopOwner", "");
        PreferencesUtil.save(this, "shopName", "");

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so pressing back
        // from the login screen cannot return to this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void userShiftStatistics(String str) {
    }

    /**
     * Closes this screen without the return to PosMainActivity that the back button performs.
     */
    public void backAct() {
        finish();
    }
}
