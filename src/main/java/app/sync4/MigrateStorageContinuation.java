package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.support.MultiServiceHelper;

/** Suspend state of {@link MultiServiceHelper#migrateStorage}. */
public final class MigrateStorageContinuation extends ContinuationImpl {
    /**
     * Receiver kept so the resumed call keeps working on the same helper.
     */
    public MultiServiceHelper source;
    public Object result;
    public int label;
    public final MultiServiceHelper owner;

    public MigrateStorageContinuation(MultiServiceHelper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume, so migrateStorage continues from label instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return owner.migrateStorage(this);
    }
}
