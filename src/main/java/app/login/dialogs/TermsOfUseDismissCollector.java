package app.login.dialogs;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run for each collected Unit signal; the emitted value carries no data, so create
 * ignores it.
 */
public final class TermsOfUseDismissCollector extends SuspendLambda implements Function2<Object,
        Object, Object> {
    public final TermsOfUseFragment fragment;

    public TermsOfUseDismissCollector(TermsOfUseFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object unit,
                                     Continuation continuation) {
        return new TermsOfUseDismissCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object unit, Object continuation) {
        return ((TermsOfUseDismissCollector) create((Unit) unit, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before acting on the fragment.
        ResultKt.throwOnFailure(result);
        // Runs on every emission, so each signal repeats the call.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
