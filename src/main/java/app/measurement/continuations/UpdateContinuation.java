package app.measurement.continuations;

import com.google.android.gms.internal.measurement.MeasurementDataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for update on the owner, which re-enters update when resumed.
 */
public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MeasurementDataSource owner;

    public UpdateContinuation(MeasurementDataSource o, Continuation c) {
        super(c);
        this.owner = o;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells update to continue from the stored label rather than start again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
