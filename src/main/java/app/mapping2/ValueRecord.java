package app.mapping2;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import writer.ParcelWriter;

/**
 * Parcelable record of a name, a timestamp and a count. The constructor takes them in the order
 * count, timestamp, name.
 */
public final class ValueRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ValueRecord> CREATOR = new ParcelCreator(22);

    public final String name;
    public final long timestamp;
    public final int count;

    public ValueRecord(int count, long timestamp, String name) {
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int p1 = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeString(out, 1, name);
        // The header sizes 8 and 4 match the byte widths of the long and the int written after
        // them. Field ids 1 to 3 must stay in this order.
        ParcelWriter.writeHeader(out, 2, 8);
        out.writeLong(timestamp);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(count);
        ParcelWriter.finishObject(out, p1);
    }
}
