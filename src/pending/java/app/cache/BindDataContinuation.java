package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of CacheSource.bind across a suspension, including the source being bound.
 */
public final class BindDataContinuation extends ContinuationImpl {
    public Object result;
    public CacheSource source;
    public final CacheSource owner;
    public int label;

    public BindDataContinuation(CacheSource cacheSource, Continuation continuation) {
        super(continuation);
        this.owner = cacheSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the source that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Passes null because on resumption bind reads what it needs from this object, not its
        // argument.
        return this.owner.bind(null, this);
    }
}
