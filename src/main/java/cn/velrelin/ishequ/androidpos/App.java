package cn.velrelin.ishequ.androidpos;

import android.app.Application;
import android.content.Context;

import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

/**
 * Application entry: keeps the global context and starts what every screen relies on.
 */
public class App extends Application {

    public static Context context;
    public static App application;
    private static boolean xLogReady;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        application = this;
        PosApiClient.getInstance().init(this);
        // The theme chosen in the settings applies from the start.
        ThemeManager.init(this);
        // XLog can be initialised only once per process.
        if (!xLogReady) {
            XLog.init(new LogConfiguration.Builder().logLevel(LogLevel.ALL).tag("AndroidPos").build());
            xLogReady = true;
        }
    }
}
