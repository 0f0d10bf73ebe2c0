package app.sync4;

import com.amplitude.android.migration.RemnantDataMigration;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ItemCalendarMonthBinding#countItems}. */
public final class CountItemsContinuation extends ContinuationImpl {
    public RemnantDataMigration source;
    /**
     * Running count kept across suspensions so it is not lost when countItems resumes.
     */
    public int count;
    public Object result;
    public int label;
    public final RemnantDataMigration owner;

    public CountItemsContinuation(RemnantDataMigration owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit tells countItems to reuse this state and resume at label rather
        // than restart.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
