package app.view.effects;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

/**
 * Rounds the clip outline of the button. Kind 0 scales the radius with the shorter side, and any
 * other kind uses button.K as a fixed radius.
 */
public final class MotionButtonOutline extends ViewOutlineProvider {
    public final int kind;
    public final MotionButton button;

    public MotionButtonOutline(MotionButton motionButton, int n) {
        super();
        this.kind = n;
        this.button = motionButton;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0: {
                MotionButton button = this.button;
                int n = button.getWidth();
                int n2 = button.getHeight();
                // Size is read on every call. For example, 100x40 with J at 1 gives a radius of
                // 20.
                outline.setRoundRect(0, 0, n, n2, Math.min(n, n2) * button.getRoundPercent() / 2.0f);
                return;
            }
            default: {
                MotionButton button = this.button;
                outline.setRoundRect(0, 0, button.getWidth(), button.getHeight(), button.getRound());
                return;
            }
        }
    }
}
