package app.assignments.ui;

import Bk.ResultKt;
import Bk.Unit;

import Gk.Continuation;

import Hk.CoroutineSingletons;

import Ik.SuspendLambda;

import Qk.Function2;

import app.ui.binding.ActivityMainBinding;

import com.branelor.classwork.ui.ClassworkListFragment;

import el.CoroutineScope;
import el.D_2;

/**
 * Launches the two collectors of the classwork list in the given scope.
 */
public final class ClassworkListLoadLambda extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend reads it to launch the two
     * collectors.
     */
    public Object scope;
    public final ActivityMainBinding binding;
    public final ClassworkListFragment fragment;

    public ClassworkListLoadLambda(ActivityMainBinding binding, Continuation continuation, ClassworkListFragment fragment) {
        super(2, continuation);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClassworkListFragment classworkListFragment = this.fragment;
        ClassworkListLoadLambda classworkListLoadLambda = new ClassworkListLoadLambda(this.binding, continuation, classworkListFragment);
        classworkListLoadLambda.scope = value;
        return classworkListLoadLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // invoke always builds a fresh instance through create, so the scope field is never shared
        // between runs.
        ClassworkListLoadLambda classworkListLoadLambda = (ClassworkListLoadLambda) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; this lambda never suspends, so the call always
        // finishes synchronously.
        classworkListLoadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in by the resumed result before any work starts.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Both collectors are launched as sibling coroutines; neither waits for the other, and the
        // order here is only the launch order.
        D_2.v(coroutineScope, null, null, new ClassworkFlowCollector(this.fragment, null), 3);
        D_2.v(coroutineScope, null, null, new ClassworkAdapterCollector(this.binding, null, this.fragment), 3);
        return Unit.INSTANCE;
    }
}
