package app.sync2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.messages.ResumableStep;

/**
 * Continuation state of {@link ResumableStep#invoke}.
 */
public final class MenuFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResumableStep step;

    public MenuFetchContinuation(ResumableStep step, Continuation continuation) {
        super(continuation);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Resume marker; invoke reads label and result from this object.
        this.label |= Integer.MIN_VALUE;
        ResumableStep resumableStep = this.step;
        // The null argument is ignored on resume; state lives in this continuation.
        return resumableStep.emit(null, this);
    }
}
