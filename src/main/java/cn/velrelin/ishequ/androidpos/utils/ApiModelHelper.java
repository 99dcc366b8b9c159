/*
 * Gathers calls to platform APIs that need a newer API level behind static methods. Callers use
 * one place to register a receiver with flags and to build PlaybackParams. Nothing here checks the
 * version, so the caller decides when these calls may run.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.PlaybackParams;

import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;

/**
 * 集中封装需要较高 API 级别的系统 API 调用。
 */
public final class ApiModelHelper {

    /**
     * 调用带 flags 参数的 registerReceiver。
     */
    public static Intent registerReceiverCompat(PosMainActivity activity, BroadcastReceiver receiver,
                                                 IntentFilter filter, int flags) {
        // The flags are passed straight through, because the three-argument registerReceiver
        // overload exists only on newer platform levels.
        return activity.registerReceiver(receiver, filter, flags);
    }

    /**
     * 创建 API 23+ 的 PlaybackParams。
     */
    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }

    /**
     * 空方法。
     */
    public static void reserved() {
    }
}
