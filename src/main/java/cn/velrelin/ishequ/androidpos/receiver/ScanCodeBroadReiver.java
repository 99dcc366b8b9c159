/*
 * Receives scanner-hardware and push broadcasts and turns them into EventBus events. A
 * push-message action is forwarded as an event carrying the "getui" extra. Every other action goes
 * through extractBarcode, then through a source filter driven by the saved "key_scan_input_mode"
 * preference, and a barcode that survives is posted as an event with the barcode as its value.
 * Both events are BaseEventBean instances posted on the default EventBus, so subscribers tell them
 * apart by the code passed to the constructor.
 */
package cn.velrelin.ishequ.androidpos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.velrelin.ishequ.androidpos.base.fragment.BaseEventBean;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

import com.elvishew.xlog.XLog;

import org.greenrobot.eventbus.EventBus;

public class ScanCodeBroadReiver extends BroadcastReceiver {
    private static final String TAG = "ScanCodeReceiver";
    // 适配客如云等扫码硬件广播
    public static final String ACTION_KRY_SCAN_1 = "com.keruyun.scan.action";
    public static final String ACTION_KRY_SCAN_2 = "com.keruyun.scanner.action";
    public static final String ACTION_KRY_SCAN_3 = "com.onpos.action.scanner";
    public static final String ACTION_KRY_SCAN_4 = "com.android.server.scannerservice.broadcast";
    public static final String ACTION_KRY_SCAN_5 = "android.intent.action.SCANNER_RESULT";

    // 适配 Sunmi 扫描模块
    public static final String ACTION_SUNMI_SCAN = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an action there is nothing to route on, so such intents are dropped before any
        // extra is read.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // 1. 如果是个推消息广播，转发通信
        if ("cn.velrelin.ishequ.pay.msg".equals(action)) {
            XLog.d("个推收到广播");
            BaseEventBean baseEventBean = new BaseEventBean(1110);
            String getui = intent.getStringExtra("getui");
            // An empty or absent extra posts nothing, yet the method still returns, so a push
            // broadcast never reaches barcode parsing.
            if (!TextUtils.isEmpty(getui)) {
                baseEventBean.setValue(getui);
                EventBus.getDefault().post(baseEventBean);
            }
            return;
        }
        // 2. 提取扫描的条形码内容
        String barcode = extractBarcode(intent);
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // 3. 按扫码输入模式过滤不匹配来源的广播
        int inputMode = PreferencesUtil.getInt(context, "key_scan_input_mode", 0);
        boolean isSunmiAction = ACTION_SUNMI_SCAN.equals(action);
        boolean isKryAction = ACTION_KRY_SCAN_1.equals(action)
                || ACTION_KRY_SCAN_2.equals(action)
                || ACTION_KRY_SCAN_3.equals(action)
                || ACTION_KRY_SCAN_4.equals(action)
                || ACTION_KRY_SCAN_5.equals(action);
        if (inputMode == 4 && !isSunmiAction) {
            // 用户选了 Sunmi 模式，但收到非 Sunmi 广播，拒绝
            return;
        }
        if (inputMode == 3 && !isKryAction) {
            // 用户选了客如云模式，但收到非客如云广播，拒绝
            return;
        }
        // 广播格式匹配通过，派发事件总线
        XLog.d("扫码硬件广播收到条码: " + barcode + " [action=" + action + ", mode=" + inputMode + "]");
        BaseEventBean baseEventBean = new BaseEventBean(1109);
        baseEventBean.setValue(barcode);
        EventBus.getDefault().post(baseEventBean);
    }

    /**
     * Returns the first non-empty string extra, trimmed, taking keys in array order. If there is
     * none, it decodes the "source_byte" byte array with the platform default charset. A value of
     * only spaces trims to "" and is then rejected by the isEmpty check in onReceive. Returns null
     * when nothing usable is found.
     */
    private String extractBarcode(Intent intent) {
        // 扫描硬件常见 Extra 键名
        String[] keys = {"data", "data", "code", "barcode", "scannerdata", "decode_data", "scan_result", "msg"};
        
        // 1. 尝试从常用键值直接读取
        for (String key : keys) {
            if (intent.hasExtra(key)) {
                String val = intent.getStringExtra(key);
                if (!TextUtils.isEmpty(val)) {
                    return val.trim();
                }
            }
        }
        // 2. 尝试从字节数组信源读取
        byte[] byteData = intent.getByteArrayExtra("source_byte");
        if (byteData != null && byteData.length > 0) {
            return new String(byteData).trim();
        }
        return null;
    }
}
