package app.measurement.continuations;

import com.google.android.gms.internal.measurement.MeasurementDataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for query on the owner; the sign bit of label marks a resume.
 */
public final class QueryContinuationOne extends ContinuationImpl {
    public MeasurementDataSource source;
    public Object result;
    public int label;
    public final MeasurementDataSource owner;

    public QueryContinuationOne(MeasurementDataSource o, Continuation c) {
        super(c);
        this.owner = o;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so query treats the call as a resume and reads its state from this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.query(null, null, null, this);
    }
}
