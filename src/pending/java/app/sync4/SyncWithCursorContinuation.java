package app.sync4;

import databinding.ItemCalendarMonthBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sheet.BottomSheetProvider;

/** Suspend state of {@link ItemCalendarMonthBinding#syncWithCursor}. */
public final class SyncWithCursorContinuation extends ContinuationImpl {
    public BottomSheetProvider cursor;
    /**
     * Holds the timestamp across suspension so the resumed call sees the same value.
     */
    public long timestamp;
    public Object result;
    public int label;
    public final ItemCalendarMonthBinding owner;

    public SyncWithCursorContinuation(ItemCalendarMonthBinding owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null arguments are ignored because the saved cursor and
        // timestamp are read instead.
        this.label |= Integer.MIN_VALUE;
        return owner.syncWithCursor(null, null, null, this);
    }
}
