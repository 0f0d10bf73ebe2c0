/*
 * Holds the class streams screen's views as public final fields, set once by the constructor in
 * its parameter order. getRoot returns the coordinator layout, and getChip and getRecyclerView
 * return the badge pill and the stream list under other names. No view is looked up here, so
 * nothing checks that an argument is non-null or is the right view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the class streams screen. The fragment finds the views itself and passes them in
 * layout-id order.
 */
public final class FragmentStreamsBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout rootView;
    public final Chip badgePill;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final PermissionEmbedded permissionEmbedded;
    public final WaitProgress waitProgress;
    public final RecyclerView rvStreamsList;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final TextView txtEmptyResults;
    public final MaterialTextView materialTextView;
    public final MaterialTextView secondMaterialTextView;
    public final WaitListProgress wlpProgressList;

    /**
     * Parameters of one type, such as the two MaterialTextViews, can be swapped without a compile
     * error, so the caller's order decides which view each field holds.
     */
    public FragmentStreamsBinding(CoordinatorLayout rootView, Chip badgePill, ImageView imageView, LinearLayout linearLayout, PermissionEmbedded permissionEmbedded, WaitProgress waitProgress, RecyclerView rvStreamsList, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, TextView txtEmptyResults, MaterialTextView materialTextView, MaterialTextView secondMaterialTextView, WaitListProgress wlpProgressList) {
        this.rootView = rootView;
        this.badgePill = badgePill;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.permissionEmbedded = permissionEmbedded;
        this.waitProgress = waitProgress;
        this.rvStreamsList = rvStreamsList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.txtEmptyResults = txtEmptyResults;
        this.materialTextView = materialTextView;
        this.secondMaterialTextView = secondMaterialTextView;
        this.wlpProgressList = wlpProgressList;
    }

    // The fragment names the pill and the list by their kind.
    public Chip getChip() {
        // Returns the same object as badgePill, so either name reaches the same chip.
        return badgePill;
    }

    public RecyclerView getRecyclerView() {
        // The same list as rvStreamsList.
        return rvStreamsList;
    }

    @Override
    public View getRoot() {
        // The binding's root is the CoordinatorLayout passed as the first argument.
        return rootView;
    }
}
