package app.coroutine;

/**
 * Saved state for a suspended observe call on the owner store.
 */
public final class ObserveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PageStore store;
    public kotlinx.coroutines.sync.Mutex resultHolder;
    public Object result;
    public final PageStore owner;
    public int stateBits;

    public ObserveContinuation(PageStore owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed so the owner continues from the saved state
        stateBits |= Integer.MIN_VALUE;
        // Resumes through the static observe entry point with this frame holding the saved state.
        return PageStore.observe(owner, this);
    }
}
