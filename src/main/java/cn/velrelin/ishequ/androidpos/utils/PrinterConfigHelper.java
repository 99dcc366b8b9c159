/*
 * Reads and writes printer settings as strings through PreferencesUtil. These cover global receipt
 * options, the selected driver type with its Bluetooth or network target, and the receipt header
 * and footer text. Getters return a fixed fallback when the context is null and, except for the
 * Bluetooth fields, when the stored text is empty, so callers get a usable value even before
 * anything is saved. Setters do nothing for a null context and otherwise store the value's string
 * form.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 打印机配置持久化帮助类。
 */
public class PrinterConfigHelper {
    // --- 全局参数存储 Keys ---
    public static final String KEY_AUTO_PRINT = "PREF_KEY_AUTO_PRINT_RECEIPT";
    public static final String KEY_PAPER_WIDTH = "PREF_KEY_PRINTER_PAPER_WIDTH";
    public static final String KEY_HEADER_TITLE = "PREF_KEY_PRINTER_HEADER_TITLE";
    public static final String KEY_FOOTER_TEXT = "PREF_KEY_PRINTER_FOOTER_TEXT";

    // --- 单个品牌驱动档案主键 ---
    public static final String KEY_PRINTER_TYPE = "PREF_KEY_PRINTER_DRIVER_TYPE";
    public static final String KEY_BT_ADDRESS = "PREF_KEY_PRINTER_BT_ADDRESS";
    public static final String KEY_BT_NAME = "PREF_KEY_PRINTER_BT_NAME";
    public static final String KEY_NET_IP = "PREF_KEY_PRINTER_NET_IP";
    public static final String KEY_NET_PORT = "PREF_KEY_PRINTER_NET_PORT";

    /**
     * Driver type values stored under KEY_PRINTER_TYPE. getPrinterType returns TYPE_NONE when
     * nothing is set.
     */
    public static final String TYPE_SUNMI = "SUNMI_INTERNAL";
    public static final String TYPE_KERUYUN = "KERUYUN_INTERNAL";
    public static final String TYPE_BLUETOOTH = "BLUETOOTH";
    public static final String TYPE_NET_DISCOVER = "NET_DISCOVER";
    // --- 网络设置子类型 ---
    public static final String TYPE_IP_SOCKET = "IP_SOCKET";
    /**
     * This is the same string as TYPE_IP_SOCKET, so a type saved through either constant compares
     * equal to both.
     */
    public static final String TYPE_NET_SOCKET = TYPE_IP_SOCKET; // 别名
    public static final String TYPE_NONE = "NONE";

    // ==========================================
    // 1. 全局控制参数持久化
    // ==========================================

    public static boolean isAutoPrint(Context context) {
        // An unset value counts as enabled. Any stored text other than "true" in any letter case,
        // such as "false" or "yes", disables auto print.
        if (context == null) return true;
        String val = PreferencesUtil.getString(context, KEY_AUTO_PRINT);
        return TextUtils.isEmpty(val) || "true".equalsIgnoreCase(val);
    }

    public static void setAutoPrint(Context context, boolean value) {
        if (context != null) {
            // Stored as the text "true" or "false", which matches the check in isAutoPrint.
            PreferencesUtil.save(context, KEY_AUTO_PRINT, String.valueOf(value));
        }
    }

    public static String getPaperWidth(Context context) {
        if (context == null) return "58mm";
        String val = PreferencesUtil.getString(context, KEY_PAPER_WIDTH);
        // Defaults to "58mm". Any non-empty stored text is returned as is, without checking it
        // against known widths.
        return TextUtils.isEmpty(val) ? "58mm" : val;
    }

    public static void setPaperWidth(Context context, String value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_PAPER_WIDTH, value);
        }
    }

    // ==========================================
    // 2. 驱动路由与硬件底座持久化
    // ==========================================

    public static String getPrinterType(Context context) {
        if (context == null) return TYPE_NONE;
        String val = PreferencesUtil.getString(context, KEY_PRINTER_TYPE);
        return TextUtils.isEmpty(val) ? TYPE_NONE : val;
    }

    public static void setPrinterType(Context context, String value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_PRINTER_TYPE, value);
        }
    }

    /**
     * There is no fallback beyond the null-context case: whatever PreferencesUtil returns for the
     * key is passed through, and the same holds for the Bluetooth name.
     */
    public static String getBtAddress(Context context) {
        if (context == null) return "";
        return PreferencesUtil.getString(context, KEY_BT_ADDRESS);
    }

    public static void setBtAddress(Context context, String value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_BT_ADDRESS, value);
        }
    }

    public static String getBtName(Context context) {
        if (context == null) return "";
        return PreferencesUtil.getString(context, KEY_BT_NAME);
    }

    public static void setBtName(Context context, String value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_BT_NAME, value);
        }
    }

    /**
     * A null context or empty stored value gives a fixed default IP. Stored text is returned
     * without being checked as an address.
     */
    public static String getNetIp(Context context) {
        if (context == null) return "127.0.0.1";
        String val = PreferencesUtil.getString(context, KEY_NET_IP);
        return TextUtils.isEmpty(val) ? "127.0.0.1" : val;
    }

    public static void setNetIp(Context context, String value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_NET_IP, value);
        }
    }

    /**
     * The port is stored as text. A null context, a missing or empty value, or unparsable text
     * such as "abc" all yield 9100; any text Integer.parseInt accepts is returned as parsed.
     */
    public static int getNetPort(Context context) {
        if (context == null) return 9100;
        String val = PreferencesUtil.getString(context, KEY_NET_PORT);
        if (TextUtils.isEmpty(val)) return 9100;
        try {
            return Integer.parseInt(val);
        } catch (Exception e) {
            return 9100;
        }
    }

    public static void setNetPort(Context context, int value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_NET_PORT, String.valueOf(value));
        }
    }

    // ==========================================
    // 3. 小票排版格式存储参数
    // ==========================================

    public static String getHeaderTitle(Context context, String defaultTitle) {
        // The caller supplies the fallback, so each call site can choose its own default title.
        if (context == null) return defaultTitle;
        String val = PreferencesUtil.getString(context, KEY_HEADER_TITLE);
        return TextUtils.isEmpty(val) ? defaultTitle : val;
    }

    public static void setHeaderTitle(Context context, String value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_HEADER_TITLE, value);
        }
    }

    /**
     * A null context or empty stored text yields the built-in footer line.
     */
    public static String getFooterText(Context context) {
        if (context == null) return "示例优选，便民利民的智慧生活服务！";
        String val = PreferencesUtil.getString(context, KEY_FOOTER_TEXT);
        return TextUtils.isEmpty(val) ? "示例优选，便民利民的智慧生活服务！" : val;
    }

    public static void setFooterText(Context context, String value) {
        if (context != null) {
            PreferencesUtil.save(context, KEY_FOOTER_TEXT, value);
        }
    }
}
