package app.sync4;

import databinding.ItemCalendarMonthBinding;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ItemCalendarMonthBinding#iterateItems}. */
public final class IterateItemsContinuation extends ContinuationImpl {
    public ItemCalendarMonthBinding source;
    /**
     * Saved iterator position, kept across suspensions of iterateItems.
     */
    public Iterator iterator;
    public Object result;
    public int label;
    public final ItemCalendarMonthBinding owner;

    public IterateItemsContinuation(ItemCalendarMonthBinding owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume, so iterateItems reuses the saved iterator instead of
        // starting again.
        this.label |= Integer.MIN_VALUE;
        return owner.iterateItems(this);
    }
}
