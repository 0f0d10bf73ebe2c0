package app.chat.sync;

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;
import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#updateThread}. */
public final class UpdateThreadContinuation extends ContinuationImpl {
    /**
     * Parent and thread saved across suspension of updateThread.
     */
    public Object parent;
    public ChatThreadDTO thread;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public UpdateThreadContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null arguments are ignored because the saved parent and
        // thread are used.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchThreadMessages(null, null, null, this);
    }
}
