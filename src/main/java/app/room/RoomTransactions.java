package app.room;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.reflect.Method;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The navigation button of a compose screen's top bar: a back arrow, or a close cross when
 * close is set. A null modifier means none; the description is read out by accessibility.
 */
public final class RoomTransactions {
    private static Method icon;

    private RoomTransactions() {
    }

    public static void runTransaction(Function0 onClick, Modifier modifier, boolean close, String contentDescription, Composer composer, int changed) {
        ImageVector vector = close ? CloseKt.getClose(Icons.Filled.INSTANCE) : ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
        Function2<Composer, Integer, Unit> content = (iconComposer, iconChanged) -> {
            icon(vector, contentDescription, iconComposer);
            return Unit.INSTANCE;
        };
        // Defaults (mask 28) for enabled, colors and interaction source.
        IconButtonKt.IconButton(onClick, modifier == null ? Modifier.Companion : modifier, true, null, null, content, composer, 0, 28);
    }

    // material3 Icon(ImageVector, ...) is compiled under a mangled name (its tint is a value class),
    // so it is called by that name; defaults (mask 12) for modifier and tint.
    private static void icon(ImageVector vector, String contentDescription, Composer composer) {
        try {
            if (icon == null) {
                icon = Class.forName("androidx.compose.material3.IconKt").getMethod("Icon-ww6aTOc", ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class);
            }
            icon.invoke(null, vector, contentDescription, null, 0L, composer, 0, 12);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
