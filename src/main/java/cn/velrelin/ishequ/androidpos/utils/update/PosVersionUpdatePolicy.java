/*
 * Builds the version-check and APK download URLs from a normalized server base URL, and decides
 * whether an update exists and whether login may proceed.
 */
package cn.velrelin.ishequ.androidpos.utils.update;

import cn.velrelin.ishequ.androidpos.api.PosApiClient;

public final class PosVersionUpdatePolicy {

    private PosVersionUpdatePolicy() {
    }

    public static String resolveVersionJsonUrl(String baseUrl, long ts) {
        String normalizedBaseUrl = PosApiClient.normalizeServerUrl(baseUrl);
        // The ts value makes each check URL distinct, e.g. ts 42 yields base +
        // "/download/version.json?_t=42".
        return normalizedBaseUrl + "/download/version.json?_t=" + ts;
    }

    public static String resolveDownloadApkUrl(String baseUrl, String downloadUrl) {
        String normalizedBaseUrl = PosApiClient.normalizeServerUrl(baseUrl);
        // A null or blank download URL falls back to the fixed APK path under the base.
        if (downloadUrl == null || downloadUrl.trim().isEmpty()) {
            return normalizedBaseUrl + "/download/ishequ_pos.apk";
        }
        String trimmed = downloadUrl.trim();
        // Absolute http or https URLs are returned trimmed and ignore the base URL.
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed;
        }
        if (trimmed.startsWith("/")) {
            return normalizedBaseUrl + trimmed;
        }
        // Relative paths get one joining slash, so "apk/a.apk" becomes base + "/apk/a.apk".
        return normalizedBaseUrl + "/" + trimmed;
    }

    public static boolean canContinueToLogin(boolean force, boolean updateSuccess) {
        // A forced update blocks login unless it succeeded, and an optional update never blocks
        // it.
        return !force || updateSuccess;
    }

    public static boolean hasUpdate(int remoteVersionCode, int localVersionCode) {
        // Equal version codes count as no update.
        return remoteVersionCode > localVersionCode;
    }
}
