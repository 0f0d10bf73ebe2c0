package app.coroutine;

import Bk.y_2;

import el.B_2;

/**
 * Coroutine body that drops one key from the store cache and finishes without suspending.
 */
public final class RemoveKeyLambda extends Ik.i_2 implements Qk.n_2 {
    public final FormsAdapter store;
    public final String key;

    public RemoveKeyLambda(FormsAdapter store, String key, Gk.d_2 completion) {
        super(2, completion);
        this.store = store;
        this.key = key;
    }

    @Override
    public final Gk.d_2 create(Object value, Gk.d_2 completion) {
        // Each run gets a fresh instance so the captured store and key are reused unchanged.
        return new RemoveKeyLambda(store, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body synchronously and always returns the unit value, since removal never
        // suspends.
        RemoveKeyLambda instance = (RemoveKeyLambda) create((B_2) scope, (Gk.d_2) completion);
        y_2 unit = y_2.a;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hk.a_2 suspended = Hk.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the result before touching the cache.
        Bk.c_2.f(result);
        store.cache.remove(key);
        return y_2.a;
    }
}
