package app.chat.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.chat.messages.SuspendDispatch;

/** Suspend state of {@link SuspendDispatch#invoke}. */
public final class DispatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendDispatch owner;

    public DispatchContinuation(SuspendDispatch owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null argument is not used on this path.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
