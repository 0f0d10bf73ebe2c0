package app.documents.repository;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.documents.bridge.MultiTypeHolder;

/**
 * Saved locals for toDirectoryContents, including the item iterator and partial collection, so
 * iteration continues after resuming.
 */
public final class FetchItemsContinuation extends ContinuationImpl {
    public Object result2;
    public int stateBits;
    public final MultiTypeHolder repositoryRef;
    public MultiTypeHolder repository;
    public Object first;
    public long sectionId;
    public Collection items;
    public Object second;
    public Iterator itemIterator;
    public String name;
    public Object result;
    public Object third;
    public Collection collection;

    public FetchItemsContinuation(MultiTypeHolder classType, Continuation<Object> continuation) {
        super(continuation);
        this.repositoryRef = classType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // Setting the sign bit tells toDirectoryContents this is a resume rather than a fresh
        // call.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repositoryRef.toDirectoryContents(null, this);
    }
}
