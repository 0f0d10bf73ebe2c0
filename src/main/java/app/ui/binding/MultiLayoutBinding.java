package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.OtpView;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * One binding class serving eight layouts; variant records which constructor filled the fields, so
 * field types differ per variant.
 */
public final class MultiLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Ranges 0 to 7 and decides which field getRoot returns.
     */
    public final int variant;
    public final ViewGroup rootView;
    public final View extraView;
    public final View actionView;
    /**
     * Typed Object because variants store a Chronometer, a RecyclerView, a TextInputLayout, a
     * SectionBinding and others here.
     */
    public final Object detailsView;
    public final View buttonView;
    public final View headerView;
    public final View footerView;
    /**
     * Typed Object because variants store a TextView, CardView, SectionBinding, ConstraintLayout
     * or ScrollView here.
     */
    public final Object labelView;
    public final View groupView;
    public final View contentLayout;
    public final View titleView;

    /**
     * Variant 2; the image button argument is not stored in any field.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, ToggleButton buttonView, ToggleButton headerView, LinearLayout contentLayout, Chronometer detailsView, SeekBar groupView, TextView labelView, Space footerView, AppCompatImageButton imageButton, MaterialButton actionView, MaterialTextView titleView, MaterialButton extraView) {
        this.variant = 2;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.detailsView = detailsView;
        this.groupView = groupView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.extraView = extraView;
    }

    /**
     * Variant 1, whose root is the ConstraintLayout.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, CardView labelView, CardView footerView, CardView buttonView, RecyclerView detailsView, RecyclerView groupView, SwitchMaterial headerView, MaterialToolbar titleView, TextView contentLayout, TextView actionView, TextView extraView) {
        this.variant = 1;
        this.rootView = rootView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.buttonView = buttonView;
        this.detailsView = detailsView;
        this.groupView = groupView;
        this.headerView = headerView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.actionView = actionView;
        this.extraView = extraView;
    }

    /**
     * Variant 0, whose root is the ConstraintLayout.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, ImageView buttonView, ImageView headerView, ImageView contentLayout, RecyclerView detailsView, RecyclerView groupView, CardView labelView, CardView footerView, TimeAgo actionView, MaterialToolbar titleView, AppCompatTextView extraView) {
        this.variant = 0;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.detailsView = detailsView;
        this.groupView = groupView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.extraView = extraView;
    }

    /**
     * Variant 7; getRoot reaches it through the default branch.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, MaterialButton buttonView, ConstraintLayout headerView, TextView contentLayout, TextInputLayout detailsView, TextInputEditText groupView, AppCompatTextView extraView, SectionBinding labelView, View footerView, TextView actionView, TextView titleView) {
        this.variant = 7;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.detailsView = detailsView;
        this.groupView = groupView;
        this.extraView = extraView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.titleView = titleView;
    }

    /**
     * Variant 6, whose root is the ConstraintLayout.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, ConstraintLayout buttonView, TextInputLayout headerView, TextInputEditText contentLayout, AppCompatTextView extraView, SectionBinding detailsView, View groupView, TextInputLayout labelView, TextInputEditText footerView, TextView actionView, TextView titleView) {
        this.variant = 6;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.extraView = extraView;
        this.detailsView = detailsView;
        this.groupView = groupView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.titleView = titleView;
    }

    /**
     * Variant 5, whose root is the ConstraintLayout.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, ConstraintLayout headerView, AppCompatImageButton contentLayout, Button detailsView, MaterialButton groupView, ConstraintLayout labelView, TextInputEditText footerView, ImageView buttonView, OtpView actionView, MaterialButton titleView, ConstraintLayout extraView) {
        this.variant = 5;
        this.rootView = rootView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.detailsView = detailsView;
        this.groupView = groupView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.buttonView = buttonView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.extraView = extraView;
    }

    /**
     * Variant 3; the ScrollView goes in contentLayout and is the root, while rootView holds an
     * inner ConstraintLayout.
     */
    public MultiLayoutBinding(ScrollView contentLayout, ConstraintLayout rootView, FrameLayout detailsView, ImageView buttonView, ImageView headerView, ConstraintLayout groupView, ScrollView labelView, TextView footerView, TextView actionView, TextView titleView, WebView extraView) {
        this.variant = 3;
        this.contentLayout = contentLayout;
        this.rootView = rootView;
        this.detailsView = detailsView;
        this.buttonView = buttonView;
        this.headerView = headerView;
        this.groupView = groupView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.extraView = extraView;
    }

    /**
     * Variant 4, whose root is a MaterialCardView rather than a ConstraintLayout.
     */
    public MultiLayoutBinding(MaterialCardView rootView, Chip buttonView, Chip headerView, AppCompatImageView contentLayout, TextView detailsView, TextView groupView, View labelView, TextView footerView, TextView titleView, TimeAgo actionView, View extraView) {
        this.variant = 4;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.detailsView = detailsView;
        this.groupView = groupView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.extraView = extraView;
    }

    /**
     * Inflates the thread details screen, whose views fill variant 0.
     */
    public static MultiLayoutBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.branelor.chat.R.layout.fragment_messages_thread_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MultiLayoutBinding(
                (ConstraintLayout) root,
                (ImageView) root.findViewById(com.branelor.chat.R.id.threadDetailsSeenArrow),
                (ImageView) root.findViewById(com.branelor.chat.R.id.threadDetailsSentArrow),
                (ImageView) root.findViewById(com.branelor.chat.R.id.threadDetailsAttachmentIcon),
                (RecyclerView) root.findViewById(com.branelor.chat.R.id.threadDetailsSeenList),
                (RecyclerView) root.findViewById(com.branelor.chat.R.id.threadDetailsSentList),
                (CardView) root.findViewById(com.branelor.chat.R.id.threadDetailsSeenCard),
                (CardView) root.findViewById(com.branelor.chat.R.id.threadDetailsSentCard),
                (TimeAgo) root.findViewById(com.branelor.chat.R.id.threadDetailsTimeAgo),
                (MaterialToolbar) root.findViewById(com.branelor.chat.R.id.threadDetailsToolbar),
                (AppCompatTextView) root.findViewById(com.branelor.chat.R.id.threadDetailsMessage));
    }

    @Override
    public final View getRoot() {
        // Each cast must match the type stored by that variant's constructor, or a
        // ClassCastException follows.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                // Variant 3 is the only one whose root comes from contentLayout.
                return (ScrollView) contentLayout;
            case 4:
                return (MaterialCardView) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            default:
                // Any variant not listed, in practice 7, lands here.
                return (ConstraintLayout) rootView;
        }
    }
}
