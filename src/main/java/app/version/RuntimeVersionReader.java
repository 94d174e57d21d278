package app.version;

import runtime.RuntimeVersion;

public abstract class RuntimeVersionReader {

  /**
   * Returns null instead of failing when the runtime classes cannot be loaded.
   */
  public static String readVersionInfo() {
    try {
      return RuntimeVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      // The runtime library is not on the classpath.
      return null;
    }
  }
}
