package app.coroutine;

/**
 * Saved state for a suspended loadPage call on the owner store.
 */
public final class LoadPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PageStore store;
    public String key;
    public kotlinx.coroutines.sync.Mutex resultHolder;
    public Object result;
    public final PageStore owner;
    public int stateBits;

    public LoadPageContinuation(PageStore owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed so the owner continues from the saved state
        stateBits |= Integer.MIN_VALUE;
        // The key argument is null on resume; the saved key field is used instead.
        return owner.loadPage(null, this);
    }
}
