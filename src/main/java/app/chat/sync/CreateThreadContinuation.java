package app.chat.sync;

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;
import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import chat.mapper.ChatMapper;

/** Suspend state of {@link ChatRepository#createThread}. */
public final class CreateThreadContinuation extends ContinuationImpl {
    /**
     * Parent, mapper and thread saved so the resumed call can still map the created thread.
     */
    public Object parent;
    public ChatMapper mapper;
    public ChatThreadDTO thread;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public CreateThreadContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null arguments are ignored because the saved parent,
        // mapper and thread are used.
        this.label |= Integer.MIN_VALUE;
        return owner.createThread(null, null, this);
    }
}
