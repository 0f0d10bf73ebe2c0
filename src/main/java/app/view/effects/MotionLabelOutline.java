package app.view.effects;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

/**
 * Rounds the clip outline of the label. Kind 0 scales the radius with the shorter side, and any
 * other kind uses label.M as a fixed radius.
 */
public final class MotionLabelOutline extends ViewOutlineProvider {
    public final int kind;
    public final MotionLabel label;

    public MotionLabelOutline(MotionLabel motionLabel, int n) {
        super();
        this.kind = n;
        this.label = motionLabel;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0: {
                MotionLabel label = this.label;
                int n = label.getWidth();
                int n2 = label.getHeight();
                // Size is read on every call. For example, 100x40 with L at 1 gives a radius of
                // 20.
                outline.setRoundRect(0, 0, n, n2, Math.min(n, n2) * label.getRoundPercent() / 2.0f);
                return;
            }
            default: {
                MotionLabel label = this.label;
                outline.setRoundRect(0, 0, label.getWidth(), label.getHeight(), label.getRound());
                return;
            }
        }
    }
}
