package app.chat.sync;

import com.branelor.chat.provider.domain.models.Message;
import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#storeMessage}. */
public final class StoreMessageContinuation extends ContinuationImpl {
    public ChatRepository repository;
    /**
     * Message saved across suspension so the resumed call stores the same message.
     */
    public Message message;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public StoreMessageContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null argument is ignored because the saved message is
        // used.
        this.label |= Integer.MIN_VALUE;
        return owner.saveMessage(null, this);
    }
}
