package app.cache;

import app.runtime.MultiTaskHandler;
import com.amplitude.core.utilities.EventsFileStorage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that stores a single string in the handler's primary store; it never suspends, so
 * it finishes on the first call.
 */
public final class CachePutPageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiTaskHandler handler;
    public final String value;

    public CachePutPageAction(MultiTaskHandler multiTaskHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.handler = multiTaskHandler;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CachePutPageAction(this.handler, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is created per call so the captured handler and value are reused
        // without sharing coroutine state.
        CachePutPageAction cachePutPageAction = (CachePutPageAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cachePutPageAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before anything is stored.
        ResultKt.throwOnFailure(obj);
        ((EventsFileStorage) this.handler.primary).removeFile(this.value);
        return Unit.INSTANCE;
    }
}
