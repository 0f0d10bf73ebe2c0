package app.ui.theme;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The app's compose theme: material3's theme with its default color scheme, shapes and
 * typography around the content.
 */
public final class ThemeWrapper {
    private ThemeWrapper() {
    }

    public static void wrapTheme(Function2 content, Composer composer, int changed) {
        // The content's changed bits move from parameter 0 here to parameter 3 of MaterialTheme;
        // the default mask 7 takes the theme's color scheme, shapes and typography.
        MaterialThemeKt.MaterialTheme(null, null, null, content, composer, (changed & 1) | ((changed & 14) << 9), 7);
    }
}
