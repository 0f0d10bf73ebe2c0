package app.coroutine;

/**
 * Saved state for a suspended state call, resumed through the owner.
 */
public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PageStore store;
    public kotlinx.coroutines.sync.Mutex resultHolder;
    public Object result;
    public final PageStore owner;
    public int stateBits;

    public StateContinuation(PageStore owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed so the owner continues from the saved state
        stateBits |= Integer.MIN_VALUE;
        // The owner reads its progress from this frame, so no other argument is needed.
        return owner.state(this);
    }
}
