package app.version;

import kotlin.KotlinVersion;

public abstract class RuntimeVersionReader {

  /**
   * Returns null instead of failing when the runtime classes cannot be loaded.
   */
  public static String readVersionInfo() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      // The runtime library is not on the classpath.
      return null;
    }
  }
}
