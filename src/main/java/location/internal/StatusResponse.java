/*
 * Parcelable wrapper around one Status. It is written as a single tagged field inside a SafeParcel
 * object header and read back by StatusResponseCreator.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResponse extends AbstractSafeParcelable {
  public static final StatusResponse EMPTY = new StatusResponse(Status.RESULT_SUCCESS);
  public static final Parcelable.Creator<StatusResponse> CREATOR = new StatusResponseCreator();
  private final Status status;

  public StatusResponse(Status status) {
    this.status = status;
  }

  public final Status getStatus() {
    return this.status;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The returned start position lets finishObjectHeader fill in the object's length after the
    // fields are written.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Field id 1 must match what StatusResponseCreator reads. The final false means a null status
    // is left out rather than written as an empty field.
    SafeParcelWriter.writeParcelable(dest, 1, this.status, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
