/*
 * Wraps one private SharedPreferences file, opened on each call through sp(). Every getter takes a
 * default for a missing key. Every setter writes with apply(), so later reads see the value at
 * once while the disk write finishes in the background.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class PreferencesUtil {
    public static final String PREF_NAME = "pos_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** Returns "" when the key is absent. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * If a value of another type is stored under the same key, the platform getter throws
     * ClassCastException instead of returning the default.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Use contains to tell an absent key from a stored empty string; getString cannot, since both
     * give "".
     */
    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
