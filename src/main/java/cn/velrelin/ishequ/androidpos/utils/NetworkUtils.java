/*
 * Answers whether the device has a usable connection and which transport carries it, by asking
 * ConnectivityManager about the active network. Each check uses NetworkCapabilities on API 23 and
 * later and NetworkInfo before that. Each returns false when the service, the active network or
 * its details are unavailable. No state is kept between calls.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    /**
     * 判断设备当前是否有可用的网络连接（支持 WiFi、移动数据、以太网）。
     * @param context 上下文
     * @return true 表示已联网，false 表示无网络
     */
    public static boolean iConnected(Context context) {
        // The context must not be null, because it is dereferenced before any check.
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23+ 使用 NetworkCapabilities
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (caps != null) {
                    // On this path a network counts only if it runs over Wi-Fi, cellular or
                    // Ethernet, and other transports return false. Connected or validated state is
                    // not examined.
                    return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            } else {
                // 低版本降级
                NetworkInfo info = cm.getActiveNetworkInfo();
                // The older path accepts any connected active network, whatever its type.
                if (info != null && info.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断设备当前是否通过 WiFi 连接。
     * @param context 上下文
     * @return true 表示 WiFi 已连接，false 表示非 WiFi 或无网络
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // The active network only has to carry the Wi-Fi transport; whether it is
                // validated is not checked.
                return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // This needs both a connected state and the Wi-Fi type, while the newer branch
                // checks only the transport.
                return info != null && info.isConnected()
                        && info.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return false;
    }

    /**
     * 判断设备当前是否通过移动数据连接。
     * @param context 上下文
     * @return true 表示使用移动数据，false 表示非蜂窝网络或无网络
     */
    public static boolean isMobileData(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // Same pattern as the Wi-Fi check, matching TYPE_MOBILE instead.
                return info != null && info.isConnected()
                        && info.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        }
        return false;
    }
}
