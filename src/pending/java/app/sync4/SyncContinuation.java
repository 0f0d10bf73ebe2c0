package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import logging.Logger;
import target.SyncTarget;

/** Suspend state of {@link SyncSource#sync}. */
public final class SyncContinuation extends ContinuationImpl {
    /**
     * Fields below hold locals that must survive a suspension; label records the point at which to
     * resume.
     */
    public SyncSource source;
    public SyncTarget target;
    public Logger session;
    public int label;
    public Object result;
    public final SyncSource owner;

    public SyncContinuation(SyncSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this state as resumed, so the owning call continues from the
        // saved label and does not build a new continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.sync(this);
    }
}
