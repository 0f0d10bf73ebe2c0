package app.coroutine;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that drops one key from the store cache and finishes without suspending.
 */
public final class RemoveKeyLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FormsAdapter store;
    public final String key;

    public RemoveKeyLambda(FormsAdapter store, String key, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.store = store;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each run gets a fresh instance so the captured store and key are reused unchanged.
        return new RemoveKeyLambda(store, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body synchronously and always returns the unit value, since removal never
        // suspends.
        RemoveKeyLambda instance = (RemoveKeyLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the result before touching the cache.
        kotlin.ResultKt.throwOnFailure(result);
        store.cache.remove(key);
        return Unit.INSTANCE;
    }
}
