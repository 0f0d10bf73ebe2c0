/*
 * Rebuilds measurement parcelables from a safe-parcel. createFromParcel reads the object header to
 * learn where the object ends, then reads fields by id up to that point and builds an EventParams
 * when kind is 20 or a ValueRecord otherwise. Fields with ids it does not know are skipped, so a
 * parcel with extra fields still reads. newArray makes its array type from the same kind test.
 */
package creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.mapping2.EventParams;
import app.mapping2.ValueRecord;

/** Creator shared by the measurement parcelables; kind 20 reads EventParams, kind 22 ValueRecord. */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the parcelable type; only 20 is tested, so every other value is read as a
     * ValueRecord.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Kind 20 has a single field, id 2, holding the bundle; if that field is absent the params
        // stay null.
        if (kind == 20) {
            Bundle params = null;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    params = SafeParcelReader.createBundle(in, header);
                } else {
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
            // ensureAtEnd checks that reading stopped exactly at the end found in the header.
            SafeParcelReader.ensureAtEnd(in, end);
            return new EventParams(params);
        }
        // Fields missing from the parcel keep these defaults: a null name, a timestamp of 0 and a
        // count of 0.
        String name = null;
        long timestamp = 0L;
        int count = 0;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(in, header);
                    break;
                case 3:
                    count = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // The constructor takes count, timestamp and name, which is the reverse of their field ids
        // 3, 2 and 1.
        return new ValueRecord(count, timestamp, name);
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 20 ? new EventParams[size] : new ValueRecord[size];
    }
}
