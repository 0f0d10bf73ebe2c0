package app.cache;

import app.paging.PageCursor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the locals of CacheSource.load across a suspension so the load can continue from the
 * recorded step.
 */
public final class LoadDataContinuation extends ContinuationImpl {
    public Object saved;
    public PageCursor cursor;
    public Object result;
    public final CacheSource owner;
    public int label;

    public LoadDataContinuation(CacheSource cacheSource, Continuation continuation) {
        super(continuation);
        this.owner = cacheSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the source that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because on resumption the original arguments are read back
        // from this object.
        return this.owner.load(null, this);
    }
}
