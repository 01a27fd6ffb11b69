/*
 * Rebuilds a zzfcj object from a SafeParcel-encoded Parcel. It finds the object's end offset,
 * reads field ids 1 to 7 in whatever order they appear, and passes them to the constructor.
 * newArray supplies typed arrays, as the Parcelable.Creator contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzfcj;

public final class PacketParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the absolute position where this object's fields end; the loop reads up to that
        // position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent keep these defaults: 0 for the ints and null for field 5.
        int intField1 = 0;
        String stringField5 = null;
        int intField2 = 0;
        int intField3 = 0;
        int intField4 = 0;
        int intField6 = 0;
        int intField7 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A repeated id overwrites the earlier value, and unknown ids are skipped by their
            // encoded length.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    intField6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not end exactly at the offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order from 1 to 7, so the string is the fifth argument.
        return new zzfcj(intField1, intField2, intField3, intField4, stringField5, intField6, intField7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzfcj[i];
    }
}
