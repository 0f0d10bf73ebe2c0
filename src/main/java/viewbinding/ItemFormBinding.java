/*
 * Wraps the item_form layout. inflate builds it from the resource, and bind looks up the name text
 * view and throws when that view is absent. The root layout is exposed twice, as root and as
 * container.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.media.formsv2.R;

/**
 * Binding for one row of the forms v2 list: the clickable container and the form's name.
 */
public final class ItemFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView textView;

    private ItemFormBinding(@NonNull ConstraintLayout root, @NonNull TextView textView) {
        this.root = root;
        // container is the same ConstraintLayout as root, not a separate child view.
        this.container = root;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater. When attachToParent is true, it is added by
        // hand, so parent must not be null then.
        View root = inflater.inflate(R.layout.item_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormBinding bind(@NonNull View view) {
        int id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The cast expects the view passed in to be the layout's ConstraintLayout root; any
            // other view type throws ClassCastException.
            return new ItemFormBinding((ConstraintLayout) view, textView);
        }
        // The exception message names the missing view by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
