package app.view.effects;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

/**
 * Rounds the clip outline of the button. Kind 0 scales the radius with the shorter side, and any
 * other kind uses button.M as a fixed radius.
 */
public final class ImageFilterButtonOutline extends ViewOutlineProvider {
    public final int kind;
    public final ImageFilterButton button;

    public ImageFilterButtonOutline(ImageFilterButton imageFilterButton, int n) {
        super();
        this.kind = n;
        this.button = imageFilterButton;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0: {
                ImageFilterButton button = this.button;
                int n = button.getWidth();
                int n2 = button.getHeight();
                // Size is read on every call, so the outline follows resizes. For example, 100x40
                // with L at 1 gives a radius of 20.
                outline.setRoundRect(0, 0, n, n2, Math.min(n, n2) * button.getRoundPercent() / 2.0f);
                return;
            }
            default: {
                ImageFilterButton button = this.button;
                outline.setRoundRect(0, 0, button.getWidth(), button.getHeight(), button.getRound());
                return;
            }
        }
    }
}
