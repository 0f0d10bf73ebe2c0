package writer;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Field writer for the safe-parcel format: each field is an int header (id in the low 16 bits,
 * size in the high 16, or 0xFFFF and a separate size int), objects are framed by magic 20293.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static int beginObject(Parcel out, int magic) {
        return beginField(out, magic);
    }

    public static void writeHeader(Parcel out, int id, int size) {
        out.writeInt(id | (size << 16));
    }

    public static void writeString(Parcel out, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginField(out, id);
        out.writeString(value);
        finishObject(out, start);
    }

    public static void writeBundle(Parcel out, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = beginField(out, id);
        out.writeBundle(value);
        finishObject(out, start);
    }

    /** Back-fills the size of the field or object that starts at start. */
    public static void finishObject(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private static int beginField(Parcel out, int id) {
        out.writeInt(id | 0xFFFF0000);
        out.writeInt(0);
        return out.dataPosition();
    }
}
