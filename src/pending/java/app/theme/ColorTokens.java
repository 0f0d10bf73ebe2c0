package app.theme;

import secondaryMenuIds.ColorUtils;

/**
 * Each literal is 0xAARRGGBB with full alpha, converted once at class load into the long that
 * ColorUtils.color returns.
 */
public abstract class ColorTokens {
    public static final long primaryColor = ColorUtils.color(0xFF5525FFL);
    public static final long secondaryColor = ColorUtils.color(0xFF333333L);
    public static final long tertiaryColor = ColorUtils.color(0xFF212121L);
    public static final long surfaceColor = ColorUtils.color(0xFFCC314BL);
    public static final long errorColor = ColorUtils.color(0xFF515151L);
}
