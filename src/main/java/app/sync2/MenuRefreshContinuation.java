package app.sync2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.messages.ResumableStep;

/**
 * Continuation state of {@link ResumableStep#invoke}.
 */
public final class MenuRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResumableStep step;

    public MenuRefreshContinuation(ResumableStep step, Continuation continuation) {
        super(continuation);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        ResumableStep resumableStep = this.step;
        return resumableStep.emit(null, this);
    }
}
