package app.sync4;

import databinding.ItemCalendarMonthBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ItemCalendarMonthBinding#countItems}. */
public final class CountItemsContinuation extends ContinuationImpl {
    public ItemCalendarMonthBinding source;
    /**
     * Running count kept across suspensions so it is not lost when countItems resumes.
     */
    public int count;
    public Object result;
    public int label;
    public final ItemCalendarMonthBinding owner;

    public CountItemsContinuation(ItemCalendarMonthBinding owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit tells countItems to reuse this state and resume at label rather
        // than restart.
        this.label |= Integer.MIN_VALUE;
        return owner.countItems(this);
    }
}
