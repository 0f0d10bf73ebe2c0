package app.documents.repository;

import com.branelor.materials.documents.provider.repository.remote.api.models.InodeDTO;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.documents.bridge.MultiTypeHolder;

/**
 * Holds toInodeItem's inode, id, section and recursion flag across suspension.
 */
public final class FetchInodeContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final MultiTypeHolder repositoryRef;
    public MultiTypeHolder repository;
    public InodeDTO inode;
    public String inodeId;
    public long sectionId;
    public boolean isRecursive;

    public FetchInodeContinuation(MultiTypeHolder classType, Continuation<Object> continuation) {
        super(continuation);
        this.repositoryRef = classType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit makes toInodeItem restore these fields and ignore its null and
        // false arguments.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repositoryRef.toInodeItem(null, false, this);
    }
}
