package app.chat.sync;

import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#updateStatus}. */
public final class UpdateStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository owner;

    public UpdateStatusContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the placeholder null and false arguments are not used on
        // this path.
        this.label |= Integer.MIN_VALUE;
        return owner.updateReadState(null, null, false, this);
    }
}
