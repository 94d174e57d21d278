/*
 * Checks where the launcher goes next in three device states. With nothing stored it goes to
 * Splash. An email stored in the "preferences" file leads to Login. A signed-in account with a
 * vehicle and a card reaches the map. Each test launches IntroActivity and passes it to
 * AppHost.next together with the screen it expects next.
 */
package io.frameview.hangtag.httry1;

import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;

import android.content.Context;

import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginActivity;
import io.frameview.hangtag.httry1.signupandaccount.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The launcher routes by what the device and the server know of the user. */
@RunWith(AppTestRunner.class)
public class IntroActivityTest {

    @Test
    public void aNewUserIsWelcomedBySplash() {
        next(launch(IntroActivity.class), SplashActivity.class);
    }

    @Test
    public void aStoredEmailLeadsToLogin() {
        // commit writes synchronously, so the email is already stored when the launcher reads it
        // at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putString("userEmail", "known@hangtag.test").commit();
        next(launch(IntroActivity.class), LoginActivity.class);
    }

    @Test
    public void aLoggedInUserWithAVehicleAndACardReachesTheMap() throws Exception {
        // The sign-in must happen before launch, since the launcher chooses its route as it
        // starts.
        AppHost.signedIn("complete@hangtag.test", true);
        next(launch(IntroActivity.class), MapsActivity.class);
    }
}
