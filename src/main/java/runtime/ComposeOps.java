package runtime;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** The runtime calls the inlined composables make, with the composer passed as compiled code does. */
public final class ComposeOps {
    private ComposeOps() {
    }

    public static void launchEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** Writes the value to the current node when it is inserted or differs from the remembered one. */
    public static void applyUpdate(Function2 block, Composer composer, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
