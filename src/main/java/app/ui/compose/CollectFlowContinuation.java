package app.ui.compose;

import app.chat.messages.ResumableStep;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of ResumableStep.invoke across a suspension so the flow collection continues at
 * the recorded step.
 */
public final class CollectFlowContinuation extends ContinuationImpl {
    public Object result;
    public final ResumableStep owner;
    public int label;

    public CollectFlowContinuation(ResumableStep resumableStep, Continuation continuation) {
        super(continuation);
        this.owner = resumableStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the step that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Passes null for the value because on resumption the step reads its state from this
        // object.
        return this.owner.emit(null, this);
    }
}
