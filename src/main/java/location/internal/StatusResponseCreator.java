/*
 * Reads a StatusResponse from a SafeParcel object by walking field headers up to the end offset.
 * It keeps field 1 as the Status and skips every other field.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null when field 1 is absent, as happens when a null status was written. The result
    // then wraps null.
    Status status = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Unknown ids are skipped so that extra fields still parse. A repeated field 1 overwrites
      // the earlier value.
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
      }
    }
    // Throws if the read position is not exactly at the end offset after the loop.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StatusResponse(status);
  }

  @Override
  public final Object[] newArray(int i) {
    return new StatusResponse[i];
  }
}
