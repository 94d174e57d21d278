/*
 * Drives the account tasks end to end through real activities under Robolectric: sign-up with
 * phone verification, login, password reset, the Account screen, the email change, and the server
 * refusing an app version or a session. Each test starts from IntroActivity with launch. It then
 * moves from screen to screen with next, which yields the activity of the given type reached from
 * the given one. back hands control to a parent once a child screen has finished. The intro field
 * is shared by the helpers, so signUp or loginScreen must run before verify or any back(intro,
 * ...). Codes are read back from server() by email address, so each test uses its own address to
 * keep its codes apart.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import static io.frameview.hangtag.httry1.AppHost.back;
import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;
import static io.frameview.hangtag.httry1.AppHost.server;
import static io.frameview.hangtag.httry1.AppHost.tap;
import static io.frameview.hangtag.httry1.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.CheckBox;

import io.frameview.hangtag.httry1.AppVersionFailedActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;

import io.frameview.hangtag.httry1.AppHost;
import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The account jobs, started from the launcher and driven through the real screens. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * Set by signUp, loginScreen and the reset test's relaunch; every next(intro, ...) and
     * back(intro, ...) depends on it being the IntroActivity of the current launch.
     */
    private IntroActivity intro;

    /** From the launcher through Splash's join to a filled-in sign-up, sent. */
    private PhoneVerificationActivity signUp(String email, String phone) {
        intro = launch(IntroActivity.class);
        SplashActivity splash = next(intro, SplashActivity.class);
        // After Splash's join button, control goes back to intro, and the sign-up screen is then
        // looked for from intro, not from splash.
        tap(splash, R.id.joinHangTagBtn);
        back(intro, splash);
        SignupActivity signup = next(intro, SignupActivity.class);
        type(signup, R.id.email, email);
        type(signup, R.id.password, AppHost.PASSWORD);
        type(signup, R.id.phone, phone);
        ((CheckBox) signup.findViewById(R.id.signup_checkbox_tos)).setChecked(true);
        // The terms box is ticked just before the submit tap, so the sign-up is sent with it
        // checked.
        tap(signup, R.id.sign_in_signup_button);
        // Sign-up ends by finishing its screen; waiting for that keeps the following back and next
        // from seeing the sign-up screen still open.
        AppHost.until(signup::isFinishing);
        back(intro, signup);
        return next(intro, PhoneVerificationActivity.class);
    }

    /**
     * Types the code, submits, waits for the verification screen to finish and returns to intro;
     * callers read the screen that follows with next(intro, ...).
     */
    private void verify(PhoneVerificationActivity verify, String code) {
        type(verify, R.id.verify_phone_phone_verification, code);
        tap(verify, R.id.verify_phone_button);
        AppHost.until(verify::isFinishing);
        back(intro, verify);
    }

    @Test
    public void signingUpAndVerifyingThePhoneLeadsToAddingAVehicle() {
        // The same address is passed to lastCode, so the code typed is the one the server issued
        // for this account.
        PhoneVerificationActivity verify = signUp("verify@hangtag.test", AppHost.newPhone());
        verify(verify, server().lastCode("verify@hangtag.test"));
        next(intro, AddVehicleActivity.class);
    }

    @Test
    public void aResentCodeReplacesTheFirst() {
        PhoneVerificationActivity verify = signUp("resend@hangtag.test", AppHost.newPhone());
        // The first code is taken before the resend tap; the second read must differ, so the
        // server issued a new code, and only the newer one is used to verify.
        String first = server().lastCode("resend@hangtag.test");
        tap(verify, R.id.verify_phone_resend_link);
        String second = server().lastCode("resend@hangtag.test");
        assertNotEquals(first, second);
        verify(verify, second);
        next(intro, AddVehicleActivity.class);
    }

    @Test
    public void thePhoneCanBeChangedBeforeItIsVerified() {
        PhoneVerificationActivity verify = signUp("change@hangtag.test", AppHost.newPhone());
        // The change-phone link is tapped on the verification screen, and intro again opens the
        // next screen, ChangePhoneActivity.
        tap(verify, R.id.verify_phone_change_phone_text);
        back(intro, verify);
        ChangePhoneActivity change = next(intro, ChangePhoneActivity.class);
        String phone = AppHost.newPhone();
        type(change, R.id.changePhone_phone, phone);
        tap(change, R.id.changePhone_changePhone);
        AppHost.until(change::isFinishing);
        back(intro, change);
        // After the number changes, a fresh verification screen is expected from intro. lastCode
        // for the same email then gives the code sent for the new number.
        verify = next(intro, PhoneVerificationActivity.class);
        verify(verify, server().lastCode("change@hangtag.test"));
        next(intro, AddVehicleActivity.class);
    }

    /** An account made on the stand-in, logged out on this device, then Splash's log in. */
    private LoginActivity loginScreen(String email, boolean complete) throws Exception {
        // signedIn makes the account on the server, complete or not; as
        // anAccountWithoutAVehicleIsAskedForOne shows, an incomplete one lacks a vehicle.
        // invalidateTokens then drops this device's session, so the launcher leads to Splash, not
        // the map.
        AppHost.signedIn(email, complete);
        ((HangTagApplication) RuntimeEnvironment.getApplication()).invalidateTokens();
        intro = launch(IntroActivity.class);
        SplashActivity splash = next(intro, SplashActivity.class);
        tap(splash, R.id.signInBtn);
        back(intro, splash);
        return next(intro, LoginActivity.class);
    }

    /**
     * Only types and taps; callers choose whether to wait for the screen to finish (accepted) or
     * to settle and check that it stays open (refused).
     */
    private void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        tap(login, R.id.login_button);
    }

    @Test
    public void loggingInStoresTheSessionAndRoutesByTheAccount() throws Exception {
        LoginActivity login = loginScreen("login@hangtag.test", true);
        logIn(login, "login@hangtag.test", AppHost.PASSWORD);
        AppHost.until(login::isFinishing);
        back(intro, login);
        // isLoggedIn after the login screen finishes shows the session was stored; for a complete
        // account the route then leads to the map.
        assertEquals(true, ((HangTagApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
        next(intro, MapsActivity.class);
    }

    @Test
    public void anAccountWithoutAVehicleIsAskedForOne() throws Exception {
        LoginActivity login = loginScreen("novehicle@hangtag.test", false);
        logIn(login, "novehicle@hangtag.test", AppHost.PASSWORD);
        AppHost.until(login::isFinishing);
        back(intro, login);
        // With complete set to false, the same login leads to AddVehicleActivity instead of the
        // map.
        next(intro, AddVehicleActivity.class);
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheLoginScreen() throws Exception {
        LoginActivity login = loginScreen("wrong@hangtag.test", true);
        logIn(login, "wrong@hangtag.test", "Wrong1234");
        // A refused login leaves the screen open, so there is no finishing to wait for; settle
        // lets the reply be handled before the screen, the session and the password field's error
        // are checked.
        AppHost.settle();
        assertEquals(false, login.isFinishing());
        assertEquals(false, ((HangTagApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
        assertEquals(login.getString(app.account.ApiErrorCode.INVALID_LOGIN.resource()), errorOf(login.findViewById(R.id.password)));
    }

    /** The error that the field's TextInputLayout shows. */
    private static String errorOf(android.view.View field) {
        // The EditText sits inside the TextInputLayout, so the walk climbs its parents and returns
        // the first enclosing layout's error. It returns null when that layout has no error or
        // when no ancestor is one.
        for (android.view.ViewParent parent = field.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof com.google.android.material.textfield.TextInputLayout) {
                CharSequence error = ((com.google.android.material.textfield.TextInputLayout) parent).getError();
                return error == null ? null : error.toString();
            }
        }
        return null;
    }

    @Test
    public void aForgottenPasswordIsResetWithTheEmailedCode() throws Exception {
        LoginActivity login = loginScreen("reset@hangtag.test", true);
        tap(login, R.id.login_change_password_text);
        back(intro, login);
        LoginChangePasswordActivity reset = next(intro, LoginChangePasswordActivity.class);
        type(reset, R.id.login_change_password_email, "reset@hangtag.test");
        tap(reset, R.id.login_change_password_send_code_button);
        // The reset code is read from the server by email, as sign-up codes are.
        type(reset, R.id.login_change_password_reset_code, server().lastCode("reset@hangtag.test"));
        type(reset, R.id.login_change_password_new_password, "Newpass2024");
        tap(reset, R.id.login_change_password_send_reset_code_button);
        AppHost.until(reset::isFinishing);
        back(intro, reset);
        // After the reset, the app asks for phone verification; lastCode for the same address now
        // gives that newer code, and the account then reaches the map logged in.
        verify(next(intro, PhoneVerificationActivity.class), server().lastCode("reset@hangtag.test"));
        next(intro, MapsActivity.class);
        assertEquals(true, ((HangTagApplication) RuntimeEnvironment.getApplication()).isLoggedIn());

        ((HangTagApplication) RuntimeEnvironment.getApplication()).invalidateTokens();
        intro = launch(IntroActivity.class);
        login = next(intro, LoginActivity.class);
        logIn(login, "reset@hangtag.test", "Newpass2024");
        AppHost.until(login::isFinishing);
        assertEquals(true, ((HangTagApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    /** A complete account logged in on this device, from the launcher to the map and its Account menu. */
    private AccountActivity accountScreen(String email) throws Exception {
        // No tokens are dropped here, so the launcher goes straight to the map for the logged-in
        // account.
        AppHost.signedIn(email, true);
        intro = launch(IntroActivity.class);
        MapsActivity map = next(intro, MapsActivity.class);
        // The Account screen is opened through the map's options menu item, clicked through
        // Robolectric's shadow.
        Shadows.shadowOf(map).clickMenuItem(R.id.action_account);
        return next(map, AccountActivity.class);
    }

    @Test
    public void theAccountShowsItsDataAndLoggingOutReturnsToTheStart() throws Exception {
        // The property is set for this test only and cleared in finally, so later tests in the
        // same JVM run without it even when an assertion fails.
        System.setProperty("hangtag.testing", "true");
        try {
            AccountActivity account = accountScreen("overview@hangtag.test");
            assertEquals("overview@hangtag.test", ((android.widget.TextView) account.findViewById(R.id.account_email)).getText().toString());
            // A complete account from signedIn is expected to hold exactly one vehicle and one
            // card, so both counters read 1.
            assertEquals("1", ((android.widget.TextView) account.findViewById(R.id.account_vehicles_counter)).getText().toString());
            assertEquals("1", ((android.widget.TextView) account.findViewById(R.id.account_cards_counter)).getText().toString());
            tap(account, R.id.log_out_button);
            assertEquals(false, ((HangTagApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
            // Logging out starts a new IntroActivity from the Account screen, and that launcher
            // then goes to Splash, as it does with no session.
            next(next(account, IntroActivity.class), SplashActivity.class);
        } finally {
            System.clearProperty("hangtag.testing");
        }
    }

    @Test
    public void theEmailIsChangedOnTheServer() throws Exception {
        AccountActivity account = accountScreen("old@hangtag.test");
        tap(account, R.id.account_edit_email);
        EmailActivity email = next(account, EmailActivity.class);
        tap(email, R.id.change_email_agree_button);
        type(email, R.id.change_email_new_email, "new.address@hangtag.test");
        tap(email, R.id.change_email_new_email_button);
        AppHost.until(email::isFinishing);
        back(account, email);
        // After the email screen finishes, the Account screen must already show the new address.
        assertEquals("new.address@hangtag.test", ((android.widget.TextView) account.findViewById(R.id.account_email)).getText().toString());
        ((HangTagApplication) RuntimeEnvironment.getApplication()).invalidateTokens();
        // A fresh login with the new address and the old password must succeed, so the change
        // reached the server, not just the screen.
        LoginActivity login = next(launch(IntroActivity.class), LoginActivity.class);
        logIn(login, "new.address@hangtag.test", AppHost.PASSWORD);
        AppHost.until(login::isFinishing);
    }

    @Test
    public void theTermsPrivacyAndHelpPagesOpen() throws Exception {
        AccountActivity account = accountScreen("pages@hangtag.test");
        tap(account, R.id.account_terms_of_service);
        TosActivity terms = next(account, TosActivity.class);
        // Robolectric's WebView shadow records the last URL loaded; only a part of the address is
        // checked, not the whole URL.
        assertEquals(true, Shadows.shadowOf((android.webkit.WebView) terms.findViewById(R.id.tos_webview)).getLastLoadedUrl().contains("terms"));
        tap(account, R.id.account_privacy_policy);
        PrivacyActivity privacy = next(account, PrivacyActivity.class);
        assertEquals(true, Shadows.shadowOf((android.webkit.WebView) privacy.findViewById(R.id.web_view_privacy)).getLastLoadedUrl().contains("privacy"));
        tap(account, R.id.account_help);
        next(account, HelpActivity.class);
    }

    @Test
    public void anAppVersionTheServerNoLongerServesShowsTheUpdateScreen() throws Exception {
        AppHost.signedIn("oldapp@hangtag.test", true);
        // Raising the minimum to 101 makes the server refuse this app, so the launcher opens the
        // update screen. It is put back to 100 in finally, so later tests meet the usual minimum
        // even if the check fails.
        server().setMinMajorVersion(101);
        try {
            next(launch(IntroActivity.class), AppVersionFailedActivity.class);
        } finally {
            server().setMinMajorVersion(100);
        }
    }

    @Test
    public void aSessionTheServerRefusesLogsOut() {
        ((HangTagApplication) RuntimeEnvironment.getApplication()).saveJwtToken("not-a-session");
        LoginActivity login = next(launch(IntroActivity.class), LoginActivity.class);
        assertEquals(false, ((HangTagApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
        android.widget.TextView error = login.findViewById(R.id.login_error_msg);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        assertEquals("Your session has ended. Please log in again.", error.getText().toString());
    }
}
