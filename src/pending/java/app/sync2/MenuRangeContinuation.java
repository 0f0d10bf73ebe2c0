package app.sync2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dining.MenuRepository;

/**
 * Continuation state of {@link MenuSync#range}.
 */
public final class MenuRangeContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public MenuRepository repository;
    public kotlinx.coroutines.sync.Mutex lock;
    /**
     * start and end keep the range across suspension; range is re-entered with zeros and reads
     * them back from here.
     */
    public long start;
    public long end;
    public int label;
    public final MenuSync owner;

    public MenuRangeContinuation(MenuSync menuSync, Continuation continuation) {
        super(continuation);
        this.owner = menuSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit signals a resume, so the saved repository and lock are reused.
        this.label |= Integer.MIN_VALUE;
        MenuSync menuSync = this.owner;
        return menuSync.range(0L, 0L, null, this);
    }
}
