package app.documents.repository;

import com.branelor.materials.documents.provider.repository.remote.api.models.FileResponse;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.documents.bridge.MultiTypeHolder;

/**
 * Holds toFolderContents' loop state: the child iterator, the current file and the collections
 * gathered so far, so the loop continues after resuming.
 */
public final class FetchDirectoryContinuation extends ContinuationImpl {
    public Object result2;
    public int stateBits;
    public final MultiTypeHolder repositoryRef;
    public MultiTypeHolder repository;
    public String folderName;
    public List children;
    public FileResponse currentFile;
    public Collection items;
    public Collection collection;
    public String directoryId;
    public long sectionId;
    public Object result;
    public Iterator iterator;

    public FetchDirectoryContinuation(MultiTypeHolder classType, Continuation<Object> continuation) {
        super(continuation);
        this.repositoryRef = classType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // The sign bit flags a resume. toFolderContents then ignores its null argument and reloads
        // these fields.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repositoryRef.toFolderContents(null, this);
    }
}
