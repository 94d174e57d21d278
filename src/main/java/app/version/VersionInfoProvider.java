/*
 * Implementations choose the format; only the finished text crosses this interface.
 */
package app.version;

/**
 * Gives the registered library versions as one string.
 */
public interface VersionInfoProvider {
  String getVersionInfo();
}
