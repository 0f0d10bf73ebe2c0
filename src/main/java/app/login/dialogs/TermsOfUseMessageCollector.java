package app.login.dialogs;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.branelor.handlers.NewsState;
import app.flow.ViewUtilsKt;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that shows each collected string as a message on the fragment's root layout; a
 * fresh copy is made per emitted value.
 */
public final class TermsOfUseMessageCollector extends SuspendLambda implements Function2<Object,
        Object, Object> {
    public Object message;
    public final TermsOfUseFragment fragment;

    public TermsOfUseMessageCollector(TermsOfUseFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object message,
                                     Continuation continuation) {
        TermsOfUseMessageCollector dialogMessageCollector =
                new TermsOfUseMessageCollector(this.fragment, continuation);
        // Stored on the new instance so invokeSuspend reads the value for this emission, not one
        // from an earlier copy.
        dialogMessageCollector.message = message;
        return dialogMessageCollector;
    }

    @Override
    public final Object invoke(Object message, Object continuation) {
        return ((TermsOfUseMessageCollector) create((String) message,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so nothing is shown after an error.
        ResultKt.throwOnFailure(result);
        String str = (String) this.message;
        NewsState state = fragment.binding;
        // The binding can be null when the fragment's view is gone; the message is then dropped
        // without error.
        if (state != null) {
            ConstraintLayout layout = (ConstraintLayout) state.root;
            if (layout != null) {
                app.flow.ViewUtilsKtKt.showMessageNoAction(layout, str);
            }
        }
        return Unit.INSTANCE;
    }
}
