package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.serialization.BooleanExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a settings item row. Both variants do the same thing, so variant only tells
 * the instances apart.
 */
public final class ComposableRetryFunction implements Function2 {
    public final int variant;
    public final SettingsItem item;
    public final Function1 onAction;
    public final Function0 onRetry;
    public final int changedFlags;

    public ComposableRetryFunction(SettingsItem settingsItem, Function1 function1, Function0 function0, int i10, int i11) {
        this.variant = i11;
        this.item = settingsItem;
        this.onAction = function1;
        this.onRetry = function0;
        this.changedFlags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.variant;
        int i11 = this.changedFlags;
        SettingsItem settingsItem = this.item;
        Function1 function1 = this.onAction;
        Function0 function0 = this.onRetry;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i10) {
            case 0:
                // Bit 0 is set so the restarted call does not skip. For example, captured flags 6
                // become 7 before Q is applied.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i11 | 1);
                BooleanExtKt.renderSettingsItem(settingsItem, function1, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i11 | 1);
                BooleanExtKt.renderSettingsItem(settingsItem, function1, function0, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
