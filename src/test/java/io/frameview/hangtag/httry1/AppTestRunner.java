/*
 * Extends the Robolectric runner so that each test starts the app as a fresh process would. Before
 * the usual per-test setup it clears a list of static fields, drops the FirebaseApp instances, and
 * turns on content-provider installation in the test environment. All of this goes through
 * reflection on the sandbox's class loader, because those classes belong to the sandbox, not to
 * the runner's own loader.
 */
package io.frameview.hangtag.httry1;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's host: like Android, it creates the content providers the manifest
 * declares (Firebase's init provider among them) before the application's onCreate; and as each
 * test's app is a new process, the process-wide singletons start empty.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * Pairs of class name and static field name; each field is set to null before every test.
     */
    private static final String[][] SINGLETONS = {
        {"io.frameview.hangtag.httry1.HangTagApplication", "appComponent"},
        {"io.frameview.hangtag.httry1.HangTagApplication", "sharedPreferences"},
        {"app.navigation.ActivityNavigator", "instance"},
        {"io.frameview.hangtag.httry1.estaff.StaffLotManager", "staffLotsManager"},
        {"chat.ChatConfig", "instance"},
        {"com.google.firebase.remoteconfig.FirebaseRemoteConfig", "instance"},
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader process = sandbox.getRobolectricClassLoader();
        for (String[] singleton : SINGLETONS) {
            // Loaded through the sandbox's loader, since those are the classes the test code sees.
            // A missing class or field fails the test before it runs.
            Field field = process.loadClass(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        process.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null);
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // Reached by reflection on the environment object's own class. This must happen before
        // super.beforeTest, which sets up the application.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
