package app.cache;

import com.amplitude.core.platform.intercept.IdentifyInterceptor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of CacheSource.read across a suspension so the read resumes at the recorded
 * step.
 */
public final class ReadDataContinuation extends ContinuationImpl {
    public Object result;
    public IdentifyInterceptor source;
    public final IdentifyInterceptor owner;
    public int label;

    public ReadDataContinuation(IdentifyInterceptor cacheSource, Continuation continuation) {
        super(continuation);
        this.owner = cacheSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the source that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters read with this object so it carries on from where it suspended.
        return this.owner.transferInterceptedIdentify(this);
    }
}
