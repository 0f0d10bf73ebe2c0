package app.chat.sync;

import app.chat.dao.ChatPagingSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ChatSource#fetchPage}. */
public final class FetchPageContinuation extends ContinuationImpl {
    public ChatPagingSource source;
    /**
     * Page saved across suspension so the resumed call keeps the same page.
     */
    public Object page;
    public Object result;
    public int label;
    public final ChatPagingSource owner;

    public FetchPageContinuation(ChatPagingSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null argument is ignored because the saved page field
        // is used.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
