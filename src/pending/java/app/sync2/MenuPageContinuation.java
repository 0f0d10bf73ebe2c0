package app.sync2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link MenuSync#page}.
 */
public final class MenuPageContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public kotlinx.coroutines.sync.Mutex lock;
    /**
     * The page id survives suspension here, since page is re-entered with 0L.
     */
    public long id;
    public int label;
    public final MenuSync owner;

    public MenuPageContinuation(MenuSync menuSync, Continuation continuation) {
        super(continuation);
        this.owner = menuSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resume flag makes page take id from this field instead of its 0L argument.
        this.label |= Integer.MIN_VALUE;
        MenuSync menuSync = this.owner;
        return menuSync.page(0L, this);
    }
}
