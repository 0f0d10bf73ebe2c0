/*
 * Inflates the messages bottom sheet layout and passes its root, the card and the fragment
 * container, found by id, to the constructor. Lookups are unchecked, so a missing id leaves that
 * field null, while a view of another class throws ClassCastException at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the notification center's messages bottom sheet: a card holding the chat nav host.
 */
public final class NotificationCenterMessagesSheetBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cardView;
    public final FragmentContainerView container;

    public NotificationCenterMessagesSheetBinding(ConstraintLayout rootView, MaterialCardView cardView, FragmentContainerView container) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
    }

    public static NotificationCenterMessagesSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_notification_center_messages, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new NotificationCenterMessagesSheetBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.card_view),
                root.findViewById(R.id.container));
    }

    /**
     * Narrows the return type to the root's ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
