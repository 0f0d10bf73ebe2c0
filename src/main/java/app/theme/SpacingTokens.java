package app.theme;

import androidx.compose.ui.unit.DpKt;

import material.SpacingValues;

public abstract class SpacingTokens {
    /**
     * One shared instance built at class load. The three sizes are passed by position, so their
     * order matters.
     */
    public static final SpacingValues defaultSpacing = new SpacingValues(DpKt.getDp(8),DpKt.getDp(24),DpKt.getDp(16));
}
