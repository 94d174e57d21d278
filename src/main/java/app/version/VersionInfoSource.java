/*
 * Keeps one shared instance whose set is read under its lock. getRegisteredVersions hands out an
 * unmodifiable copy, which later changes to the set don't reach.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide set of library versions, read by LibraryVersionInfo on every call.
 */
final class VersionInfoSource {

  private static final VersionInfoSource INSTANCE = new VersionInfoSource();

  private final Set<LibraryVersion> versions = new HashSet<>();

  static VersionInfoSource getInstance() {
    return INSTANCE;
  }

  synchronized Set<LibraryVersion> getRegisteredVersions() {
    return Collections.unmodifiableSet(new HashSet<>(versions));
  }
}
