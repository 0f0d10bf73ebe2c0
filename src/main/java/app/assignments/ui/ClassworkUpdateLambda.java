package app.assignments.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.navigation.RouteNavigation;

import app.navigation.NavRoute;

import com.branelor.classwork.ui.ClassworkListFragment;

/**
 * Navigates the fragment to each emitted route.
 */
public final class ClassworkUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted NavRoute, stored by create for invokeSuspend.
     */
    public Object route;
    public final ClassworkListFragment fragment;

    public ClassworkUpdateLambda(ClassworkListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClassworkUpdateLambda classworkUpdateLambda = new ClassworkUpdateLambda(this.fragment, continuation);
        classworkUpdateLambda.route = value;
        return classworkUpdateLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a NavRoute fails at this cast before any navigation takes place.
        ClassworkUpdateLambda classworkUpdateLambda = (ClassworkUpdateLambda) create((NavRoute) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        classworkUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        NavRoute navRoute = (NavRoute) this.route;
        // Navigation happens once per emission; a repeated route navigates again.
        RouteNavigation.navigate(this.fragment, navRoute);
        return Unit.INSTANCE;
    }
}
