package app.view.effects;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * Rounds the clip outline of the image. Kind 0 scales the radius with the shorter side, and any
 * other kind uses imageView.P as a fixed radius.
 */
public final class ImageFilterViewOutline extends ViewOutlineProvider {
    public final int kind;
    public final ImageFilterView imageView;

    public ImageFilterViewOutline(ImageFilterView imageFilterView, int n) {
        super();
        this.kind = n;
        this.imageView = imageFilterView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0: {
                ImageFilterView imageView = this.imageView;
                int n = imageView.getWidth();
                int n2 = imageView.getHeight();
                // Size is read on every call, so the outline follows resizes. For example, 100x40
                // with O at 1 gives a radius of 20.
                outline.setRoundRect(0, 0, n, n2, Math.min(n, n2) * imageView.getRoundPercent() / 2.0f);
                return;
            }
            default: {
                ImageFilterView imageView = this.imageView;
                outline.setRoundRect(0, 0, imageView.getWidth(), imageView.getHeight(), imageView.getRound());
                return;
            }
        }
    }
}
