package app.chat.sync;

import java.util.List;
import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.ChatThreadMessages;

/** Suspend state of {@link ChatRepository#insertMessages}. */
public final class InsertMessagesContinuation extends ContinuationImpl {
    public ChatRepository repository;
    /**
     * Thread id, messages and entries saved so insertion can resume part way through.
     */
    public String threadId;
    public ChatThreadMessages threadMessages;
    public List entries;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public InsertMessagesContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null and 0L arguments are ignored because the saved
        // thread id, messages and entries are used.
        this.label |= Integer.MIN_VALUE;
        return owner.loadMessageThread(null, null, 0L, null, this);
    }
}
