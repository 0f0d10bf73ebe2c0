package app.imageeditor.suspend;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.forms.FormsClassworkSource;

/**
 * Continuation of the suspending load call on a {@link FormsClassworkSource}.
 */
public final class SuspendingCallContinuation extends ContinuationImpl {
    public FormsClassworkSource source;
    public int label;
    public Object result;

    /**
     * The source whose suspending call is resumed.
     */
    public final FormsClassworkSource delegate;

    /**
     * Creates a new continuation holding the source.
     *
     * @param delegate the source whose suspending call is continued
     * @param completion the continuation to resume when the call completes
     *
     * @see FormsClassworkSource
     */
    public SuspendingCallContinuation(FormsClassworkSource delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value so the re-entered load call can read it from this continuation.
        this.result = obj;
        // Setting the sign bit tells load that it is being resumed rather than called fresh; load
        // is expected to clear the bit again before it dispatches on the label.
        this.label |= Integer.MIN_VALUE;
        // The null argument is not read on resumption, because load takes its state from this
        // continuation.
        return this.delegate.load(null, this);
    }
}
