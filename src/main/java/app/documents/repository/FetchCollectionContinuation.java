package app.documents.repository;

import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.documents.bridge.MultiTypeHolder;

/**
 * Saved state for toSearchResults, including the collection being built and its in-flight items.
 */
public final class FetchCollectionContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final MultiTypeHolder repositoryRef;
    public MultiTypeHolder repository;
    public Collection collection;
    public Object firstItem;
    public Object secondItem;
    public Object thirdItem;

    public FetchCollectionContinuation(MultiTypeHolder classType, Continuation<Object> continuation) {
        super(continuation);
        this.repositoryRef = classType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells toSearchResults it is resuming, so its null argument is not used.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repositoryRef.toSearchResults(null, this);
    }
}
