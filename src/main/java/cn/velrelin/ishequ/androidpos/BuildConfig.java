package cn.velrelin.ishequ.androidpos;

/**
 * Field values for the current Gradle flavor and build type.
 */
public final class BuildConfig {

    /** Gradle application identifier. */
    public static final String APPLICATION_ID = "cn.velrelin.ishequ.pos.test";

    /** Current Gradle flavor name. */
    public static final String FLAVOR = "apiTest";

    /** Gradle build type name. */
    public static final String BUILD_TYPE = "release";

    /** Whether this is a debug build. */
    public static final boolean DEBUG = false;

    /** Sets whether the build may enter the Demo mode branch. */
    public static final boolean POS_DEMO_MODE = false;

    /** Backend base URL. */
    public static final String POS_SERVER_BASE_URL = "https://pos.example";

    /** Gradle versionCode. */
    public static final int VERSION_CODE = 13;

    /** Gradle versionName. */
    public static final String VERSION_NAME = "1.1.4";

}
