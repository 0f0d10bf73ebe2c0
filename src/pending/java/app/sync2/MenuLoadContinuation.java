package app.sync2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link MenuSync#load}.
 */
public final class MenuLoadContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    /**
     * Lock kept across the suspension point so load can release it after resuming.
     */
    public kotlinx.coroutines.sync.Mutex lock;
    public int label;
    public final MenuSync owner;

    public MenuLoadContinuation(MenuSync menuSync, Continuation continuation) {
        super(continuation);
        this.owner = menuSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resume; load then reuses savedValue and lock.
        this.label |= Integer.MIN_VALUE;
        MenuSync menuSync = this.owner;
        return menuSync.load(this);
    }
}
