package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.serialization.BooleanExtKt;
import app.ui.theme.ThemeWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda. Variant 0 re-renders a settings row; any other value re-applies the theme to a
 * stored composable lambda.
 */
public final class ComposeWrapperFunction implements Function2 {
    public final int variant;
    public final Object content;
    public final int changedFlags;

    public ComposeWrapperFunction(int i10, int i11, Object obj) {
        this.variant = i11;
        this.content = obj;
        this.changedFlags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i10) {
            case 0:
                num.intValue();
                SettingsItem settingsItem = (SettingsItem) this.content;
                // Bit 0 forces recomposition on restart; the other captured flags are passed on
                // through Q.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BooleanExtKt.renderSettingsRow(settingsItem, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here content must be a composable lambda. Passing a SettingsItem with a non-zero
                // variant fails the cast above.
                ThemeWrapper.wrapTheme(composableLambda, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
