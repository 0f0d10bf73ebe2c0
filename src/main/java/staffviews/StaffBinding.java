/*
 * Inflates or binds the staff list layout and holds its four required children plus the root
 * constraint layout. inflate always inflates with attachToParent false and then adds the view to
 * parent itself when asked. Both paths end in bind, which throws if any child is missing.
 */
package staffviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.media.staff.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the staff list screen: toolbar, staff grid, empty text and the Google translation
 * attribution.
 */
public final class StaffBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivGoogleAttribution;
    public final RecyclerView rvStaffList;
    public final MaterialToolbar toolbar;
    public final TextView txtEmptyResults;

    /**
     * Private so that instances come only from bind, which makes sure every field is non-null.
     */
    private StaffBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivGoogleAttribution, @NonNull RecyclerView rvStaffList, @NonNull MaterialToolbar toolbar, @NonNull TextView txtEmptyResults) {
        this.root = root;
        this.ivGoogleAttribution = ivGoogleAttribution;
        this.rvStaffList = rvStaffList;
        this.toolbar = toolbar;
        this.txtEmptyResults = txtEmptyResults;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static StaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still uses parent for the root's layout params; the view is
        // added by hand below, and bind receives the inflated root.
        View view = inflater.inflate(R.layout.fragment_staff, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StaffBinding bind(@NonNull View view) {
        // id follows the child being checked, so the exception names the first one missing.
        int id = R.id.ivGoogleAttribution;
        ImageView ivGoogleAttribution = ViewBindings.findChildViewById(view, id);
        if (ivGoogleAttribution != null) {
            id = R.id.rvStaffList;
            RecyclerView rvStaffList = ViewBindings.findChildViewById(view, id);
            if (rvStaffList != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = R.id.txtEmptyResults;
                    TextView txtEmptyResults = ViewBindings.findChildViewById(view, id);
                    if (txtEmptyResults != null) {
                        // The cast holds only when the view passed in is a ConstraintLayout; bind
                        // on any other root throws ClassCastException.
                        return new StaffBinding((ConstraintLayout) view, ivGoogleAttribution, rvStaffList, toolbar, txtEmptyResults);
                    }
                }
            }
        }
        // The message uses the resource's full name, in the form package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
