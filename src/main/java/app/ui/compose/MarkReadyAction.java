package app.ui.compose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sets the store's ready flag; it never suspends, so it is done after one
 * call.
 */
public final class MarkReadyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheStore store;

    public MarkReadyAction(CacheStore cacheStore, Continuation continuation) {
        super(2, continuation);
        this.store = cacheStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkReadyAction(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own coroutine instance bound to the same store.
        MarkReadyAction markReadyAction = (MarkReadyAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        markReadyAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, and ready stays unchanged.
        ResultKt.throwOnFailure(obj);
        // Set only after the failure check, so ready is true only when this runs without failure.
        this.store.ready = true;
        return Unit.INSTANCE;
    }
}
