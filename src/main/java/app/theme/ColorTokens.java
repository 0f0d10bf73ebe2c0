package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Each literal is 0xAARRGGBB with full alpha, converted once at class load into the long that
 * ColorUtils.color returns.
 */
public abstract class ColorTokens {
    public static final long primaryColor = ColorKt.Color(0xFF5525FFL);
    public static final long secondaryColor = ColorKt.Color(0xFF333333L);
    public static final long tertiaryColor = ColorKt.Color(0xFF212121L);
    public static final long surfaceColor = ColorKt.Color(0xFFCC314BL);
    public static final long errorColor = ColorKt.Color(0xFF515151L);
}
