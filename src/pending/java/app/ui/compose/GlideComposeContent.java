/*
 * Restarts a composable call with the arguments captured at construction. When the composer
 * invokes it with a Composer and an Integer, it ORs bit 0 into the captured flags and passes the
 * result through updateChangedFlags. It then calls renderSheet for variants 0 and 1, or
 * com.bumptech.glide.c_2.b for any other variant. No field is ever reassigned, so it can be
 * invoked repeatedly.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import android.support.v4.media.session.b_2;
import app.serialization.BooleanExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for sheet content. Variants 0 and 1 render the same sheet; any other value uses
 * the Glide composable with the same arguments.
 */
public final class GlideComposeContent implements Function2 {
    public final int variant;
    public final b_2 target;
    public final Modifier modifier;
    public final Function1 callback;
    /**
     * Set once; each invocation ORs bit 0 into a local copy, so repeated restarts all start from
     * the same value.
     */
    public final int changedFlags;

    /**
     * The fourth argument is the changed flags and the fifth the variant, the reverse of the field
     * order above.
     */
    public GlideComposeContent(b_2 target, Modifier modifier, Function1 function1, int i10, int i11) {
        this.variant = i11;
        this.target = target;
        this.modifier = modifier;
        this.callback = function1;
        this.changedFlags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.variant;
        int i11 = this.changedFlags;
        Modifier modifier = this.modifier;
        Function1 function1 = this.callback;
        b_2 target = this.target;
        switch (i10) {
            case 0:
                // The second argument is cast and null-checked but its value is unused; anything
                // other than a non-null Integer throws.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 set so the restart recomposes instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i11 | 1);
                BooleanExtKt.renderSheet(target, modifier, function1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same as case 0: captured flags 4 become 5 here before updateChangedFlags adjusts
                // them.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i11 | 1);
                BooleanExtKt.renderSheet(target, modifier, function1, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i11 | 1);
                // Takes the same target, modifier and callback as renderSheet, so every variant
                // shares one constructor.
                com.bumptech.glide.c_2.b(target, modifier, function1, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
