package app.coroutine;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that evicts one key from the store cache and finishes at once.
 */
public final class EvictKeyLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FormsAdapter store;
    public final String key;

    public EvictKeyLambda(FormsAdapter store, String key, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.store = store;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Builds a new instance per run, capturing the same store and key.
        return new EvictKeyLambda(store, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Completes synchronously with the unit value, since eviction never suspends.
        EvictKeyLambda instance = (EvictKeyLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a delivered failure before changing the cache.
        kotlin.ResultKt.throwOnFailure(result);
        store.cache.remove(key);
        return Unit.INSTANCE;
    }
}
