package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import app.chat.messages.DispatchLambda;
import app.chat.messages.FragmentResultHandler;
import app.serialization.BooleanExtKt;
import app.ui.theme.ThemeWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One class for four compose content lambdas, chosen by variant. Variants 1 and 3 wrap variants 0
 * and 2 in the theme.
 */
public final class ComposeViewContent implements Function2 {
    public final int variant;
    public final ComposeView view;

    public ComposeViewContent(ComposeView composeView, int i10) {
        this.variant = i10;
        this.view = composeView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.variant;
        ComposeView composeView = this.view;
        switch (i10) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed flags equal 2 when nothing changed; if the
                // composer also allows skipping, the body is skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This group brackets the remembered callback; it must be closed by r(false)
                    // below so the group stack stays balanced.
                    composer.startReplaceGroup(1638419531);
                    boolean changed = composer.changedInstance(composeView);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is rebuilt only when the view instance changes or nothing has
                    // been remembered yet, so recompositions reuse the same lambda.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DispatchLambda(5, composeView);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    BooleanExtKt.renderContent(null, function0, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Themed wrapper around variant 0 for this same view; the constant key
                    // identifies the lambda across recompositions.
                    ThemeWrapper.wrapTheme(ComposableLambdaKt.rememberComposableLambda(-1598428930, true, new ComposeViewContent(composeView, 0), composer2, 54), composer2, 6);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    composer3.startReplaceGroup(-1141788039);
                    // Keyed on the view so a new view gets a new result handler, not the old one.
                    boolean changed2 = composer3.changedInstance(composeView);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new FragmentResultHandler(4, composeView);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Function2 function2 = (Function2) rememberedValue2;
                    composer3.endReplaceGroup();
                    android.support.v4.media.session.b_2.b(null, function2, composer3, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Themed wrapper around variant 2; its key differs from variant 1's so the two
                    // lambdas do not collide.
                    ThemeWrapper.wrapTheme(ComposableLambdaKt.rememberComposableLambda(-1108461805, true, new ComposeViewContent(composeView, 2), composer4, 54), composer4, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
