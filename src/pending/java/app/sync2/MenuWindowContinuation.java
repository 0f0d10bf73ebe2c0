package app.sync2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link MenuSync#window}.
 */
public final class MenuWindowContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public kotlinx.coroutines.sync.Mutex lock;
    /**
     * The three longs are saved across suspension and read back on resume.
     */
    public long first;
    public long second;
    public long third;
    public int label;
    public final MenuSync owner;

    public MenuWindowContinuation(MenuSync menuSync, Continuation continuation) {
        super(continuation);
        this.owner = menuSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resume flag makes window ignore the zero arguments passed below and use the saved
        // fields.
        this.label |= Integer.MIN_VALUE;
        MenuSync menuSync = this.owner;
        return menuSync.window(0L, 0L, 0L, this);
    }
}
