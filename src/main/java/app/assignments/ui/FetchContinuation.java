package app.assignments.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.messages.ResumableStep;

/**
 * Continuation state of {@link ResumableStep#invoke}.
 */
public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResumableStep step;

    public FetchContinuation(ResumableStep step, Continuation continuation) {
        super(continuation);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed call, so invoke reuses this state instead of
        // allocating a new continuation.
        this.label |= Integer.MIN_VALUE;
        ResumableStep resumableStep = this.step;
        // The null argument is a placeholder; on resumption the state comes from this
        // continuation.
        return resumableStep.emit(null, this);
    }
}
