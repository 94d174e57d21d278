/*
 * Builds Firebase components that add LibraryVersion entries to a set. One kind carries a fixed
 * version, and the other reads its version from the Android Context when the container creates it.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class LibraryVersionComponents {

  public static Component libraryVersion(String library, String version) {
    return Component.intoSet(LibraryVersion.create(library, version), LibraryVersion.class);
  }

  public static Component contextComponent(String name, VersionExtractor extractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(c -> contextVersion(name, extractor, c))
        .build();
  }

  private static LibraryVersion contextVersion(
      String name, VersionExtractor extractor, ComponentContainer container) {
    return LibraryVersion.create(name, extractor.extract(container.get(Context.class)));
  }

  public interface VersionExtractor {
    /**
     * Receives the Context typed as Object, so implementations must cast it.
     */
    String extract(Object input);
  }
}
