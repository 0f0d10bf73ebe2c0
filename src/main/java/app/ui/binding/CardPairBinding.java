package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for a layout with two cards; every variant shares the same root.
 */
public final class CardPairBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final MaterialCardView secondCard;
    public final MaterialCardView firstCard;

    /**
     * The variant is supplied by the caller but does not change which view is the root.
     */
    public CardPairBinding(ConstraintLayout rootLayout, MaterialCardView firstCard, MaterialCardView secondCard, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootLayout, so every variant value gives the same root.
        switch (this.variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
