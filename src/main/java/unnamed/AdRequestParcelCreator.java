/*
 * Rebuilds a zzayn object from a Parcel in the SafeParcel layout. The object header gives the
 * offset where its fields end, and each field is then read by its numeric id in whatever order the
 * ids appear. createFromParcel and newArray follow the Parcelable.Creator contract: the first
 * unmarshals one object and the second supplies typed arrays.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzayn;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute parcel position where this object's fields
        // end, and the loop below reads up to that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field id that never appears leaves its default in place: 0 for the longs and the int,
        // false for the boolean, and null for the strings and the Bundle.
        long longField3 = 0;
        long longField9 = 0;
        String stringField2 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        Bundle bundleField7 = null;
        String stringField10 = null;
        boolean booleanField8 = false;
        int intField11 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If an id occurs twice, the later read overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    longField3 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    bundleField7 = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    booleanField8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    longField9 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    intField11 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unrecognised ids are skipped by their encoded length, so a parcel that
                    // carries extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the end offset, which rejects a
        // parcel whose field sizes don't match.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field id order, from 2 through 11.
        return new zzayn(stringField2, longField3, stringField4, stringField5, stringField6, bundleField7, booleanField8, longField9, stringField10, intField11);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzayn[i];
    }
}
