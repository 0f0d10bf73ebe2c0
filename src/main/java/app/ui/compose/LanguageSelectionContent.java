package app.ui.compose;

import U.O0_2;
import U.S0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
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
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows the item title with the theme text style taken from the composition
                    // local; the trailing ints are the default and changed masks for the many
                    // defaulted parameters.
                    N.C1_2.b(((SettingsItem) obj3).title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, ((androidx.compose.material3.Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodyLarge(), composer, 0, 3120, 55294);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceGroup(633887564);
                    Function0 onClick = (Function0) obj3;
                    // Compared by equality, not identity, so an equal click lambda keeps the
                    // remembered wrapper.
                    boolean changed = composer2.changed(onClick);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NullaryWrapperAction(onClick, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    RoomTransactions.runTransaction(function0, null, false, null, composer2, 0);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) obj3;
                    // The view model is read on every recomposition; its state flow is then
                    // collected into compose state below.
                    StateFlow state = ((SingleOptionQuestion) languageSelectionFragment.viewModelDelegate.getValue()).state();
                    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                    Object value = state.getValue();
                    boolean changed2 = composer3.changedInstance(emptyContext) | composer3.changedInstance(state);
                    Object rememberedValue2 = composer3.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed2 || rememberedValue2 == empty) {
                        // The collector is rebuilt only when the context or the flow instance
                        // changes.
                        rememberedValue2 = new S0_2(emptyContext, state, null);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Function2 collector = (Function2) rememberedValue2;
                    Object rememberedValue3 = composer3.rememberedValue();
                    // Created once with the current flow value, so the first frame shows real data
                    // before the collector runs.
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    MutableState mutableState = (MutableState) rememberedValue3;
                    boolean changed3 = composer3.changedInstance(collector);
                    Object rememberedValue4 = composer3.rememberedValue();
                    if (changed3 || rememberedValue4 == empty) {
                        // The effect is rebuilt when the collector changes, so it writes into the
                        // same mutable state.
                        rememberedValue4 = new O0_2(collector, mutableState, null);
                        composer3.updateRememberedValue(rememberedValue4);
                    }
                    // Runs the collection as an effect keyed on the flow and context; a change to
                    // either restarts it.
                    EffectsKt.LaunchedEffect(state, emptyContext, (Function2) rememberedValue4, composer3, 0);
                    // The body reads mutableState, so later flow values recompose only the themed
                    // content.
                    ThemeWrapper.wrapTheme(ComposableLambdaKt.rememberComposableLambda(-1295495874, true, new LanguageSelectionBody(1, mutableState, languageSelectionFragment), composer3, 54), composer3, 6);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Two separate groups, each closed by r(false), keep one remembered callback
                    // apiece so their slots do not shift.
                    composer4.startReplaceGroup(475830842);
                    TranslationsOnboardingDialogFragment translationsOnboardingDialogFragment = (TranslationsOnboardingDialogFragment) obj3;
                    boolean changed4 = composer4.changedInstance(translationsOnboardingDialogFragment);
                    Object rememberedValue5 = composer4.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    Object obj7 = rememberedValue5;
                    // Both callbacks are keyed on the dialog fragment, so a new fragment gets new
                    // callbacks that point to it.
                    if (changed4 || rememberedValue5 == empty2) {
                        SwitchedCallback switchedCallback = new SwitchedCallback(10, translationsOnboardingDialogFragment);
                        composer4.updateRememberedValue(switchedCallback);
                        obj7 = switchedCallback;
                    }
                    Function1 function1 = (Function1) obj7;
                    composer4.endReplaceGroup();
                    composer4.startReplaceGroup(475826113);
                    boolean changed5 = composer4.changedInstance(translationsOnboardingDialogFragment);
                    Object rememberedValue6 = composer4.rememberedValue();
                    Object obj8 = rememberedValue6;
                    if (changed5 || rememberedValue6 == empty2) {
                        DispatchLambda dispatchLambda = new DispatchLambda(11, translationsOnboardingDialogFragment);
                        composer4.updateRememberedValue(dispatchLambda);
                        obj8 = dispatchLambda;
                    }
                    Function0 function02 = (Function0) obj8;
                    composer4.endReplaceGroup();
                    AttachmentOpener.open(function1, null, function02, composer4, 0);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Plain text with all defaults; mask 131070 marks every optional parameter as
                    // defaulted.
                    N.C1_2.b(((TextHolder) obj3).text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    ((Function2) obj3).invoke(composer6, num);
                }
                return Unit.INSTANCE;
        }
    }
}
