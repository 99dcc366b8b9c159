/*
 * Announces incoming payments from two sources, server pushes and a polling loop, and uses shared
 * state to avoid announcing one payment twice. While started, a runnable on the main looper calls
 * fetchLatest and reschedules itself every 2.5 seconds. fetchLatest asks PosApiClient for the
 * latest five notifications, but only when logged in. Both paths share mBroadcastedIds, which
 * holds record ids and payment numbers, and mUnnumberedPushAmounts, which lets a polled record
 * stand for an earlier push that had no number. Each new payment goes to triggerVoiceAndAlert,
 * which plays the amount and shows a toast on the main thread.
 */
package cn.velrelin.ishequ.androidpos.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.velrelin.ishequ.androidpos.api.PosApiClient;

import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 收款通知心跳拉取调度中心
 * 每 2.5s 拉取云端最新的收款流水记录，比对差异后播报语音
 */
public class PaymentNotificationPoller {
    private static final String TAG = "PaymentNotificationPoller";
    private static volatile PaymentNotificationPoller sInstance;
    
    private static final long POLL_INTERVAL_MS = 2500; // 2.5s 心跳间隔
    
    private final Context mContext;
    private final Handler mHandler;
    /**
     * Holds record ids and payment numbers in one set; a polled record is new only if neither its
     * id nor its payment number is present.
     */
    private final Set<String> mBroadcastedIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Amounts of pushes announced without a payment number, each kept until a polled record of
     * that amount is taken as its payment.
     */
    private final List<String> mUnnumberedPushAmounts = Collections.synchronizedList(new ArrayList<>());
    
    /**
     * mIsFirstFetch makes the first non-empty poll a baseline whose records are remembered, not
     * announced.
     */
    private boolean mIsPolling = false;
    private boolean mIsFirstFetch = true;

    private PaymentNotificationPoller(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static PaymentNotificationPoller getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PaymentNotificationPoller.class) {
                if (sInstance == null) {
                    sInstance = new PaymentNotificationPoller(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 启动收款语音心跳循环拉取
     */
    public synchronized void start() {
        // Repeated starts are ignored so only one loop runs; the first fetch is posted at once
        // rather than after the interval.
        if (mIsPolling) return;
        mIsPolling = true;
        XLog.i(TAG + ": 启动收款语音通知监听器...");
        mHandler.post(mPollRunnable);
    }

    /**
     * 停止收款语音通知轮询
     */
    public synchronized void stop() {
        mIsPolling = false;
        mHandler.removeCallbacks(mPollRunnable);
        XLog.i(TAG + ": 停止收款语音通知监听器");
    }

    /**
     * 接收推送的到账消息并播报，已播报过的流水忽略
     */
    public void onPushReceived(String amount, String paymentNo) {
        if (TextUtils.isEmpty(amount)) return;
        // Without a payment number nothing tells two payments of one amount apart, so each such
        // push is announced and its amount kept for the poll.
        if (TextUtils.isEmpty(paymentNo)) {
            mUnnumberedPushAmounts.add(amount);
            triggerVoiceAndAlert(amount, paymentNo);
            return;
        }
        String id = paymentNo;
        // A payment number already seen, from a push or a poll, suppresses the announcement; a new
        // one is recorded before announcing so the poll skips that record later.
        if (mBroadcastedIds.contains(id)) {
            XLog.d(TAG + ": 该流水已播报，忽略推送: " + id);
            return;
        }
        mBroadcastedIds.add(id);
        triggerVoiceAndAlert(amount, paymentNo);
    }

    private void fetchLatest() {
        if (!PosApiClient.getInstance().isLoggedIn()) return;
        
        // 拉取最新的 5 条收银流水
        PosApiClient.getInstance().getLatestNotifications(5, new PosApiClient.ApiCallback<List<Map<String, Object>>>() {
            @Override
            public void onSuccess(List<Map<String, Object>> list) {
                if (list == null || list.isEmpty()) {
                    // An empty result also ends the baseline phase, so every qualifying record in
                    // the next non-empty result is announced.
                    mIsFirstFetch = false;
                    return;
                }

                if (mIsFirstFetch) {
                    // 首次拉取只记录已有流水，不播报历史收款
                    for (Map<String, Object> item : list) {
                        // The baseline stores every record, whatever its status.
                        String id = String.valueOf(item.get("id"));
                        String no = (String) item.get("payment_no");
                        if (id != null) mBroadcastedIds.add(id);
                        if (no != null) mBroadcastedIds.add(no);
                    }
                    mIsFirstFetch = false;
                    XLog.i(TAG + ": 首次初始化已知历史流水 " + mBroadcastedIds.size() + " 笔");
                    return;
                }

                // 比对增量
                for (Map<String, Object> item : list) {
                    String id = String.valueOf(item.get("id"));
                    String paymentNo = (String) item.get("payment_no");
                    String status = (String) item.get("status");
                    
                    // Records that are not SUCCESS are not recorded, so later polls check them
                    // again and announce them once they turn SUCCESS.
                    if ("SUCCESS".equalsIgnoreCase(status) && !mBroadcastedIds.contains(id) && !mBroadcastedIds.contains(paymentNo)) {
                        // 检测到新到账
                        mBroadcastedIds.add(id);
                        if (paymentNo != null) mBroadcastedIds.add(paymentNo);
                        
                        Object amountObj = item.get("amount");
                        String amountStr = amountObj != null ? String.valueOf(amountObj) : "0.00";
                        // A push without a payment number already announced it.
                        if (mUnnumberedPushAmounts.remove(amountStr)) continue;
                        
                        XLog.i(TAG + ": 检测到新扫码入账: id=" + id + ", no=" + paymentNo + ", amount=" + amountStr);
                        triggerVoiceAndAlert(amountStr, paymentNo);
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // 心跳失败仅记录调试日志
                XLog.d(TAG + ": 拉取心跳失败: " + message);
            }
        });
    }

    private void triggerVoiceAndAlert(String amount, String paymentNo) {
        // Posted to the main looper, so the caller's thread does not matter for the toast or the
        // player.
        mHandler.post(() -> {
            // 播放本地语音切片
            LocalCashierVoicePlayer.getInstance(mContext).playAmount(amount);
            
            // 叠加通知悬浮提示
            String msg = "云店收款到账 ¥" + amount;
            if (!TextUtils.isEmpty(paymentNo)) {
                // Shows only the last six characters, e.g. "ABC123456789" shows "456789"; shorter
                // numbers appear whole.
                msg += " (" + paymentNo.substring(Math.max(0, paymentNo.length() - 6)) + ")";
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        });
    }

    private final Runnable mPollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once stop clears the flag, a run neither fetches nor reschedules, which ends the
            // loop.
            if (!mIsPolling) return;
            fetchLatest();
            mHandler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };
}
