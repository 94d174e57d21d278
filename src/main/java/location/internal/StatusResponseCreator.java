package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Reads a StatusResponse, taking field 1 as the status and skipping all others.
 */
public final class StatusResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = j1.b_2.y(parcel);
    // Stays null if field 1 is absent, giving a response with a null status.
    Status status = null;
    while (parcel.dataPosition() < end) {
      int header = j1.b_2.q(parcel);
      if (j1.b_2.i(header) != 1) {
        j1.b_2.x(parcel, header);
      } else {
        status = (Status) j1.b_2.c(parcel, header, Status.CREATOR);
      }
    }
    // Checks that reading ended exactly at the recorded end.
    j1.b_2.h(parcel, end);
    return new StatusResponse(status);
  }

  @Override
  public final Object[] newArray(int i) {
    return new StatusResponse[i];
  }
}
