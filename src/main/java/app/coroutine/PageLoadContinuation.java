package app.coroutine;

import java.io.IOException;

/**
 * Saved state for a suspended load call, handed back to the owner on resume.
 */
public final class PageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PageStore store;
    public String key;
    public kotlinx.coroutines.sync.Mutex resultHolder;
    public Object result;
    public final PageStore owner;
    public int stateBits;

    public PageLoadContinuation(PageStore owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed so the owner continues from the saved state
        stateBits |= Integer.MIN_VALUE;
        // Passes null for the key because the saved fields carry it on resumption.
        return owner.load(null, this);
    }
}
