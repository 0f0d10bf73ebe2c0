package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for a toolbar over a list inside a CoordinatorLayout.
 */
public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final CoordinatorLayout coordinatorView;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbarView;

    /**
     * The caller picks the variant; every value gives the same root.
     */
    public ToolbarListBinding(CoordinatorLayout coordinatorView, RecyclerView recyclerView, MaterialToolbar toolbarView, int variant) {
        this.variant = variant;
        this.coordinatorView = coordinatorView;
        this.recyclerView = recyclerView;
        this.toolbarView = toolbarView;
    }

    @Override
    public final View getRoot() {
        // All three branches return coordinatorView, so the variant does not change the root.
        switch (this.variant) {
            case 0:
                return coordinatorView;
            case 1:
                return coordinatorView;
            default:
                return coordinatorView;
        }
    }
}
