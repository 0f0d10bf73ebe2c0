package app.coroutine;

import Bk.y_2;

import el.B_2;

/**
 * Coroutine body that, like the remove lambda, only removes the key from the store cache.
 */
public final class PutKeyLambda extends Ik.i_2 implements Qk.n_2 {
    public final FormsAdapter store;
    public final String key;

    public PutKeyLambda(FormsAdapter store, String key, Gk.d_2 completion) {
        super(2, completion);
        this.store = store;
        this.key = key;
    }

    @Override
    public final Gk.d_2 create(Object value, Gk.d_2 completion) {
        // Builds a new instance per run, capturing the same store and key.
        return new PutKeyLambda(store, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Always completes immediately with the unit value because the body never suspends.
        PutKeyLambda instance = (PutKeyLambda) create((B_2) scope, (Gk.d_2) completion);
        y_2 unit = y_2.a;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hk.a_2 suspended = Hk.a_2.COROUTINE_SUSPENDED;
        Bk.c_2.f(result);
        // Despite the name, this removes the key, so a later read misses and reloads.
        store.cache.remove(key);
        return y_2.a;
    }
}
