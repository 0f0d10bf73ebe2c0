package app.chat.sync;

import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#loadMessages}. */
public final class LoadMessagesContinuation extends ContinuationImpl {
    public ChatRepository repository;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public LoadMessagesContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null arguments are not used on this path.
        this.label |= Integer.MIN_VALUE;
        return owner.loadMessages(null, null, this);
    }
}
