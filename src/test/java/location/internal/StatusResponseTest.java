/*
 * Round-trips a StatusResponse through an Android Parcel under Robolectric, so Parcel works in a
 * plain JVM test, and checks that the status code and message survive.
 */
package location.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusResponseTest {

    @Test
    public void aStatusResponseReadsBackFromItsParcel() {
        Parcel parcel = Parcel.obtain();
        new StatusResponse(new Status(CommonStatusCodes.TIMEOUT, "slow")).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first byte written rather than
        // from the end of the data.
        parcel.setDataPosition(0);

        StatusResponse read = StatusResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(CommonStatusCodes.TIMEOUT, read.getStatus().getStatusCode());
        assertEquals("slow", read.getStatus().getStatusMessage());
    }
}
