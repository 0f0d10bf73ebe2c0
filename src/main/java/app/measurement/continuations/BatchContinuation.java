package app.measurement.continuations;

import com.google.android.gms.internal.measurement.MeasurementDataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for batch on the owner, which re-enters batch when resumed.
 */
public final class BatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MeasurementDataSource owner;

    public BatchContinuation(MeasurementDataSource o, Continuation c) {
        super(c);
        this.owner = o;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the null arguments to batch are not used.
        this.label |= Integer.MIN_VALUE;
        return this.owner.batch(null, null, null, this);
    }
}
