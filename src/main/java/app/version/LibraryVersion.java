/*
 * The package-private constructor keeps subclasses in this package, and create returns an
 * AutoLibraryVersion.
 */
package app.version;

/**
 * A library's name and version, the entry of the LibraryVersion set.
 */
public abstract class LibraryVersion {

  LibraryVersion() {}

  static LibraryVersion create(String name, String version) {
    return new AutoLibraryVersion(name, version);
  }

  public abstract String getLibraryName();

  public abstract String getVersion();
}
