/*
 * Immutable LibraryVersion holding a library name and a version, both required to be non-null.
 */
package app.version;

final class AutoLibraryVersion extends LibraryVersion {

  private final String libraryName;
  private final String version;

  AutoLibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any other LibraryVersion with the same name and version
    // counts as equal.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes (nameHash ^ 1000003) * 1000003 ^ versionHash, so objects equal by name and version
    // hash alike.
    int h = (libraryName.hashCode() ^ 1000003) * 1000003;
    return version.hashCode() ^ h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }

}
