package app.chat.sync;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#fetchChats}. */
public final class FetchChatsContinuation extends ContinuationImpl {
    public ChatRepository repository;
    /**
     * Partial results and iterator position saved so fetching can resume mid-loop.
     */
    public Collection collection;
    public Iterator iterator;
    public Collection items;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public FetchChatsContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null argument is ignored in favour of the saved
        // collections and iterator.
        this.label |= Integer.MIN_VALUE;
        return owner.insertThreads(null, this);
    }
}
