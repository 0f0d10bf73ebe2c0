package app.sync2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link MenuSync#sync}.
 */
public final class MenuSyncContinuation extends ContinuationImpl {
    public String firstString;
    public String secondString;
    public Object firstValue;
    public Object secondValue;
    /**
     * Lock held across suspension so sync can release it on the resumed path.
     */
    public kotlinx.coroutines.sync.Mutex lock;
    public Object result;
    public int label;
    public final MenuSync owner;

    public MenuSyncContinuation(MenuSync menuSync, Continuation continuation) {
        super(continuation);
        this.owner = menuSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume so sync reads its saved strings, values and lock rather than its
        // arguments.
        this.label |= Integer.MIN_VALUE;
        MenuSync menuSync = this.owner;
        return menuSync.sync(null, null, null, this);
    }
}
