/*
 * Overrides the app's display density so that layouts sized in dp fill the real screen at a chosen
 * scale mode. The mode is read from private shared preferences and normalized. The real pixel size
 * is measured once into static fields. calculateTargetDensity divides the screen side chosen for
 * the current orientation by the mode's design width in dp. applyDisplayScale returns a new
 * configuration context built from that density, while applyDisplayScaleToResources rewrites an
 * existing Resources object, and the application's own Resources, in place.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * POS 全局显示比例管理器
 *
 * <p>所有模式都基于真实屏幕短边/长边，通过密度缩放统一界面尺寸。</p>
 * <ul>
 *   <li>NORMAL：横屏 1100 / 竖屏 420</li>
 *   <li>LARGE：横屏 960 / 竖屏 340</li>
 *   <li>SMALL：横屏 1280 / 竖屏 520</li>
 * </ul>
 */
public class PosDisplayScaleManager {

    /**
     * saveScaleMode and getSavedScaleMode must use the same preference file and key, which hold
     * the normalized mode string.
     */
    private static final String PREF_NAME = "pos_display_settings";
    private static final String KEY_SCALE_MODE = "pos_display_scale_mode";

    public static final String MODE_NORMAL = "NORMAL";
    public static final String MODE_LARGE = "LARGE";
    public static final String MODE_SMALL = "SMALL";

    /**
     * A design width is the number of dp the measured screen side should span. A smaller width
     * gives a higher density and larger on-screen elements, which is why LARGE has the smallest
     * widths.
     */
    public static final float DESIGN_WIDTH_PORTRAIT_NORMAL = 420f;
    public static final float DESIGN_WIDTH_PORTRAIT_LARGE = 340f;
    public static final float DESIGN_WIDTH_PORTRAIT_SMALL = 520f;
    public static final float DESIGN_WIDTH_LANDSCAPE_NORMAL = 1100f;
    public static final float DESIGN_WIDTH_LANDSCAPE_LARGE = 960f;
    public static final float DESIGN_WIDTH_LANDSCAPE_SMALL = 1280f;

    /**
     * Real pixel size of the default display, cached for the life of the process. Zero means not
     * yet measured, and the values are only stored when both are positive.
     */
    private static int sRealWidthPixels = 0;
    private static int sRealHeightPixels = 0;

    /**
     * Trims and upper-cases the input, so " large " becomes LARGE. Null, "STANDARD" and any
     * unrecognized text all fall back to NORMAL, which keeps every result within the three known
     * modes.
     */
    public static String normalizeScaleMode(String mode) {
        if (mode == null) return MODE_NORMAL;
        String normalized = mode.trim().toUpperCase();
        if (MODE_SMALL.equals(normalized)) return MODE_SMALL;
        if (MODE_LARGE.equals(normalized)) return MODE_LARGE;
        if ("STANDARD".equals(normalized)) {
            return MODE_NORMAL;
        }
        return MODE_NORMAL;
    }

    /**
     * Maps the mode to a plain multiplier: 0.85 for SMALL, 1.15 for LARGE and 1.0 otherwise. This
     * value is separate from the design-width table that calculateTargetDensity uses.
     */
    public static float getScaleFactor(String mode) {
        mode = normalizeScaleMode(mode);
        if (MODE_SMALL.equals(mode)) {
            return 0.85f;
        }
        if (MODE_LARGE.equals(mode)) {
            return 1.15f;
        }
        return 1.0f;
    }

    /**
     * Picks one of six design widths by orientation and normalized mode, so an unknown mode gets
     * the NORMAL width for that orientation.
     */
    public static float getDesignWidthDp(boolean isPortrait, String mode) {
        mode = normalizeScaleMode(mode);
        if (isPortrait) {
            if (MODE_SMALL.equals(mode)) return DESIGN_WIDTH_PORTRAIT_SMALL;
            if (MODE_LARGE.equals(mode)) return DESIGN_WIDTH_PORTRAIT_LARGE;
            return DESIGN_WIDTH_PORTRAIT_NORMAL;
        }
        if (MODE_SMALL.equals(mode)) return DESIGN_WIDTH_LANDSCAPE_SMALL;
        if (MODE_LARGE.equals(mode)) return DESIGN_WIDTH_LANDSCAPE_LARGE;
        return DESIGN_WIDTH_LANDSCAPE_NORMAL;
    }

    /**
     * A null context or any preference failure yields NORMAL. The stored value is normalized
     * again, so any text found there still maps to a known mode.
     */
    public static String getSavedScaleMode(Context context) {
        if (context == null) return MODE_NORMAL;
        try {
            String mode = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_SCALE_MODE, MODE_NORMAL);
            return normalizeScaleMode(mode);
        } catch (Exception e) {
            return MODE_NORMAL;
        }
    }

    /**
     * Normalizes before writing, so this method only stores one of the three mode names. apply()
     * writes asynchronously, and failures are ignored.
     */
    public static void saveScaleMode(Context context, String mode) {
        if (context == null) return;
        try {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_SCALE_MODE, normalizeScaleMode(mode))
                    .apply();
        } catch (Exception e) {
            // ignore
        }
    }

    private static void initRealDisplaySize(Context context) {
        // Measurement happens only once. After a successful read, later calls return here even
        // after a rotation, which works because callers take the min or max of the pair.
        if ((sRealWidthPixels > 0 && sRealHeightPixels > 0) || context == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                Display display = windowManager.getDefaultDisplay();
                // getRealMetrics reports the full physical size, including areas covered by system
                // bars, so the density does not depend on whether the bars are visible.
                display.getRealMetrics(metrics);
                if (metrics.widthPixels > 0 && metrics.heightPixels > 0) {
                    sRealWidthPixels = metrics.widthPixels;
                    sRealHeightPixels = metrics.heightPixels;
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // If the real-metrics call failed or gave zeros, falls back to the context's resource
        // metrics. If those are unusable too, the fields stay zero and the next call tries again.
        if (sRealWidthPixels <= 0 || sRealHeightPixels <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics != null && metrics.widthPixels > 0 && metrics.heightPixels > 0) {
                sRealWidthPixels = metrics.widthPixels;
                sRealHeightPixels = metrics.heightPixels;
            }
        }
    }

    /**
     * The result is pixels per dp. Example: a 1080x1920 screen in portrait with NORMAL gives 1080
     * / 420 ≈ 2.571; the same screen in landscape with NORMAL gives 1920 / 1100 ≈ 1.745.
     */
    public static float calculateTargetDensity(Context context, Resources resources) {
        initRealDisplaySize(context);

        // Orientation comes from the passed Resources first, then from the context's Resources. If
        // neither is available, it defaults to portrait.
        boolean isPortrait = true;
        if (resources != null && resources.getConfiguration() != null) {
            isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        } else if (context != null && context.getResources() != null) {
            isPortrait = context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
        }

        int realShortSidePixels;
        // Portrait divides the shorter side and landscape the longer side, so the result is the
        // same however width and height were cached.
        if (isPortrait) {
            realShortSidePixels = Math.min(sRealWidthPixels, sRealHeightPixels);
        } else {
            realShortSidePixels = Math.max(sRealWidthPixels, sRealHeightPixels);
        }
        // Without a measured size, uses the resources' current pixel width, or 1280 when there are
        // no resources, so the division never uses zero.
        if (realShortSidePixels <= 0) {
            realShortSidePixels = resources != null && resources.getDisplayMetrics() != null
                    ? resources.getDisplayMetrics().widthPixels : 1280;
        }

        String scaleMode = getSavedScaleMode(context);
        float designWidthDp = getDesignWidthDp(isPortrait, scaleMode);
        return realShortSidePixels / designWidthDp;
    }

    /**
     * The new densityDpi reaches the app through the returned context's configuration, so the
     * caller has to use that returned context. A null context returns null, and any exception
     * returns the original context.
     */
    public static Context applyDisplayScale(Context context) {
        if (context == null) return null;
        try {
            Resources resources = context.getResources();
            float targetDensity = calculateTargetDensity(context, resources);
            // A density at or below 0.05 is treated as a failed calculation, and the original
            // context is returned unchanged.
            if (targetDensity <= 0.05f) {
                return context;
            }

            // densityDpi is density times 160, truncated. For example, 2.571 becomes 411.
            int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
            Configuration config = new Configuration(resources.getConfiguration());
            // These metrics belong to the original Resources and are changed in place, so the
            // source context also sees the new density, not only the returned one.
            DisplayMetrics metrics = resources.getDisplayMetrics();
            metrics.density = targetDensity;
            // Setting scaledDensity equal to density makes sp sizes scale exactly like dp, so the
            // system font scale is not applied on top.
            metrics.scaledDensity = targetDensity;
            metrics.densityDpi = targetDensityDpi;
            config.densityDpi = targetDensityDpi;
            return context.createConfigurationContext(config);
        } catch (Exception e) {
            return context;
        }
    }

    /**
     * Uses the same calculation as applyDisplayScale but updates the given Resources through
     * updateConfiguration instead of creating a new context. Nothing happens if resources is null,
     * the density is not above 0.05, or an exception occurs.
     */
    public static void applyDisplayScaleToResources(Resources resources, Context context) {
        if (resources == null) return;
        try {
            float targetDensity = calculateTargetDensity(context, resources);
            if (targetDensity <= 0.05f) {
                return;
            }

            int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
            // This is the live configuration object of resources, so its densityDpi is changed
            // before updateConfiguration is called with it.
            Configuration config = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();

            metrics.density = targetDensity;
            metrics.scaledDensity = targetDensity;
            metrics.densityDpi = targetDensityDpi;
            config.densityDpi = targetDensityDpi;
            resources.updateConfiguration(config, metrics);

            // The application's Resources are also updated when they are a different object, so
            // anything resolved through the application context uses the same density.
            if (context != null && context.getApplicationContext() != null
                    && context.getApplicationContext() != context) {
                Resources appResources = context.getApplicationContext().getResources();
                if (appResources != null && appResources != resources) {
                    DisplayMetrics appMetrics = appResources.getDisplayMetrics();
                    appMetrics.density = targetDensity;
                    appMetrics.scaledDensity = targetDensity;
                    appMetrics.densityDpi = targetDensityDpi;
                    appResources.getConfiguration().densityDpi = targetDensityDpi;
                    appResources.updateConfiguration(appResources.getConfiguration(), appMetrics);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
