/*
 * Checks three things: a FetchStatusException held as a FirebaseException keeps its cause and its
 * 503 status; the message of a ThrottledFetchException leaves out the interval it was given; and
 * FetchSettingsBuilder refuses a negative minimum fetch interval.
 */
package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.FirebaseException;

import java.io.IOException;

import org.junit.Test;

public class RemoteConfigExceptionTest {

    @Test
    public void fetchFailuresAreFirebaseExceptionsThatKeepTheirCauseAndStatus() {
        IOException cause = new IOException("timeout");
        FirebaseException failed = new FetchStatusException(503, "Fetch failed", cause);

        assertSame(cause, failed.getCause());
        // The cast is needed because getHttpStatusCode cannot be reached through the
        // FirebaseException type.
        assertEquals(503, ((FetchStatusException) failed).getHttpStatusCode());
        assertEquals("Fetch was throttled.", new ThrottledFetchException(1000L).getMessage());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNegativeMinimumFetchIntervalIsRefused() {
        new FetchSettings.FetchSettingsBuilder().setMinimumFetchInterval(-1);
    }
}
