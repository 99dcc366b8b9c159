/*
 * Looks up string resources, using the application instance's resources when no context is given.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;

import cn.velrelin.ishequ.androidpos.App;

public class ResourcesUtils {

    public static String getString(Context context, int id) {
        if(null == context)
            return App.application.getResources().getString(id);
        return context.getResources().getString(id);
    }

    /**
     * Passes null, so this always goes through the application resources.
     */
    public static String getString(int id) {
        return getString(null,id);
    }
}
