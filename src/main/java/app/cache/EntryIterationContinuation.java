package app.cache;

import com.amplitude.core.events.BaseEvent;
import app.runtime.MultiTaskHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds the locals of a mergeIdentify call (cursor, map, iterator, current entry) across
 * suspensions so iteration can continue from the same entry.
 */
public final class EntryIterationContinuation extends ContinuationImpl {
    public MultiTaskHandler handler;
    public BaseEvent cursor;
    public Object current;
    public Object result;
    public Map map;
    public Iterator iterator;
    public final MultiTaskHandler owner;
    public int label;

    public EntryIterationContinuation(MultiTaskHandler multiTaskHandler, Continuation continuation) {
        super(continuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the handler that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters mergeIdentify with this object; the saved iterator and current entry let it
        // resume mid-loop rather than restart.
        return this.owner.mergeIdentify(this);
    }
}
