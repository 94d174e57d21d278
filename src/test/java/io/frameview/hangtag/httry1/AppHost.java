/*
 * Static helpers that let Robolectric tests walk through the app as a user would. server() lazily
 * starts one shared StandInServer and points the app's URL system properties at it. launch, next,
 * back, leave and comeBack drive activity lifecycles through the ActivityControllers kept in the
 * screens map. settle and until pump the main looper with short real sleeps so that responses from
 * network threads get delivered. The account helpers call AccountService directly and block on its
 * observables to prepare server-side state before a screen opens. Every lifecycle helper needs the
 * activity to have been opened here, since it looks up the activity's controller in screens.
 */
package io.frameview.hangtag.httry1;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.account.AccountService;
import app.parking.HashResponse;

import io.frameview.hangtag.httry1.directinjection.NetworkModule;
import io.frameview.hangtag.httry1.directinjection.RetrofitFactory;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * The host's part for the app's tests: the stand-in server up and the settings pointed at it, the
 * main looper and the app's background calls run, and the screens the app starts opened.
 */
public final class AppHost {

    public static final String PASSWORD = "Secret123";
    /**
     * Shared counter, so every newPhone call in the JVM gets a distinct number. incrementAndGet
     * means even the first number is one past the starting value.
     */
    private static final AtomicInteger phones = new AtomicInteger(5550100);
    /**
     * One server for the whole JVM, created on the first server() call and never stopped here.
     */
    private static StandInServer server;
    /**
     * Keyed by identity, since activities are matched as instances rather than by equals. Cleared
     * on each launch so controllers from earlier screens are dropped.
     */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new java.util.IdentityHashMap<>();

    private AppHost() {
    }

    /**
     * synchronized so two threads cannot both start a server. The properties are written on every
     * call, so anything reading them afterwards sees this server's URLs.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                // The port comes from the standin.port system property and defaults to 0, which
                // means a free port.
                server = new StandInServer(Integer.getInteger("standin.port", 0)).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("hangtag.api.url", server.baseUrl());
        System.setProperty("firebase.database.url", server.root() + "/db");
        System.setProperty("hangtag.payment.url", server.root() + "/HostedPayment");
        return server;
    }

    /**
     * The device is downtown Portland, on its clock, and the user lets the app know where it is.
     */
    public static void inPortland() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Granting the permission and setting a last known GPS fix lets location lookups return
        // this point with no real provider behind them.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(45.5160);
        here.setLongitude(-122.6790);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        // Both the JDK and the Joda-Time default zones are set, because code on either clock reads
        // its own default. Both settings are process-wide and outlast the test.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Los_Angeles"));
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("America/Los_Angeles"));
    }

    /**
     * Runs the main looper, its timers included, while the app's calls to the server come back.
     */
    public static void settle() {
        // Fifteen steps of 100 ms of looper time let timers up to about 1.5 seconds fire, with
        // about 375 ms of real sleep in total for network replies.
        for (int i = 0; i < 15; i++) {
            step();
        }
    }

    /**
     * Runs the app until the condition holds; fails after some ten seconds.
     */
    public static void until(BooleanSupplier condition) {
        // 400 steps with about 25 ms of real sleep each give the ten-second limit. The condition
        // is checked before each step, so one that is already true costs nothing.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        throw new AssertionError("the app did not get there");
    }

    private static void step() {
        // idleFor advances the paused main looper's clock by 100 ms and runs whatever comes due.
        // The real sleep then lets background threads finish and post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the loop carries on and later
            // blocking calls still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A new phone number for a sign-up, so that each test's account is its own.
     */
    public static String newPhone() {
        return "503" + phones.incrementAndGet();
    }

    /**
     * An account on the stand-in, its phone verified and its session stored in the app (as after
     * a log in), with a vehicle and a card when complete.
     */
    public static void signedIn(String email, boolean complete) throws IOException {
        StandInServer server = server();
        HangTagApplication app = (HangTagApplication) RuntimeEnvironment.getApplication();
        // Built outside dependency injection, so the application and retrofit fields are set by
        // hand before any call.
        AccountService accounts = new AccountService(app);
        accounts.application = app;
        accounts.retrofit = RetrofitFactory.provideRetrofit(new NetworkModule());
        // Each call blocks until the server answers. The code passed here is the one the server
        // recorded for this email at sign-up, so verification must follow the sign-up.
        accounts.signupNewUser(email, PASSWORD, newPhone(), "1", "USA").toBlocking().single();
        accounts.verifyPhone(email, PASSWORD, server.lastCode(email)).toBlocking().single();
        if (complete) {
            // The vehicle is added first, then signedInCard adds a card for the same session.
            accounts.setVehicle("ABC123", "OR", "Car", 0).toBlocking().single();
            signedInCard("4111 1111 1111 1111", "VISA");
        }
    }

    /**
     * One more card for the account logged in, taken by the hosted card page.
     */
    public static void signedInCard(String number, String type) throws IOException {
        HangTagApplication app = (HangTagApplication) RuntimeEnvironment.getApplication();
        AccountService accounts = new AccountService(app);
        accounts.application = app;
        accounts.retrofit = RetrofitFactory.provideRetrofit(new NetworkModule());
        // The hash fields from the API sign the form posted to the server's HostedPayment page, as
        // the card page would. The response is closed unread.
        HashResponse hash = accounts.getHash().toBlocking().single();
        FormBody card = new FormBody.Builder().add("login", hash.getXlogin()).add("sequence", hash.getSequence())
                .add("timestamp", hash.getTimestamp()).add("hash", hash.getHash())
                .add("cardNumber", number).add("cardType", type).add("expMonth", "12").add("expYear", "39").build();
        new OkHttpClient().newCall(new Request.Builder().url(server().root() + "/HostedPayment").post(card).build()).execute().close();
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        server();
        // Forgetting the earlier controllers means the lifecycle helpers only work on screens
        // opened since this launch.
        screens.clear();
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the screen that the intent names, as a link or the launcher would. */
    public static <T extends Activity> T launch(Intent intent) {
        server();
        screens.clear();
        return open(intent);
    }

    private static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            org.robolectric.android.controller.ActivityController<T> screen =
                    Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            screens.put(screen.get(), screen);
            settle();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the screen that this one started, as the host would: this one goes to the background.
     */
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        // Pumps the looper until the screen has started another one. getNextStartedActivity
        // consumes the intent, so each started intent is opened only once.
        until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // A finishing screen is left to end by itself; otherwise it is paused and stopped, as a
        // screen that has been covered would be.
        if (!from.isFinishing()) {
            screens.get(from).pause().stop();
        }
        return open(started[0]);
    }

    /**
     * Hands the finished screen's result back to the screen that started it, as the host would.
     */
    public static void back(Activity parent, Activity child) {
        // Precondition: the child must already have called finish.
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        // Follows the platform order: restart and start the parent, deliver the result, then
        // resume.
        screens.get(parent).restart().start();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        screens.get(parent).resume();
        settle();
    }

    /** The user leaves the screen for another app: it stops, its state saved. */
    public static void leave(Activity screen) {
        // The Bundle is not kept, so comeBack restarts this same instance rather than recreating
        // it.
        screens.get(screen).pause().saveInstanceState(new android.os.Bundle()).stop();
    }

    /** The user comes back to the screen left. */
    public static void comeBack(Activity screen) {
        screens.get(screen).restart().start().resume();
        settle();
    }

    /**
     * Types into the field as a user would.
     */
    public static void type(Activity screen, int field, String text) {
        ((android.widget.TextView) screen.findViewById(field)).setText(text);
    }

    /** Whether a text on the screen, a snackbar's included, reads so. */
    public static boolean shows(Activity screen, String text) {
        // Starting from the decor view rather than the content view takes in everything in the
        // window.
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(android.view.View view, String text) {
        // contentEquals compares the CharSequence as text, so styled text still matches. The whole
        // text must match, not a substring of it.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void tap(Activity screen, int control) {
        // settle afterwards lets the click's asynchronous work, and any screen it starts, get
        // going.
        screen.findViewById(control).performClick();
        settle();
    }

    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Activity activity = next(from);
        assertNotNull(activity);
        // The check runs after the screen is open, so a mismatch fails with both class names.
        if (!expected.isInstance(activity)) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + activity.getClass().getSimpleName());
        }
        return expected.cast(activity);
    }

    /** The seeded staff account (stubs/server/lots.json) logged in on this device, with a vehicle and a card. */
    public static void staffSignedIn() throws IOException {
        server();
        HangTagApplication app = (HangTagApplication) RuntimeEnvironment.getApplication();
        AccountService accounts = new AccountService(app);
        accounts.application = app;
        accounts.retrofit = RetrofitFactory.provideRetrofit(new NetworkModule());
        // Logs in an account already in the server's seeded data, whereas signedIn creates a new
        // one.
        accounts.login("staff@hangtag.test", "Staff2024pass").toBlocking().single();
        accounts.setVehicle("STAFF1", "OR", "Car", 0).toBlocking().single(); // 105.2 once it is on the account
        signedInCard("4111 1111 1111 1111", "VISA");
    }
}
