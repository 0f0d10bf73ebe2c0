package app.measurement.continuations;

import com.google.android.gms.internal.measurement.MeasurementDataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for fetch on the owner; result keeps the value that was resumed.
 */
public final class QueryContinuationTwo extends ContinuationImpl {
    public MeasurementDataSource source;
    public Object result;
    public int label;
    public final MeasurementDataSource owner;

    public QueryContinuationTwo(MeasurementDataSource o, Continuation c) {
        super(c);
        this.owner = o;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resume, so the null argument to fetch is ignored.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
