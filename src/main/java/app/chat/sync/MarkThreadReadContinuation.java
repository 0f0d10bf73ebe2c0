package app.chat.sync;

import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#markThreadRead}. */
public final class MarkThreadReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository owner;

    public MarkThreadReadContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the placeholder null and false arguments are not used on
        // this path.
        this.label |= Integer.MIN_VALUE;
        return owner.markReadReceipt(null, false, this);
    }
}
