/*
 * Shows a cashier's shift summary for today: it loads today's orders, splits their totals into
 * cash and everything else, shows the figures, prints them as a receipt and logs the cashier out.
 * onCreateView binds the views, fills the header, binds the printer service and starts the first
 * load, and the refresh button repeats that load. The six tally fields are shared state:
 * loadShiftData's reply rewrites them, while updateUI and doPrintShiftReceipt only read them, so a
 * receipt shows whatever the last successful load left (zeros before any load succeeds).
 * innerPrinterCallback and onDestroyView bracket the printer binding, and printing can borrow
 * PosMainActivity's presenter when this fragment has none.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosOrderSummaryDto;
import cn.velrelin.ishequ.androidpos.dialog.PosStandardConfirmDialog;
import cn.velrelin.ishequ.androidpos.presenter.PrinterPresenter;
import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

import com.elvishew.xlog.XLog;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShiftJobFragment extends Fragment {

    // UI 组件 (直接使用 ButterKnife)
    @BindView(R.id.btn_shift_back)
    TextView btnShiftBack;
    @BindView(R.id.btn_shift_refresh)
    TextView btnShiftRefresh;
    
    @BindView(R.id.tv_shift_current_time)
    TextView tvShiftCurrentTime;
    @BindView(R.id.tv_shift_shop_name)
    TextView tvShiftShopName;
    @BindView(R.id.tv_shift_cashier_account)
    TextView tvShiftCashierAccount;
    @BindView(R.id.tv_shift_cashier_name)
    TextView tvShiftCashierName;
    @BindView(R.id.tv_shift_start_time)
    TextView tvShiftStartTime;
    
    @BindView(R.id.tv_metric_total_sales)
    TextView tvMetricTotalSales;
    @BindView(R.id.tv_metric_online_sales)
    TextView tvMetricOnlineSales;
    @BindView(R.id.tv_metric_cash_sales)
    TextView tvMetricCashSales;
    @BindView(R.id.tv_metric_order_count)
    TextView tvMetricOrderCount;
    
    @BindView(R.id.tv_row_online_count)
    TextView tvRowOnlineCount;
    @BindView(R.id.tv_row_online_amount)
    TextView tvRowOnlineAmount;
    @BindView(R.id.tv_row_cash_count)
    TextView tvRowCashCount;
    @BindView(R.id.tv_row_cash_amount)
    TextView tvRowCashAmount;
    
    @BindView(R.id.btn_print_shift_receipt)
    TextView btnPrintShiftReceipt;
    @BindView(R.id.btn_logout_shift)
    TextView btnLogoutShift;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, and that sets every bound
     * view field back to null.
     */
    private Unbinder unbinder;

    // 打印机服务与组件
    private SunmiPrinterService woyouService = null;
    /**
     * Set by innerPrinterCallback or borrowed from PosMainActivity in doPrintShiftReceipt; while
     * it is null, a print request takes the borrowing path.
     */
    private PrinterPresenter printerPresenter = null;

    // 统计数据缓存
    private double mTotalSales = 0.0;
    /**
     * Each order falls into exactly one branch of the loop in loadShiftData, so after a load
     * mTotalOrders equals mOnlineOrders plus mCashOrders, and mTotalSales equals online plus cash
     * sales.
     */
    private double mOnlineSales = 0.0;
    private double mCashSales = 0.0;
    private int mTotalOrders = 0;
    private int mOnlineOrders = 0;
    private int mCashOrders = 0;

    /**
     * Kept as one final instance so the object passed to bindService is the same one passed to
     * unBindService in onDestroyView.
     */
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            // The connection can arrive after the fragment is detached; the service is then stored
            // but no presenter is built, so a later print borrows the activity's presenter.
            if (isAdded() && getContext() != null) {
                printerPresenter = new PrinterPresenter(getContext(), woyouService);
            }
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
            printerPresenter = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.activity_shift_job, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Views are bound first because initViews and the load's reply write to them; that reply
        // may arrive after this method has returned.
        initViews();
        connectPrintService();
        loadShiftData();

        return root;
    }

    private void initViews() {
        // 返回收银中心
        CommonViewUtils.setOnClick(btnShiftBack, v -> {
            if (getActivity() instanceof PosMainActivity) {
                ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_CASHIER);
            }
        });

        // 刷新数据
        CommonViewUtils.setOnClick(btnShiftRefresh, v -> loadShiftData());

        // 打印交接班小票
        CommonViewUtils.setOnClick(btnPrintShiftReceipt, v -> doPrintShiftReceipt());

        // 确认交接班退出
        CommonViewUtils.setOnClick(btnLogoutShift, v -> confirmLogout());

        // 初始化门店、收银员、交班时间信息
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Set only here, so the refresh button updates the figures but not this timestamp.
        String currentTime = sdf.format(new Date());
        tvShiftCurrentTime.setText("统计截止: " + currentTime);
        
        // 模拟上班时间为今日 08:00
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String todayDate = sdfDate.format(new Date());
        tvShiftStartTime.setText(todayDate + " 08:00:00");
        
        // An empty or missing stored name falls back to the default shop name shown below.
        String shopName = PreferencesUtil.getString(getContext(), "shopName");
        if (TextUtils.isEmpty(shopName)) {
            shopName = "示例社区商店";
        }
        tvShiftShopName.setText(shopName);

        // 填充收银员信息（从会话缓存读取，缺省时使用默认值）
        PosAuthUserDto cashierUser = PosApiClient.getInstance().getCashierUser();
        // Account and name each fall back to the same literal when there is no session cashier or
        // the value is empty.
        String cashierAccount = (cashierUser != null && !TextUtils.isEmpty(cashierUser.getUsername())) ? cashierUser.getUsername() : "1001";
        String cashierName = (cashierUser != null && !TextUtils.isEmpty(cashierUser.getRealName())) ? cashierUser.getRealName() : "1001";
        tvShiftCashierAccount.setText(cashierAccount);
        tvShiftCashierName.setText(cashierName);
    }

    private void connectPrintService() {
        try {
            if (getContext() != null) {
                // Binding does not hand back the service here; it reaches this fragment only
                // through innerPrinterCallback.onConnected.
                InnerPrinterManager.getInstance().bindService(getContext(), innerPrinterCallback);
            }
        } catch (InnerPrinterException e) {
            XLog.e("bind printer service error", e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding is attempted even if no connection has delivered a service yet.
        if (getContext() != null) {
            try {
                InnerPrinterManager.getInstance().unBindService(getContext(), innerPrinterCallback);
            } catch (InnerPrinterException e) {
                XLog.e("unbind printer service error", e);
            }
        }
        // Once unbind runs, the view fields are null; updateUI checks one of them because a reply
        // can land after this while the fragment is still added.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 拉取今日全部订单，按现金与在线支付分别统计金额和笔数
     */
    public void loadShiftData() {
        if (!isAdded() || getContext() == null) return;
        // The reply arrives asynchronously and the fragment may be detached by then. The isAdded
        // check drops such results. The list has no pages, so no limit leaves an order out.
        PosAuthUserDto cashierUser = PosApiClient.getInstance().getCashierUser();
        // Today's date is both the start and the end of the range; with no session cashier the
        // shop id argument is an empty string.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        PosApiClient.getInstance().getOrderList(cashierUser != null ? cashierUser.getDefaultScId() : "", "",
                Integer.MAX_VALUE, today, today, null, new PosApiClient.ApiCallback<List<PosOrderSummaryDto>>() {
            @Override
            public void onSuccess(List<PosOrderSummaryDto> orders) {
                if (!isAdded()) return;
                // Reset before tallying so a refresh replaces the previous figures instead of
                // adding to them.
                mTotalSales = 0.0;
                mOnlineSales = 0.0;
                mCashSales = 0.0;
                mTotalOrders = 0;
                mOnlineOrders = 0;
                mCashOrders = 0;
                
                if (orders != null) {
                    mTotalOrders = orders.size();
                    for (PosOrderSummaryDto order : orders) {
                        // A null amount adds 0.0 to the sums, but the order is still counted.
                        double amount = (order.getTotalAmount() != null) ? order.getTotalAmount().doubleValue() : 0.0;
                        mTotalSales += amount;
                        
                        String payType = order.getPayTypeDesc();
                        // Only an exact match on the cash description counts as cash; any other
                        // description, null included, counts as online. Example: an order of 12.50
                        // paid in cash and one of 30.00 with a null description give a total of
                        // 42.50 over 2 orders, cash 12.50 (1) and online 30.00 (1).
                        if ("现金".equals(payType)) {
                            mCashSales += amount;
                            mCashOrders++;
                        } else {
                            mOnlineSales += amount;
                            mOnlineOrders++;
                        }
                    }
                }
                updateUI();
            }

            @Override
            public void onFailure(String message, int code) {
                // Failures leave the previous tallies and displayed figures unchanged.
                if (isAdded() && getContext() != null) {
                    Toast.makeText(getContext(), "获取流水统计失败: " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateUI() {
        // After onDestroyView the fragment can still be added while its views are null, so a late
        // reply stops here.
        if (!isAdded() || tvMetricTotalSales == null) return;
        // Two decimals with a dot separator, so a total of 42.5 shows as ¥42.50.
        tvMetricTotalSales.setText("¥" + String.format(Locale.CHINA, "%.2f", mTotalSales));
        tvMetricOnlineSales.setText("¥" + String.format(Locale.CHINA, "%.2f", mOnlineSales));
        tvMetricCashSales.setText("¥" + String.format(Locale.CHINA, "%.2f", mCashSales));
        tvMetricOrderCount.setText(mTotalOrders + " 笔");

        // The row counts and amounts repeat the same cached values as the metric cards above.
        tvRowOnlineCount.setText(mOnlineOrders + " 笔");
        tvRowOnlineAmount.setText("¥" + String.format(Locale.CHINA, "%.2f", mOnlineSales));

        tvRowCashCount.setText(mCashOrders + " 笔");
        tvRowCashAmount.setText("¥" + String.format(Locale.CHINA, "%.2f", mCashSales));
    }

    /**
     * 收银交接班小票清单打印调度
     */
    private void doPrintShiftReceipt() {
        // Falls back to the activity-wide presenter, and prints through its service, when this
        // fragment has none yet.
        if (printerPresenter == null || getContext() == null) {
            if (PosMainActivity.printerPresenter == null) {
                Toast.makeText(getContext(), "打印机未就绪", Toast.LENGTH_SHORT).show();
                return;
            }
            printerPresenter = PosMainActivity.printerPresenter;
            // printerPresenter is now non-null, so later prints skip this fallback and keep using
            // the borrowed service.
            woyouService = printerPresenter.getPrinterService();
        }

        // Every printer call passes null as its result callback.
        try {
            // 执行硬件指令打印汇总清单小票
            woyouService.setAlignment(1, null); // 居中
            woyouService.sendRAWData(new byte[]{0x1B, 0x21, 0x30}, null); // 倍高倍宽
            woyouService.printTextWithFont("收银交班统计小票\n\n", null, 24, null);
            woyouService.sendRAWData(new byte[]{0x1B, 0x21, 0x00}, null); // 恢复默认字体

            woyouService.setAlignment(0, null); // 居左
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // Shop and cashier are read from the header views, so the receipt matches what the
            // screen shows, fallback values included.
            woyouService.printText("门店：" + tvShiftShopName.getText() + "\n", null);
            woyouService.printText("收银员：" + tvShiftCashierName.getText() + " (" + tvShiftCashierAccount.getText() + ")\n", null);
            woyouService.printText("交班时间：" + sdf.format(new Date()) + "\n", null);
            woyouService.printText("--------------------------------\n", null);

            // Figures come from the cached fields, so the receipt reflects the last successful
            // load rather than a new query.
            woyouService.printText("总销售额：" + String.format(Locale.CHINA, "%.2f", mTotalSales) + " 元\n", null);
            woyouService.printText("总笔数：" + mTotalOrders + " 笔\n", null);
            woyouService.printText("在线扫码实收：" + String.format(Locale.CHINA, "%.2f", mOnlineSales) + " 元 (" + mOnlineOrders + "笔)\n", null);
            woyouService.printText("现金收款实收：" + String.format(Locale.CHINA, "%.2f", mCashSales) + " 元 (" + mCashOrders + "笔)\n", null);

            woyouService.printText("--------------------------------\n", null);
            woyouService.printText("交接人签字：\n\n", null);
            woyouService.printText("接班人签字：\n\n", null);
            woyouService.lineWrap(3, null);
            woyouService.cutPaper(null);

            Toast.makeText(getContext(), "已打印交接班汇总统计小票", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            XLog.e("print shift error", e);
            if (getContext() != null) {
                Toast.makeText(getContext(), "打印失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 执行交接班并清除退出会话
     */
    private void confirmLogout() {
        // Without an activity there is nothing to host the dialog or to finish.
        if (getActivity() == null) return;
        PosStandardConfirmDialog.show(
                getActivity(),
                "确认交接班并退出",
                "交接班完成后将登出当前收银员账号，是否确认？",
                "确认登出",
                "取消",
                () -> {
                    // 清除本地门店信息
                    if (getContext() != null) {
                        // Stored shop details are overwritten with empty values before the login
                        // screen opens.
                        PreferencesUtil.save(getContext(), "shopOwner", "");
                        PreferencesUtil.save(getContext(), "shopName", "");
                    }
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes the existing activities, so going
                    // back from the login screen cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
        );
    }
}
