/*
 * Runs the update flow over one shared OkHttp client. checkVersionAuto fetches the version file
 * and, when its code is newer, builds a VersionUpdateDialog, which later calls download and then
 * install. Network callbacks arrive on OkHttp threads, so every step that touches the activity,
 * the dialog or a listener is posted to a main-looper Handler. JSON fields are read through intOf
 * and stringOf, which turn a missing or null field into 0 or an empty string.
 */
package cn.velrelin.ishequ.androidpos.utils.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import cn.velrelin.ishequ.androidpos.BuildConfig;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update check: reads the server's version.json, offers a newer version in
 * VersionUpdateDialog, downloads the apk and hands it to the installer. The callback runs once the
 * app may go on (no update, a failed check, a declined optional update, or a started install).
 */
public class UploadAppProxy {
    private static final String TAG = "UploadAppProxy";
    /**
     * One client serves both the small version request and the apk download. The 30-second read
     * timeout limits each wait for data, not the whole download.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void checkVersionAuto(Activity activity, Runnable onContinue) {
        Handler main = new Handler(Looper.getMainLooper());
        String baseUrl = PosApiClient.getInstance().getBaseUrl();
        String url = PosVersionUpdatePolicy.resolveVersionJsonUrl(baseUrl, System.currentTimeMillis());
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "version check failed: " + e.getMessage());
                // A network failure is not reported to the caller as an error; onContinue is
                // posted so the app goes on without an update.
                main.post(onContinue);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject info = null;
                // Try-with-resources closes the body on every path. A non-200 code, a missing body
                // or a parse error leaves info null, which the main-thread step treats as no
                // update.
                try (ResponseBody body = response.body()) {
                    if (response.code() == 200 && body != null) {
                        info = new Gson().fromJson(body.string(), JsonObject.class);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "version.json unreadable: " + e.getMessage());
                }
                // The lambda needs an effectively final copy, because info is assigned inside the
                // try.
                JsonObject version = info;
                main.post(() -> {
                    // intOf tolerates a null object, so it can run before the null check below; a
                    // missing or non-numeric versionCode gives 0.
                    int remote = intOf(version, "versionCode");
                    // The reply may arrive after the activity has begun to close; in that case the
                    // app goes on without showing a dialog.
                    if (version == null || activity.isFinishing()
                            || !PosVersionUpdatePolicy.hasUpdate(remote, BuildConfig.VERSION_CODE)) {
                        onContinue.run();
                        return;
                    }
                    // Force is on only when the field is present, not JSON null, and true. A
                    // missing field makes the update optional.
                    boolean force = version.has("force") && !version.get("force").isJsonNull()
                            && version.get("force").getAsBoolean();
                    String apkUrl = PosVersionUpdatePolicy.resolveDownloadApkUrl(baseUrl, stringOf(version, "downloadUrl"));
                    String title = "发现新版本 v" + stringOf(version, "versionName");
                    // onContinue is passed to the dialog, which decides whether to run it after a
                    // decline or after an install starts.
                    new VersionUpdateDialog(activity, title, stringOf(version, "content"), force, apkUrl, onContinue).show();
                });
            }
        });
    }

    /**
     * Downloads the apk into the cache, reporting progress in percent on the main thread, then
     * calls done with the file, or with null when the download failed.
     */
    static void download(Activity activity, String apkUrl, ProgressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // The apk always goes to the same cache path, so each download overwrites the previous
        // file.
        File dir = new File(activity.getCacheDir(), "update");
        File apk = new File(dir, "ishequ_pos.apk");
        CLIENT.newCall(new Request.Builder().url(apkUrl).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onDone(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File result = null;
                try (ResponseBody body = response.body()) {
                    // mkdirs runs only when the directory is missing. If it cannot be created,
                    // result stays null and onDone receives null.
                    if (response.code() == 200 && body != null && (dir.isDirectory() || dir.mkdirs())) {
                        // contentLength is -1 when the server sends no length. In that case no
                        // percentages are posted until the final 100.
                        long total = body.contentLength();
                        long read = 0;
                        byte[] buf = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                read += n;
                                if (total > 0) {
                                    // The multiplication comes before the division, in long. For
                                    // example, 4096 of 8192 bytes gives 4096 * 100 / 8192 = 50.
                                    // One post goes out per buffer read, so the same percent can
                                    // be posted more than once.
                                    int percent = (int) (read * 100 / total);
                                    main.post(() -> listener.onProgress(percent));
                                }
                            }
                        }
                        // result is set only after both streams have closed without error, so a
                        // partly written file from a failed read is never reported.
                        result = apk;
                    }
                } catch (IOException e) {
                    Log.w(TAG, "apk download failed: " + e.getMessage());
                }
                File file = result;
                main.post(() -> {
                    if (file != null) {
                        // The main looper runs posts in order, so this 100 follows every earlier
                        // percentage. The bar ends full even when the length was unknown.
                        listener.onProgress(100);
                    }
                    listener.onDone(file);
                });
            }
        });
    }

    /** Hands the downloaded apk to the system installer. */
    static boolean install(Activity activity, File apk) {
        // The authority must match a FileProvider declared for the package name plus
        // ".fileprovider" with a path covering cache/update. For a file it cannot map,
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static int intOf(JsonObject o, String key) {
        try {
            // Any failure, such as a value of "abc", falls back to 0, just like a missing or null
            // field.
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static String stringOf(JsonObject o, String key) {
        // A missing or null field gives ""; a number comes back as its text, so 14 gives "14".
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * download posts both callbacks to the main looper, so implementations may touch views
     * directly. onDone comes once per download.
     */
    interface ProgressListener {
        void onProgress(int percent);

        void onDone(File apk);
    }
}
