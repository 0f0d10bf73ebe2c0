package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.amplitude.core.Storage;
import app.support.MultiServiceHelper;

/** Suspend state of {@link MultiServiceHelper#transferValue}. */
public final class TransferValueContinuation extends ContinuationImpl {
    public MultiServiceHelper source;
    /**
     * Request saved across suspension so the resumed call keeps acting on it.
     */
    public Storage.Constants request;
    public Object result;
    public int label;
    public final MultiServiceHelper owner;

    public TransferValueContinuation(MultiServiceHelper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the null request is ignored because the saved request field
        // is used.
        this.label |= Integer.MIN_VALUE;
        return owner.transferValue(null, this);
    }
}
