/*
 * Produces a version string from the LibraryVersion set collected by Firebase components, followed
 * by any versions registered in VersionInfoSource. The component set is formatted once at
 * construction, while the registered versions are read and formatted again on every getVersionInfo
 * call.
 */
package app.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class  LibraryVersionInfo implements VersionInfoProvider {

  @Override
  public String getVersionInfo() {
    // With no registered versions the cached string is returned alone, so no trailing space is
    // added.
    if (source.getRegisteredVersions().isEmpty()) {
      return versions;
    }
    return versions + " " + formatVersions(source.getRegisteredVersions());
  }

  private final String versions;
  private final VersionInfoSource source;

  LibraryVersionInfo(Set<LibraryVersion> versionSet, VersionInfoSource source) {
    this.versions = formatVersions(versionSet);
    this.source = source;
  }

  public static Component component() {
    return Component.builder(VersionInfoProvider.class)
            .add(Dependency.setOf(LibraryVersion.class))
            .factory(LibraryVersionInfo::createInstance)
            .build();
  }

  private static VersionInfoProvider createInstance(ComponentContainer container) {
    return new LibraryVersionInfo(container.setOf(LibraryVersion.class),VersionInfoSource.getInstance());
  }

  /**
   * Joins entries as name/version with single spaces, in the set's iteration order; a set holding
   * a 1.0 and b 2.0 gives "a/1.0 b/2.0".
   */
  private static String formatVersions(Set<LibraryVersion> versionSet) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = versionSet.iterator(); iterator.hasNext();) {
      LibraryVersion version = iterator.next();
      sb.append(version.getLibraryName()).append('/').append(version.getVersion());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}
