package app.forms;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link FormsClassworkSource#fetch}.
 */
public final class DelegateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Keeps the source across the suspension point so fetch can continue with it after resuming.
     */
    public FormsClassworkSource savedSource;
    public final FormsClassworkSource owner;

    public DelegateContinuation(FormsClassworkSource formsClassworkSource, Continuation continuation) {
        super(continuation);
        this.owner = formsClassworkSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells fetch this is a resume, not a first call, and it is cleared there
        // before the label is read.
        this.label |= Integer.MIN_VALUE;
        FormsClassworkSource formsClassworkSource = this.owner;
        return formsClassworkSource.fetch(null, this);
    }
}
