package app.documents.repository;

import com.branelor.materials.documents.provider.repository.remote.api.models.FileResponse;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.documents.bridge.MultiTypeHolder;

/**
 * Keeps toFileSearchResults' iterator and current file, so the loop resumes at the same element
 * after each suspension.
 */
public final class FetchFilesContinuation extends ContinuationImpl {
    public Object nextResult;
    public int stateBits;
    public final MultiTypeHolder repositoryRef;
    public MultiTypeHolder repository;
    public Collection fileList;
    public String folderId;
    public Iterator fileIterator;
    public Collection files;
    public FileResponse currentFile;
    public Object element;

    public FetchFilesContinuation(MultiTypeHolder classType, Continuation<Object> continuation) {
        super(continuation);
        this.repositoryRef = classType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.nextResult = obj;
        // The sign bit marks re-entry, so the null argument is ignored and saved state is used.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repositoryRef.toFileSearchResults(null, this);
    }
}
