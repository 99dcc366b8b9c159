package cn.velrelin.ishequ.androidpos;

/** Decides where the app starts and what it may do while Demo mode is on. */
public final class DemoModePolicy {
  private DemoModePolicy() {}

  /** Where the app starts. */
  public enum Destination {
    LOGIN,
    DEMO_HOME,
  }

  /** Returns the Demo home when Demo mode is on, otherwise the login screen. */
  public static Destination destination(boolean entryAvailable, boolean enabled) {
    return isDemoMode(entryAvailable, enabled) ? Destination.DEMO_HOME : Destination.LOGIN;
  }

  /**
   * Network and business writes are always blocked or allowed together.
   */
  public static boolean networkAllowed(boolean entryAvailable, boolean enabled) {
    return !isDemoMode(entryAvailable, enabled);
  }

  public static boolean businessWritesAllowed(boolean entryAvailable, boolean enabled) {
    return !isDemoMode(entryAvailable, enabled);
  }

  /**
   * Demo mode needs both flags; if either is false, the app starts at login with network and
   * business writes allowed.
   */
  public static boolean isDemoMode(boolean entryAvailable, boolean enabled) {
    return entryAvailable && enabled;
  }
}
