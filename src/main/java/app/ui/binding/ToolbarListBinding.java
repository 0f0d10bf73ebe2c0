package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;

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

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarListBinding bind(View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.toolbarView;
            MaterialToolbar toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                return new ToolbarListBinding((CoordinatorLayout) view, recyclerView, toolbarView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
