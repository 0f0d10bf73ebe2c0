package app.cache;

import com.amplitude.core.events.BaseEvent;
import com.amplitude.core.platform.intercept.IdentifyInterceptor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the locals of CacheSource.load across a suspension so the load can continue from the
 * recorded step.
 */
public final class LoadDataContinuation extends ContinuationImpl {
    public Object saved;
    public BaseEvent cursor;
    public Object result;
    public final IdentifyInterceptor owner;
    public int label;

    public LoadDataContinuation(IdentifyInterceptor cacheSource, Continuation continuation) {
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
        return this.owner.intercept(null, this);
    }
}
