/*
 * Checks that registered library versions are reported as name/version through the component
 * runtime, and that the runtime reader gives the Kotlin version string.
 */
package app.version;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentRuntime;

import kotlin.KotlinVersion;

import org.junit.Test;

public class LibraryVersionInfoTest {

    @Test
    public void theComponentsGiveTheRegisteredVersionsAsNameSlashVersion() {
        // Runnable::run runs startup work on the test thread.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(LibraryVersionComponents.libraryVersion("rxjava", "2.2.21"))
                .addComponent(LibraryVersionInfo.component())
                .build();

        assertEquals("rxjava/2.2.21", runtime.get(VersionInfoProvider.class).getVersionInfo());
        assertEquals(KotlinVersion.CURRENT.toString(), RuntimeVersionReader.readVersionInfo());
    }
}
