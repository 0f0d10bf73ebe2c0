package app.ui.compose;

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
        U.p_2 composer = (U.p_2) obj;
        Integer num = (Integer) obj2;
        switch (i10) {
            case 0:
                num.intValue();
                SettingsItem settingsItem = (SettingsItem) this.content;
                // Bit 0 forces recomposition on restart; the other captured flags are passed on
                // through Q.
                int updateChangedFlags = U.d_2.Q(this.changedFlags | 1);
                BooleanExtKt.renderSettingsRow(settingsItem, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                c0.a_2 composableLambda = (c0.a_2) this.content;
                int updateChangedFlags2 = U.d_2.Q(this.changedFlags | 1);
                // Here content must be a composable lambda. Passing a SettingsItem with a non-zero
                // variant fails the cast above.
                ThemeWrapper.wrapTheme(composableLambda, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
