package app.cache;

import app.runtime.MultiTaskHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of a flushEvents call so the handler can pick up where it left off
 * when resumed.
 */
public final class ServiceCallContinuation extends ContinuationImpl {
    public MultiTaskHandler handler;
    public Object result;
    public final MultiTaskHandler owner;
    public int label;

    public ServiceCallContinuation(MultiTaskHandler multiTaskHandler, Continuation continuation) {
        super(continuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the handler that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters flushEvents with this object, which is how the call continues from the step
        // recorded in label.
        return this.owner.removeStoredEvents(this);
    }
}
