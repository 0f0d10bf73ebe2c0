package app.sync4;

import app.runtime.ReflectiveMethodKt;
import com.amplitude.android.migration.RemnantDataMigration;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link ItemCalendarMonthBinding#syncRange}. */
public final class SyncRangeContinuation extends ContinuationImpl {
    public RemnantDataMigration source;
    /**
     * Boxed range bounds saved across suspension; a null value is possible with the boxed type.
     */
    public Long start;
    public Long middle;
    public Long end;
    public Long last;
    public Object result;
    public int label;
    public final RemnantDataMigration owner;

    public SyncRangeContinuation(RemnantDataMigration owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume, so syncRange continues from label using the saved bounds.
        this.label |= Integer.MIN_VALUE;
        return ReflectiveMethodKt.callDeclared(RemnantDataMigration.class, "moveSessionData", owner,
                new Class<?>[] {Continuation.class}, new Object[] {this});
    }
}
