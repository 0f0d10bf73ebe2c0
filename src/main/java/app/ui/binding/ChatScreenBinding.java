package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.chat.ui.header.ChatHeaderTextView;
import com.branelor.chat.ui.senderbox.SenderCenterBox;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding shared by three chat layouts; variant tells which constructor filled the loosely typed
 * fields.
 */
public final class ChatScreenBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView buttonView;
    public final View searchView;
    public final ViewGroup groupView;
    public final View senderView;
    public final View headerView;
    public final View avatarOne;
    public final View avatarTwo;
    /**
     * Holds a ConstraintLayout in variants 0 and 1 but the root MaterialCardView in variant 2.
     */
    public final ViewGroup contentLayout;
    public final View fabView;
    public final View labelView;
    public final RecyclerView listView;
    public final View listTwo;
    public final View buttonTwo;
    public final View toolbarView;
    public final TextView titleView;
    public final View metaOne;
    public final View metaTwo;
    public final View metaThree;
    public final View lastView;

    /**
     * Variant 1; several views are typed only as View.
     */
    public ChatScreenBinding(ConstraintLayout rootView, FloatingActionButton fabView, AppCompatCheckedTextView buttonView, ConstraintLayout contentLayout, FloatingActionButton searchView, RecyclerView listView, RecyclerView listTwo, RecyclerView groupView, AppCompatTextView labelView, AppCompatTextView senderView, AppCompatTextView headerView, AppCompatTextView avatarOne, AppCompatCheckedTextView avatarTwo, View buttonTwo, AppCompatTextView toolbarView, AppCompatTextView titleView, View metaOne, View metaTwo, View metaThree, View lastView) {
        this.variant = 1;
        this.rootView = rootView;
        this.fabView = fabView;
        this.buttonView = buttonView;
        this.contentLayout = contentLayout;
        this.searchView = searchView;
        this.listView = listView;
        this.listTwo = listTwo;
        this.groupView = groupView;
        this.labelView = labelView;
        this.senderView = senderView;
        this.headerView = headerView;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.buttonTwo = buttonTwo;
        this.toolbarView = toolbarView;
        this.titleView = titleView;
        this.metaOne = metaOne;
        this.metaTwo = metaTwo;
        this.metaThree = metaThree;
        this.lastView = lastView;
    }

    /**
     * Variant 2; the card passed as contentLayout is the root, and rootView holds an inner
     * ConstraintLayout.
     */
    public ChatScreenBinding(MaterialCardView contentLayout, ExpandableAttachmentList fabView, RecyclerView listView, LinearLayout groupView, MaterialButton buttonView, MaterialButton searchView, MaterialButton senderView, ConstraintLayout rootView, ImageView avatarOne, ImageView avatarTwo, ImageView headerView, ImageView labelView, TextView titleView, TextView metaOne, MaterialTextView listTwo, TextView metaTwo, ExpandableTextView buttonTwo, MaterialTextView toolbarView, TextView metaThree, ExpandableTextView lastView) {
        this.variant = 2;
        this.contentLayout = contentLayout;
        this.fabView = fabView;
        this.listView = listView;
        this.groupView = groupView;
        this.buttonView = buttonView;
        this.searchView = searchView;
        this.senderView = senderView;
        this.rootView = rootView;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.headerView = headerView;
        this.labelView = labelView;
        this.titleView = titleView;
        this.metaOne = metaOne;
        this.listTwo = listTwo;
        this.metaTwo = metaTwo;
        this.buttonTwo = buttonTwo;
        this.toolbarView = toolbarView;
        this.metaThree = metaThree;
        this.lastView = lastView;
    }

    /**
     * Variant 0, whose root is rootView.
     */
    public ChatScreenBinding(ConstraintLayout rootView, MaterialButton buttonView, MaterialButton searchView, ChipGroup groupView, SenderCenterBox senderView, ChatHeaderTextView headerView, ImageView avatarOne, ImageView avatarTwo, ConstraintLayout contentLayout, ConstraintLayout fabView, AppCompatTextView labelView, RecyclerView listView, RecyclerView listTwo, SearchView buttonTwo, Toolbar toolbarView, TextView titleView, TextView metaOne, TextView metaTwo, TextView metaThree, TextView lastView) {
        this.variant = 0;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.searchView = searchView;
        this.groupView = groupView;
        this.senderView = senderView;
        this.headerView = headerView;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.contentLayout = contentLayout;
        this.fabView = fabView;
        this.labelView = labelView;
        this.listView = listView;
        this.listTwo = listTwo;
        this.buttonTwo = buttonTwo;
        this.toolbarView = toolbarView;
        this.titleView = titleView;
        this.metaOne = metaOne;
        this.metaTwo = metaTwo;
        this.metaThree = metaThree;
        this.lastView = lastView;
    }

    /**
     * Variant 1 is the rooms menu, inflated from fragment_rooms_menu; its views that the screen
     * doesn't bind stay null.
     */
    public static ChatScreenBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rooms_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatScreenBinding bind(View view) {
        return new ChatScreenBinding(
                (ConstraintLayout) view,
                view.<FloatingActionButton>findViewById(R.id.fabRoomsMenuAction),
                view.findViewById(R.id.ctvRoomsMenuAction),
                null,
                view.findViewById(R.id.fabRoomsMenuSelect),
                view.findViewById(R.id.rvRoomsMenuRooms),
                view.findViewById(R.id.rvRoomsMenuSections),
                view.findViewById(R.id.rvRoomsMenuClassSelector),
                null, null, null, null,
                view.findViewById(R.id.ctvRoomsMenuDropdown),
                null,
                view.findViewById(R.id.tvRoomsMenuTitle),
                null, null, null,
                view.findViewById(R.id.vDivider3),
                null);
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 return rootView; anything else returns contentLayout cast to
        // MaterialCardView, which only variant 2 stores.
        switch (this.variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                // Casting fails with ClassCastException if a variant other than 2 ever reaches
                // this branch.
                return (MaterialCardView) contentLayout;
        }
    }
}
