package material;

/**
 * Three spacing sizes in dp, kept in the order app.theme.SpacingTokens passes them (small, large,
 * medium: 8, 24 and 16 dp for its default spacing).
 */
public final class SpacingValues {
    public final float small;
    public final float large;
    public final float medium;

    public SpacingValues(float small, float large, float medium) {
        this.small = small;
        this.large = large;
        this.medium = medium;
    }
}
