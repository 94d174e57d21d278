/*
 * Rebuilds a J_2 from a parcel in tagged-field form. It reads headers until the end offset, fills
 * locals by field number, and builds the record from whatever fields were found. Absent fields
 * keep their defaults: zero for the three ints, null for the three strings and the nested record,
 * and b0_2.p() for the list. Unknown field numbers are skipped, so a parcel with extra fields
 * still reads.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import f1.d_2;

import java.util.List;

public final class LinkedRecordCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = j1.b_2.y(parcel);
    List list = b0_2.p();
    int firstInt = 0;
    int secondInt = 0;
    int thirdInt = 0;
    String firstString = null;
    String secondString = null;
    String thirdString = null;
    J_2 nested = null;
    // Each pass handles exactly one header. The loop stops once the read position reaches the end
    // offset.
    while (parcel.dataPosition() < end) {
      int header = j1.b_2.q(parcel);
      switch (j1.b_2.i(header)) {
        case 1:
          firstInt = j1.b_2.s(parcel, header);
          break;
        case 2:
          secondInt = j1.b_2.s(parcel, header);
          break;
        case 3:
          firstString = j1.b_2.d(parcel, header);
          break;
        case 4:
          secondString = j1.b_2.d(parcel, header);
          break;
        case 5:
          thirdInt = j1.b_2.s(parcel, header);
          break;
        case 6:
          thirdString = j1.b_2.d(parcel, header);
          break;
        case 7:
          nested = (J_2) j1.b_2.c(parcel, header, J_2.CREATOR);
          break;
        case 8:
          // Field 8 replaces the default list entirely. If a field number appears twice, the later
          // value overwrites the earlier one.
          list = j1.b_2.g(parcel, header, d_2.CREATOR);
          break;
        default:
          j1.b_2.x(parcel, header);
          break;
      }
    }
    j1.b_2.h(parcel, end);
    // The constructor order differs from the field numbers. For example, thirdString (field 6)
    // comes before thirdInt (field 5), and list comes before nested (field 7).
    return new J_2(firstInt, secondInt, firstString, secondString, thirdString, thirdInt, list, nested);
  }

  @Override
  public final Object[] newArray(int i) {
    return new J_2[i];
  }
}
