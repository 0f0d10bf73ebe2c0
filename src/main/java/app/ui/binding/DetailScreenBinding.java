package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding shared by three detail layouts; variant chooses which field holds the root.
 */
public final class DetailScreenBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    /**
     * Holds the root in variants 0 and 1 but an inner ConstraintLayout in variant 2.
     */
    public final ViewGroup rootLayout;
    /**
     * In variant 2 this holds the CoordinatorLayout that serves as the root.
     */
    public final View buttonView;
    public final View detailsView;
    public final View metaOne;
    public final TextView labelView;
    public final ImageView footerView;
    public final View contentLayout;
    public final View groupView;
    public final View titleView;
    public final View labelTwo;
    public final View bodyView;
    public final View metaThree;
    public final RecyclerView recyclerView;
    public final TextView metaTwo;
    public final MaterialTextView headerView;
    public final TextView lastView;

    /**
     * Variant 0, rooted at a ConstraintLayout.
     */
    public DetailScreenBinding(ConstraintLayout rootLayout, MaterialButton buttonView, AppCompatTextView detailsView, View metaOne, TextView labelView, ImageView footerView, CardView contentLayout, ImageView groupView, ImageView titleView, ImageView labelTwo, AppCompatTextView bodyView, CardView metaThree, RecyclerView recyclerView, TimeAgo metaTwo, MaterialTextView headerView, TextView lastView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.buttonView = buttonView;
        this.detailsView = detailsView;
        this.metaOne = metaOne;
        this.labelView = labelView;
        this.footerView = footerView;
        this.contentLayout = contentLayout;
        this.groupView = groupView;
        this.titleView = titleView;
        this.labelTwo = labelTwo;
        this.bodyView = bodyView;
        this.metaThree = metaThree;
        this.recyclerView = recyclerView;
        this.metaTwo = metaTwo;
        this.headerView = headerView;
        this.lastView = lastView;
    }

    /**
     * Variant 1, rooted at a MaterialCardView.
     */
    public DetailScreenBinding(MaterialCardView rootLayout, ExpandableAttachmentList detailsView, RecyclerView recyclerView, LinearLayout bodyView, MaterialButton buttonView, MaterialButton metaOne, MaterialButton titleView, Chip labelTwo, ImageView footerView, ImageView groupView, MaterialTextView headerView, TextView labelView, ExpandableTextView contentLayout, MaterialTextView metaThree, TextView lastView, TextView metaTwo) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.detailsView = detailsView;
        this.recyclerView = recyclerView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.metaOne = metaOne;
        this.titleView = titleView;
        this.labelTwo = labelTwo;
        this.footerView = footerView;
        this.groupView = groupView;
        this.headerView = headerView;
        this.labelView = labelView;
        this.contentLayout = contentLayout;
        this.metaThree = metaThree;
        this.lastView = lastView;
        this.metaTwo = metaTwo;
    }

    /**
     * Variant 2; the CoordinatorLayout passed as buttonView is the root.
     */
    public DetailScreenBinding(CoordinatorLayout buttonView, AppCompatButton detailsView, ConstraintLayout rootLayout, ImageView footerView, NestedScrollView bodyView, RecyclerView recyclerView, SwipeRefreshLayout groupView, MaterialToolbar titleView, TextView labelView, TextView lastView, TextView labelTwo, TextView contentLayout, TextView metaThree, TextView metaTwo, MaterialTextView headerView, View metaOne) {
        this.variant = 2;
        this.buttonView = buttonView;
        this.detailsView = detailsView;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.recyclerView = recyclerView;
        this.groupView = groupView;
        this.titleView = titleView;
        this.labelView = labelView;
        this.lastView = lastView;
        this.labelTwo = labelTwo;
        this.contentLayout = contentLayout;
        this.metaThree = metaThree;
        this.metaTwo = metaTwo;
        this.headerView = headerView;
        this.metaOne = metaOne;
    }

    @Override
    public final View getRoot() {
        // Each cast must match the type its variant stored, or a ClassCastException follows.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) rootLayout;
            case 1:
                return (MaterialCardView) rootLayout;
            default:
                // Reached for variant 2 and any other unlisted value; only variant 2 puts a
                // CoordinatorLayout in buttonView.
                return (CoordinatorLayout) buttonView;
        }
    }

    // Variant 2 is the dining screen; its views under their layout ids, in the order the
    // constructor takes them (alphabetical by id).
    public MaterialToolbar getToolbarView() {
        return (MaterialToolbar) titleView;
    }

    public ConstraintLayout getClDiningFragmentDetails() {
        return (ConstraintLayout) rootLayout;
    }

    public NestedScrollView getNsvDining() {
        return (NestedScrollView) bodyView;
    }

    public RecyclerView getRvDiningFragment() {
        return recyclerView;
    }

    public TextView getTvDiningFragmentBreakfast() {
        return labelView;
    }

    public TextView getTvDiningFragmentBreakfastLabel() {
        return lastView;
    }

    public TextView getTvDiningFragmentDinner() {
        return (TextView) labelTwo;
    }

    public TextView getTvDiningFragmentDinnerLabel() {
        return (TextView) contentLayout;
    }

    public TextView getTvDiningFragmentLunch() {
        return (TextView) metaThree;
    }

    public TextView getTvDiningFragmentLunchLabel() {
        return metaTwo;
    }

    public MaterialTextView getTvDiningFragmentNoPosts() {
        return headerView;
    }

    public View getVerticalSeparator() {
        return metaOne;
    }

    /**
     * Inflates the dining screen (variant 2).
     */
    @androidx.annotation.NonNull
    public static DetailScreenBinding inflateDining(@androidx.annotation.NonNull android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.branelor.app.R.layout.fragment_dining, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new DetailScreenBinding((CoordinatorLayout) view,
                view.findViewById(com.branelor.app.R.id.btnDiningFragmentMenu),
                view.findViewById(com.branelor.app.R.id.clDiningFragmentDetails),
                view.findViewById(com.branelor.app.R.id.ivDiningFragmentImage),
                view.findViewById(com.branelor.app.R.id.nsvDining),
                view.findViewById(com.branelor.app.R.id.rvDiningFragment),
                view.findViewById(com.branelor.app.R.id.swipeRefreshLayout),
                view.findViewById(com.branelor.app.R.id.toolbar),
                view.findViewById(com.branelor.app.R.id.tvDiningFragmentBreakfast),
                view.findViewById(com.branelor.app.R.id.tvDiningFragmentBreakfastLabel),
                view.findViewById(com.branelor.app.R.id.tvDiningFragmentDinner),
                view.findViewById(com.branelor.app.R.id.tvDiningFragmentDinnerLabel),
                view.findViewById(com.branelor.app.R.id.tvDiningFragmentLunch),
                view.findViewById(com.branelor.app.R.id.tvDiningFragmentLunchLabel),
                view.findViewById(com.branelor.app.R.id.tvDiningFragmentNoPosts),
                view.findViewById(com.branelor.app.R.id.verticalSeparator));
    }

    /**
     * Inflates a classwork assignment row (variant 1).
     */
    @androidx.annotation.NonNull
    public static DetailScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.branelor.app.R.layout.item_classwork_assignment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new DetailScreenBinding((MaterialCardView) view,
                view.findViewById(com.branelor.app.R.id.attachments),
                view.findViewById(com.branelor.app.R.id.rvImages),
                view.findViewById(com.branelor.app.R.id.attachmentsContainer),
                view.findViewById(com.branelor.app.R.id.btnDownloadAll),
                view.findViewById(com.branelor.app.R.id.btnAddScoreLine),
                view.findViewById(com.branelor.app.R.id.bCollapse),
                view.findViewById(com.branelor.app.R.id.chipReadOnly),
                view.findViewById(com.branelor.app.R.id.ivImage),
                view.findViewById(com.branelor.app.R.id.ivClock),
                view.findViewById(com.branelor.app.R.id.tvTitle),
                view.findViewById(com.branelor.app.R.id.tvPoints),
                view.findViewById(com.branelor.app.R.id.tvInstructions),
                view.findViewById(com.branelor.app.R.id.tvGoogleClassroom),
                view.findViewById(com.branelor.app.R.id.tvDueDate),
                view.findViewById(com.branelor.app.R.id.tvExpandToggle));
    }
}
