package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding pairing a floating action button with its label.
 */
public final class FabLabelBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final FloatingActionButton fabView;
    public final AppCompatTextView labelView;

    /**
     * The label comes before the button here, unlike the field order.
     */
    public FabLabelBinding(ConstraintLayout rootView, AppCompatTextView labelView, FloatingActionButton fabView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.labelView = labelView;
        this.fabView = fabView;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so any variant value works.
        switch (this.variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
