/*
 * Holds process-wide app state: the login token, a just-purchased flag, a test flag and a lazily
 * built dependency component. The token lives both in the private "preferences" store and in
 * memory. onCreate loads it from disk, saveJwtToken writes it and invalidateTokens clears both
 * copies. Failure events are pushed to subscribers through two PublishSubjects.
 * setNewPurchaseNotification builds an "Extend Parking" notification and schedules it with
 * AlarmManager through NotificationPublisher.
 */
package io.frameview.hangtag.httry1;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.frameview.hangtag.httry1.directinjection.AppComponent;
import io.frameview.hangtag.httry1.directinjection.AppComponentFactory;
import io.frameview.hangtag.httry1.directinjection.AppModule;
import io.frameview.hangtag.httry1.directinjection.ScreenNavigationModule;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionActivity;

import rx.subjects.PublishSubject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Instrumented
public class HangTagApplication extends MultiDexApplication
        implements Application.ActivityLifecycleCallbacks {

  /**
   * Set in onCreate, so getInstance returns null before the application object has been created.
   */
  private static HangTagApplication instance;
  private static final String PREFS_NAME = "preferences";
  private static final String PREFS_TOKEN = "jwtToken";
  private static final String PREFS_RAW_TOKEN = "rawJwtToken";
  private static SharedPreferences sharedPreferences;
  private static AppComponent appComponent;
  public Boolean justPurchased = false;
  private Boolean isResumingFromStartup = false;
  private String jwtToken;
  private String rawJwtToken;
  Boolean newPhone = false;
  /**
   * PublishSubject does not replay, so only subscribers attached before onNext receive a failure
   * event.
   */
  public PublishSubject<Boolean> didAppVersionFail = PublishSubject.create();
  public PublishSubject<Boolean> didAccessFail = PublishSubject.create();

  public void accessFailed(Boolean exception) {
    // Tokens are cleared before the event is emitted, so subscribers reacting to it already see a
    // logged-out state.
    invalidateTokens();
    didAccessFail.onNext(exception);
  }

  public void appVersionFailed() {
    didAppVersionFail.onNext(true);
  }

  public static HangTagApplication get(Context context) {
    // The cast holds only when the manifest declares this class as the application.
    return (HangTagApplication) context.getApplicationContext();
  }

  public void forceCrash(View view) {
    throw new RuntimeException("This is a crash");
  }

  @Override public void onActivityStopped(Activity activity) { }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

  }

  @Override public void onActivityResumed(Activity activity) {

  }

  @Override public void onActivityPaused(Activity activity) {

  }

  @Override public void onActivityDestroyed(Activity activity) {

  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


  }

  @Override public void onActivityStarted(Activity activity) {}

  public static HangTagApplication getInstance() {
    return instance;
  }

  public String getPrefsName() { return PREFS_NAME;}

  private String getJwtTokenFromDisk() {
    // Restore preferences
    sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    return sharedPreferences.getString(PREFS_TOKEN, null);
  }

  /**
   * Writing null with putString removes the key, and commit writes synchronously before the
   * in-memory copies are cleared.
   */
  public void invalidateTokens() {
    sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(PREFS_TOKEN, null);
    editor.putString(PREFS_RAW_TOKEN, null);
    editor.commit();
    setJwtToken(null);
    setRawJwtToken(null);
  }

  public void logCrashReportUser(String emailAddress, String userName) {
    // The user id is the SHA-256 of the bearer token, so the token text itself is not sent; with
    // no token in memory the id is left as it was.
    if (jwtToken != null) {
      String userId = sha256Hex(jwtToken);
      if (userId != null) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
      }
    }
    FirebaseCrashlytics.getInstance().setCustomKey("UserEmail", emailAddress);
    FirebaseCrashlytics.getInstance().setCustomKey("UserName", userName);

  }

  private static String sha256Hex(String value) {
    try {
      // A SHA-256 digest is 32 bytes, so the result is always 64 lowercase hex characters; "%02x"
      // renders a negative byte as its unsigned value, e.g. -1 becomes "ff".
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder(digest.length * 2);
      for (byte b : digest) {
        sb.append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }

  public void setIsResumingFromStartup(Boolean isResuming) {
    isResumingFromStartup = isResuming;
  }

  public Boolean isResumingFromStartup() {
    return isResumingFromStartup;
  }
  public String getJwtToken() {
    // When memory is empty this reads disk on every call without caching; onCreate stores the
    // result through setJwtTokens.
    if (jwtToken == null) {
      return getJwtTokenFromDisk();
    }
    return jwtToken;
  }

  public String getRawJwtToken() {
    // Derived from the bearer field, not from rawJwtToken: "Bearer abc" gives "abc", and null
    // gives null.
    String token = jwtToken;
    if (jwtToken != null) {
      token = token.replace("Bearer ", "");
    }
    else {
      token = null;
    }
    return token;
  }

  private void setJwtToken(String token) {
    jwtToken = token;
  }

  private void setRawJwtToken(String token) {
    rawJwtToken = token;
  }

  public Boolean isLoggedIn() {
    // Checks only the in-memory token, which onCreate fills from disk.
    if (jwtToken != null){
      return true;
    } else{
      return false;
    }
  }

  public Boolean hasConnectivity() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // A missing active network counts as offline, while a network that is still connecting counts
    // as online.
    Boolean isConnected = activeNetwork != null &&
            activeNetwork.isConnectedOrConnecting();
    return isConnected;
  }

  public void saveJwtToken(String rawJwt) {
    String bearerJwt = null;
    // A non-null value is stored on disk with the prefix, so "abc" is saved as "Bearer abc"; a
    // null value leaves disk untouched but clears both in-memory fields.
    if (rawJwt != null) {
      bearerJwt = "Bearer " + rawJwt;
      sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(PREFS_TOKEN, bearerJwt);
      editor.putString(PREFS_RAW_TOKEN, rawJwt);
      editor.commit();
    }
    setJwtToken(bearerJwt);
    setRawJwtToken(rawJwt);
  }

  private void setJwtTokens() {
    String token = getJwtToken();
    String rawToken = getRawJwtToken();
    setJwtToken(token);
    setRawJwtToken(rawToken);
  }

  public void setJustPurchased() {
    justPurchased = true;
  }

  public void unflagJustPurchased() { justPurchased = false; }

  public Boolean isNewPhoneTestingOn() {
    return newPhone;
  }

  public Boolean isJustPurchased() {
    Boolean purchased = false;
    // Compares against the cached Boolean.TRUE, which is the instance that autoboxing true in
    // setJustPurchased produces.
    if (justPurchased == Boolean.TRUE) {
      purchased = true;
    }
    return purchased;
  }

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    // Builds the component eagerly so it exists before any activity asks for it.
    getAppComponent();
    setJwtTokens();
  }

  private void startAsNewPhoneForTesting() {
    newPhone = true;
    setJwtToken(null);
    setRawJwtToken(null);
    invalidateTokens();
  }

  public void turnOffNewPhoneForTesting() { newPhone = false; }

  private void writeFacebookHashKeyToLog() {
    byte[] sig = {(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,
            (byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,
                  (byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,
            (byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA,(byte) 0xAA};
    // Base64-encodes the fixed byte array on a single line (NO_WRAP) and writes it to the error
    // log under the "keyhash" tag.
    String keyHash =
            Base64.encodeToString(sig, Base64.NO_WRAP);

    Log.e("keyhash", keyHash);
  }

  public void setNewPurchaseNotification(String confirmationId, String title, String message, int durationMinutes) {

    // Fires one minute before the session ends, e.g. 30 minutes gives 1,740,000 ms (29 minutes);
    // durations of one minute or less go below zero and are clamped to fire at once.
    long futureInMillis = (durationMinutes * 60 * 1000) - (60 * 1000);
    if (futureInMillis < 0) { futureInMillis = 0; }
    // Throws NumberFormatException unless confirmationId is a decimal integer; "1234" becomes
    // notification id 1234.
    int notificationId = Integer.valueOf(confirmationId);
    Bitmap largeIcon = BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_launcher);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message);
    Intent notificationIntent = new Intent(this, ParkingSessionActivity.class);
    // Using the confirmation id as the action keeps each confirmation's content intent distinct,
    // because intents that differ only in extras match the same PendingIntent.
    notificationIntent.setAction(confirmationId);
    PendingIntent contentIntent = PendingIntent.getActivity(this, 1, notificationIntent , PendingIntent.FLAG_UPDATE_CURRENT);
    builder.addAction(0, "Extend Parking", contentIntent);
    Notification notification = builder.build();
    Intent notificationPublishIntent = new Intent(this, NotificationPublisher.class);
    notificationPublishIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);
    notificationPublishIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
    // Request code 0 and an intent that differs only in extras mean every call reuses one
    // PendingIntent, so FLAG_UPDATE_CURRENT swaps in the newest notification.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationPublishIntent , PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
    // ELAPSED_REALTIME_WAKEUP counts from boot, ignores wall-clock changes and wakes the device;
    // setting the same PendingIntent again replaces the earlier alarm.
    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + futureInMillis, pendingIntent);

  }

  public AppComponent getAppComponent() {
    // The component is static, so it is built once per process and shared by every caller.
    if (appComponent == null) {
      appComponent =
              AppComponentFactory.builder().appModule(new AppModule(this))
                      .screenNavigationModule(new ScreenNavigationModule())
                      .build();
    }
    return appComponent;
  }

}
