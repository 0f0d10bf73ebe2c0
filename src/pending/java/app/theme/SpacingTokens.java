package app.theme;

import dimensions.DimensionUtils;

import material.SpacingValues;

public abstract class SpacingTokens {
    /**
     * One shared instance built at class load. The three sizes are passed by position, so their
     * order matters.
     */
    public static final SpacingValues defaultSpacing = new SpacingValues(DimensionUtils.of(8),DimensionUtils.of(24),DimensionUtils.of(16));
}
