/*
 * Each receipt is printed as a sequence of calls on the Sunmi printer service: printHeader, the
 * receipt's own body lines, then printFooter, which feeds and cuts the paper. A RemoteException
 * from any call is logged and ends that receipt, so the paper may stop partway. The store name in
 * the header comes from the logged-in cashier, otherwise from the stored preference.
 */
package cn.velrelin.ishequ.androidpos.presenter;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.PrinterConfigHelper;

import com.elvishew.xlog.XLog;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 小票打印调度：通过商米内置打印服务打印销售小票、收款小票与测试小票。
 * 抬头与页脚取自 PrinterConfigHelper；打印服务为空（未连接）时不打印。
 */
public class PrinterPresenter {

    /**
     * Dash rule printed as the separator around each body section, with its own newline.
     */
    private static final String LINE = "--------------------------------\n";

    private final Context mContext;
    private final SunmiPrinterService mPrinterService;

    public PrinterPresenter(Context context, SunmiPrinterService printerService) {
        this.mContext = context;
        this.mPrinterService = printerService;
    }

    public SunmiPrinterService getPrinterService() {
        return mPrinterService;
    }

    /**
     * 打印零售销售小票
     */
    public void printRetailOrderReceipt(Context context, PosOrderDetailVo detail) {
        // Both a service and an order detail are needed. A null context argument falls back to the
        // one given at construction.
        if (mPrinterService == null || detail == null) {
            return;
        }
        Context ctx = context != null ? context : mContext;
        try {
            printHeader(ctx);
            mPrinterService.printText("单号：" + textOf(detail.getPosOrderNo()) + "\n", null);
            mPrinterService.printText("出库单号：" + textOf(detail.getOutSheetNo()) + "\n", null);
            mPrinterService.printText("时间：" + textOf(detail.getCreateTime()) + "\n", null);
            mPrinterService.printText("支付方式：" + textOf(detail.getPayTypeDesc()) + "\n", null);
            mPrinterService.printText("收银员：" + textOf(detail.getCashierName()) + "\n", null);
            mPrinterService.printText(LINE, null);
            if (detail.getDetails() != null) {
                for (PosOrderDetailVo.OrderDetailItemVo item : detail.getDetails()) {
                    // The line total is price times quantity in double, printed with two decimals.
                    // Quantity 3 at 2.50 prints "  3 x 2.50 = 7.50".
                    int qty = item.getQuantity();
                    mPrinterService.printText(textOf(item.getName()) + "\n", null);
                    mPrinterService.printText(String.format(Locale.CHINA, "  %d x %.2f = %.2f\n",
                            qty, item.getPrice(), item.getPrice() * qty), null);
                }
            }
            mPrinterService.printText(LINE, null);
            mPrinterService.printText("合计数量：" + detail.getTotalNum() + "\n", null);
            // The order total is printed from its double value with two decimals.
            mPrinterService.printText(String.format(Locale.CHINA, "合计金额：¥%.2f\n",
                    detail.getTotalAmount().doubleValue()), null);
            printFooter(ctx);
        } catch (RemoteException e) {
            XLog.e("print retail receipt error", e);
        }
    }

    /**
     * 打印收款成功小票
     */
    public void print(String payMode, int bgMode) {
        if (mPrinterService == null) {
            return;
        }
        try {
            // This receipt always uses the construction context. A null payMode prints as an empty
            // value.
            printHeader(mContext);
            mPrinterService.printText("收款成功\n", null);
            mPrinterService.printText("支付方式：" + textOf(payMode) + "\n", null);
            mPrinterService.printText("时间：" + now() + "\n", null);
            printFooter(mContext);
        } catch (RemoteException e) {
            XLog.e("print pay receipt error", e);
        }
    }

    /**
     * 打印测试小票
     */
    public void printTestReceipt() {
        if (mPrinterService == null) {
            return;
        }
        try {
            printHeader(mContext);
            mPrinterService.printText("打印测试\n", null);
            mPrinterService.printText("纸宽：" + PrinterConfigHelper.getPaperWidth(mContext) + "\n", null);
            mPrinterService.printText("时间：" + now() + "\n", null);
            printFooter(mContext);
        } catch (RemoteException e) {
            XLog.e("print test receipt error", e);
        }
    }

    private void printHeader(Context ctx) throws RemoteException {
        // In the Sunmi API, alignment 1 centers and 0 is left. The title is centered at font size
        // 30, and left alignment is restored so later lines are not centered.
        mPrinterService.setAlignment(1, null);
        mPrinterService.printTextWithFont(PrinterConfigHelper.getHeaderTitle(ctx, shopName(ctx)) + "\n", null, 30, null);
        mPrinterService.setAlignment(0, null);
        mPrinterService.printText(LINE, null);
    }

    private void printFooter(Context ctx) throws RemoteException {
        mPrinterService.printText(LINE, null);
        mPrinterService.setAlignment(1, null);
        mPrinterService.printText(PrinterConfigHelper.getFooterText(ctx) + "\n", null);
        mPrinterService.setAlignment(0, null);
        // Three lines are fed before the cut, so the footer text is not cut through.
        mPrinterService.lineWrap(3, null);
        mPrinterService.cutPaper(null);
    }

    /** 门店名：登录收银员的默认门店，其次登录时保存的 shopName */
    private static String shopName(Context ctx) {
        // The cashier's default store name is preferred. A blank one falls through to the stored
        // shopName, and a null context gives an empty string.
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        if (user != null && !TextUtils.isEmpty(user.getDefaultScName())) {
            return user.getDefaultScName();
        }
        return ctx != null ? PreferencesUtil.getString(ctx, "shopName") : "";
    }

    private static String now() {
        // A new formatter is built on each call, so no SimpleDateFormat state is shared between
        // callers.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Maps null to empty, so a missing field prints blank instead of the text "null" that string
     * concatenation would produce.
     */
    private static String textOf(String value) {
        return value == null ? "" : value;
    }
}
