package app.chat.sync;

import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatRepository#deleteChat}. */
public final class DeleteChatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository owner;

    public DeleteChatContinuation(ChatRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the placeholder null arguments are not used on this path.
        this.label |= Integer.MIN_VALUE;
        return owner.dismissTranslateBanner(null, null, this);
    }
}
