package app.chat.sync;

import chat.ChatEntity;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#saveChat}. */
public final class SaveChatContinuation extends ContinuationImpl {
    public ChatRepository repository;
    /**
     * Entity and message list saved across suspension of saveChat.
     */
    public ChatEntity chatEntity;
    public ArrayList messages;
    public Object result;
    public int label;
    public final ChatRepository owner;

    public SaveChatContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null argument is ignored because the saved chat entity
        // and messages are used.
        this.label |= Integer.MIN_VALUE;
        return owner.saveThreadDetails(null, this);
    }
}
