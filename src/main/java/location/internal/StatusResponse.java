package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Parcelable wrapper around one Status, written as field 1.
 */
public final class StatusResponse extends j1.a_2 {
  /**
   * Shared instance built from a predefined status constant.
   */
  public static final StatusResponse EMPTY = new StatusResponse(Status.t);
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
    // Start and end markers frame the field so readers can skip the object as a whole.
    int start = j1.c_2.a(dest);
    j1.c_2.q(dest, 1, this.status, flags, false);
    j1.c_2.b(dest, start);
  }
}
