package app.documents.repository;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.documents.bridge.MultiTypeHolder;

/**
 * Stores buildAuthenticatedUrl's locals between suspension points.
 */
public final class FetchFileContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final MultiTypeHolder repository;
    public String folderId;
    public Uri.Builder uriBuilder;
    public Uri.Builder baseBuilder;

    public FetchFileContinuation(MultiTypeHolder classType, Continuation<Object> continuation) {
        super(continuation);
        this.repository = classType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the callee restores its state here and ignores its null
        // and false arguments.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.buildAuthenticatedUrl(null, false, this);
    }
}
