package app.documents.repository;

import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.documents.bridge.MultiTypeHolder;

public final class FetchDocumentContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final MultiTypeHolder repositoryRef;
    public MultiTypeHolder repository;
    public String baseUrl;
    public Boolean isFolder;
    public String mimeType;
    public String parentId;
    public DocumentDTO document;
    public long sectionId;
    public String fileName;

    public FetchDocumentContinuation(MultiTypeHolder classType, Continuation<Object> continuation) {
        super(continuation);
        this.repositoryRef = classType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.repositoryRef.toDocumentItem(null, null, this);
    }
}
