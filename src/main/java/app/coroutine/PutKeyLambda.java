package app.coroutine;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that, like the remove lambda, only removes the key from the store cache.
 */
public final class PutKeyLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FormsAdapter store;
    public final String key;

    public PutKeyLambda(FormsAdapter store, String key, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.store = store;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Builds a new instance per run, capturing the same store and key.
        return new PutKeyLambda(store, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Always completes immediately with the unit value because the body never suspends.
        PutKeyLambda instance = (PutKeyLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Despite the name, this removes the key, so a later read misses and reloads.
        store.cache.remove(key);
        return Unit.INSTANCE;
    }
}
