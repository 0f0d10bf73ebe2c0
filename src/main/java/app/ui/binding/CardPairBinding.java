package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;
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

    /**
     * Inflates bottom_sheet_message_failed, the failed-message sheet: the delete card first, the
     * resend card second.
     */
    public static CardPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_message_failed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.deleteMessageCard;
        MaterialCardView firstCard = ViewBindings.findChildViewById(view, id);
        if (firstCard != null) {
            id = R.id.resendMessageCard;
            MaterialCardView secondCard = ViewBindings.findChildViewById(view, id);
            if (secondCard != null) {
                return new CardPairBinding((ConstraintLayout) view, firstCard, secondCard, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
