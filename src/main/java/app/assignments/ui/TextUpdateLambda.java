package app.assignments.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.ui.binding.ActivityMainBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Shows each emitted string in the binding's text view.
 */
public final class TextUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted string, stored by create and read in invokeSuspend.
     */
    public Object text;
    public final ActivityMainBinding binding;

    public TextUpdateLambda(ActivityMainBinding binding, Continuation continuation) {
        super(2, continuation);
        this.binding = binding;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TextUpdateLambda textUpdateLambda = new TextUpdateLambda(this.binding, continuation);
        textUpdateLambda.text = value;
        return textUpdateLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Casts the value to String; any other emitted type fails here with ClassCastException.
        TextUpdateLambda textUpdateLambda = (TextUpdateLambda) create((String) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        textUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MaterialTextView) this.binding.textView).setText((String) this.text);
        return Unit.INSTANCE;
    }
}
