/*
 * Binds the views of an already inflated forms v2 list layout. Only bind is offered; it checks
 * four children in nested ifs and throws for the first one missing. The list is exposed under two
 * names, recyclerView and rvFormsList, both set from the one lookup. school and isTranslated sit
 * in plain fields with a getter and setter each, and setting them only stores the value.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.model.School;
import com.branelor.media.formsv2.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the forms v2 list: toolbar with the search item, the pull-to-refresh list and the
 * empty message. school and isTranslated are the layout's variables.
 */
public final class FormsV2ListBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final TextView formsNoPosts;
    public final RecyclerView recyclerView;
    /** The forms list; the same view as recyclerView. */
    public final RecyclerView rvFormsList;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;

    /**
     * Null until setSchool is called with a school, and null again if it is given null.
     */
    private School school;
    /**
     * False until setIsTranslated is called, by the default for a boolean field.
     */
    private boolean isTranslated;

    private FormsV2ListBinding(@NonNull ConstraintLayout root, @NonNull TextView formsNoPosts, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.formsNoPosts = formsNoPosts;
        this.recyclerView = recyclerView;
        this.rvFormsList = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @Nullable
    public School getSchool() {
        return school;
    }

    public void setSchool(@Nullable School school) {
        this.school = school;
    }

    public boolean getIsTranslated() {
        return isTranslated;
    }

    public void setIsTranslated(boolean isTranslated) {
        this.isTranslated = isTranslated;
    }

    @NonNull
    public static FormsV2ListBinding bind(@NonNull View view) {
        // id follows the child being checked, so the exception names the first one missing.
        int id = R.id.formsNoPosts;
        // findChildViewById searches the view's children and their subtrees, not the view itself.
        // A view that is not a ViewGroup yields null, so bind then throws naming formsNoPosts.
        TextView formsNoPosts = ViewBindings.findChildViewById(view, id);
        if (formsNoPosts != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The cast requires the bound view to be a ConstraintLayout; any other
                        // type throws ClassCastException even when all four children are found.
                        return new FormsV2ListBinding((ConstraintLayout) view, formsNoPosts, recyclerView, swipeRefreshLayout, toolbar);
                    }
                }
            }
        }
        // Reached when any lookup returned null; id then holds that lookup's id, and
        // getResourceName gives its package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
