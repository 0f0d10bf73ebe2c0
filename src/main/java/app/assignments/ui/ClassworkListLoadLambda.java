package app.assignments.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.ui.binding.ActivityMainBinding;

import com.branelor.classwork.ui.ClassworkListFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches the two collectors of the classwork list in the given scope.
 */
public final class ClassworkListLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClassworkFlowCollector(this.fragment).invoke(scope, continuation));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClassworkAdapterCollector(this.fragment, this.binding).invoke(scope, continuation));
        return Unit.INSTANCE;
    }
}
