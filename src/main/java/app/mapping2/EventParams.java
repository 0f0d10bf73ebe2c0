package app.mapping2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import iteration.ParamsIterator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import writer.ParcelWriter;

import java.util.Iterator;

/**
 * Wraps a Bundle of event parameters. It can be iterated through ParamsIterator and is parcelled
 * under field id 2.
 */
public final class EventParams extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR =
            new ParcelCreator(20);

    public final Bundle params;

    public EventParams(Bundle params) {
        this.params = params;
    }

    public final Double getValue() {
        // If the "value" key is missing, this returns 0.0, which is the default from
        // Bundle.getDouble.
        return Double.valueOf(params.getDouble("value"));
    }

    public final Bundle toBundle() {
        // Returns a shallow copy, so callers adding or removing keys do not change params.
        return new Bundle(params);
    }

    @Override
    public final Iterator iterator() {
        return new ParamsIterator(this);
    }

    @Override
    public final String toString() {
        return params.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int p1 = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeBundle(dest, 2, toBundle());
        ParcelWriter.finishObject(dest, p1);
    }
}
