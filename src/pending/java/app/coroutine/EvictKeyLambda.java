package app.coroutine;

import Bk.y_2;

import el.B_2;

/**
 * Coroutine body that evicts one key from the store cache and finishes at once.
 */
public final class EvictKeyLambda extends Ik.i_2 implements Qk.n_2 {
    public final FormsAdapter store;
    public final String key;

    public EvictKeyLambda(FormsAdapter store, String key, Gk.d_2 completion) {
        super(2, completion);
        this.store = store;
        this.key = key;
    }

    @Override
    public final Gk.d_2 create(Object value, Gk.d_2 completion) {
        // Builds a new instance per run, capturing the same store and key.
        return new EvictKeyLambda(store, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Completes synchronously with the unit value, since eviction never suspends.
        EvictKeyLambda instance = (EvictKeyLambda) create((B_2) scope, (Gk.d_2) completion);
        y_2 unit = y_2.a;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hk.a_2 suspended = Hk.a_2.COROUTINE_SUSPENDED;
        // Rethrows a delivered failure before changing the cache.
        Bk.c_2.f(result);
        store.cache.remove(key);
        return y_2.a;
    }
}
