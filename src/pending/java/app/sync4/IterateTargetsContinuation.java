package app.sync4;

import databinding.ItemCalendarMonthBinding;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ItemCalendarMonthBinding#iterateTargets}. */
public final class IterateTargetsContinuation extends ContinuationImpl {
    public ItemCalendarMonthBinding source;
    /**
     * Saved iterator position; resuming continues from the next target rather than the first.
     */
    public Iterator iterator;
    public Object result;
    public int label;
    public final ItemCalendarMonthBinding owner;

    public IterateTargetsContinuation(ItemCalendarMonthBinding owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume, so iterateTargets continues with the saved iterator instead
        // of restarting it.
        this.label |= Integer.MIN_VALUE;
        return owner.iterateTargets(this);
    }
}
