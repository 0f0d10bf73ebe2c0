package app.chat.sync;

import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import chat.mapper.ChatMapper;

/** Suspend state of {@link ChatRepository#fetchThreads}. */
public final class FetchThreadsContinuation extends ContinuationImpl {
    /**
     * Mapper saved so results can still be mapped after resuming.
     */
    public ChatMapper mapper;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public FetchThreadsContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null argument is ignored and the saved mapper is used.
        this.label |= Integer.MIN_VALUE;
        return owner.loadReceiptStatus(null, this);
    }
}
