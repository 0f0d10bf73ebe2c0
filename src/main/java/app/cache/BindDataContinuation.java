package app.cache;

import app.runtime.ReflectiveMethodKt;
import com.amplitude.core.events.BaseEvent;
import com.amplitude.core.platform.intercept.IdentifyInterceptor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of CacheSource.bind across a suspension, including the source being bound.
 */
public final class BindDataContinuation extends ContinuationImpl {
    public Object result;
    public IdentifyInterceptor source;
    public final IdentifyInterceptor owner;
    public int label;

    public BindDataContinuation(IdentifyInterceptor cacheSource, Continuation continuation) {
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
        return ReflectiveMethodKt.callDeclared(IdentifyInterceptor.class, "saveIdentifyProperties", this.owner,
                new Class<?>[] {BaseEvent.class, Continuation.class}, new Object[] {null, this});
    }
}
