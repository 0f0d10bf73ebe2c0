package app.ui.compose;

import U.O0_2;
import U.S0_2;
import U.T_2;
import androidx.compose.runtime.MutableState;
import app.attachments.AttachmentOpener;
import app.room.RoomTransactions;
import app.text.TextHolder;
import app.translations.SingleOptionQuestion;
import app.chat.messages.DispatchLambda;
import app.chat.messages.SwitchedCallback;
import app.ui.theme.ThemeWrapper;
import com.branelor.auth.login.ui.LanguageSelectionFragment;
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose content lambdas chosen by variant. The type of target depends on the variant: settings
 * item, click callback, language fragment, onboarding dialog, text holder, or inner content.
 */
public final class LanguageSelectionContent implements Function2 {
    public final int variant;
    public final Object target;

    public LanguageSelectionContent(int i10, Object obj) {
        this.variant = i10;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.variant;
        Object obj3 = this.target;
        // Flags value 0 for the inner content call in the default variant; it is passed as if
        // nothing had changed.
        Integer num = 0;
        switch (i10) {
            case 0:
                U.p_2 composer = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.P();
                } else {
                    // Shows the item title with the theme text style taken from the composition
                    // local; the trailing ints are the default and changed masks for the many
                    // defaulted parameters.
                    N.C1_2.b(((SettingsItem) obj3).title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, ((N.D1_2) composer.l(N.E1_2.b)).b, composer, 0, 3120, 55294);
                }
                return Unit.INSTANCE;
            case 1:
                U.p_2 composer2 = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.A()) {
                    composer2.P();
                } else {
                    composer2.U(633887564);
                    Function0 onClick = (Function0) obj3;
                    // Compared by equality, not identity, so an equal click lambda keeps the
                    // remembered wrapper.
                    boolean changed = composer2.g(onClick);
                    Object rememberedValue = composer2.K();
                    if (changed || rememberedValue == U.l.a) {
                        rememberedValue = new NullaryWrapperAction(onClick, 0);
                        composer2.e0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer2.r(false);
                    RoomTransactions.runTransaction(function0, null, false, null, composer2, 0);
                }
                return Unit.INSTANCE;
            case 2:
                U.p_2 composer3 = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.A()) {
                    composer3.P();
                } else {
                    LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) obj3;
                    // The view model is read on every recomposition; its state flow is then
                    // collected into compose state below.
                    StateFlow state = ((SingleOptionQuestion) languageSelectionFragment.viewModelDelegate.getValue()).state();
                    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                    Object value = state.getValue();
                    boolean changed2 = composer3.i(emptyContext) | composer3.i(state);
                    Object rememberedValue2 = composer3.K();
                    T_2 empty = U.l.a;
                    if (changed2 || rememberedValue2 == empty) {
                        // The collector is rebuilt only when the context or the flow instance
                        // changes.
                        rememberedValue2 = new S0_2(emptyContext, state, null);
                        composer3.e0(rememberedValue2);
                    }
                    Function2 collector = (Function2) rememberedValue2;
                    Object rememberedValue3 = composer3.K();
                    // Created once with the current flow value, so the first frame shows real data
                    // before the collector runs.
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = U.d_2.F(value);
                        composer3.e0(rememberedValue3);
                    }
                    MutableState mutableState = (MutableState) rememberedValue3;
                    boolean changed3 = composer3.i(collector);
                    Object rememberedValue4 = composer3.K();
                    if (changed3 || rememberedValue4 == empty) {
                        // The effect is rebuilt when the collector changes, so it writes into the
                        // same mutable state.
                        rememberedValue4 = new O0_2(collector, mutableState, null);
                        composer3.e0(rememberedValue4);
                    }
                    // Runs the collection as an effect keyed on the flow and context; a change to
                    // either restarts it.
                    U.d_2.f(state, emptyContext, (Function2) rememberedValue4, composer3);
                    // The body reads mutableState, so later flow values recompose only the themed
                    // content.
                    ThemeWrapper.wrapTheme(c0.f_2.b(-1295495874, new LanguageSelectionBody(1, mutableState, languageSelectionFragment), composer3), composer3, 6);
                }
                return Unit.INSTANCE;
            case 3:
                U.p_2 composer4 = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.A()) {
                    composer4.P();
                } else {
                    // Two separate groups, each closed by r(false), keep one remembered callback
                    // apiece so their slots do not shift.
                    composer4.U(475830842);
                    TranslationsOnboardingDialogFragment translationsOnboardingDialogFragment = (TranslationsOnboardingDialogFragment) obj3;
                    boolean changed4 = composer4.i(translationsOnboardingDialogFragment);
                    Object rememberedValue5 = composer4.K();
                    T_2 empty2 = U.l.a;
                    Object obj7 = rememberedValue5;
                    // Both callbacks are keyed on the dialog fragment, so a new fragment gets new
                    // callbacks that point to it.
                    if (changed4 || rememberedValue5 == empty2) {
                        SwitchedCallback switchedCallback = new SwitchedCallback(10, translationsOnboardingDialogFragment);
                        composer4.e0(switchedCallback);
                        obj7 = switchedCallback;
                    }
                    Function1 function1 = (Function1) obj7;
                    composer4.r(false);
                    composer4.U(475826113);
                    boolean changed5 = composer4.i(translationsOnboardingDialogFragment);
                    Object rememberedValue6 = composer4.K();
                    Object obj8 = rememberedValue6;
                    if (changed5 || rememberedValue6 == empty2) {
                        DispatchLambda dispatchLambda = new DispatchLambda(11, translationsOnboardingDialogFragment);
                        composer4.e0(dispatchLambda);
                        obj8 = dispatchLambda;
                    }
                    Function0 function02 = (Function0) obj8;
                    composer4.r(false);
                    AttachmentOpener.open(function1, null, function02, composer4, 0);
                }
                return Unit.INSTANCE;
            case 4:
                U.p_2 composer5 = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.A()) {
                    composer5.P();
                } else {
                    // Plain text with all defaults; mask 131070 marks every optional parameter as
                    // defaulted.
                    N.C1_2.b(((TextHolder) obj3).text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                U.p_2 composer6 = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.A()) {
                    composer6.P();
                } else {
                    ((Function2) obj3).invoke(composer6, num);
                }
                return Unit.INSTANCE;
        }
    }
}
