/*
 * Inflates bottom_sheet_insert_link and requires three child views, the URL input layout, its edit
 * text and the insert button, before it builds the binding. The lookups run in that order and stop
 * at the first missing view, whose resource name goes into a NullPointerException. Only a complete
 * set reaches the private constructor, so a returned binding's fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;
import com.branelor.core.ui.customviews.LinkEditText;
import com.branelor.core.ui.customviews.LinkInputLayout;

/**
 * Binding of bottom_sheet_insert_link, the URL sheet shared by the link and Google Drive inserts.
 */
public final class InsertLinkBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final LinkInputLayout urlTextLayout;
    public final LinkEditText linkInput;
    public final Button btnInsert;

    private InsertLinkBinding(ConstraintLayout rootView, LinkInputLayout urlTextLayout, LinkEditText linkInput, Button btnInsert) {
        this.rootView = rootView;
        this.urlTextLayout = urlTextLayout;
        this.linkInput = linkInput;
        this.btnInsert = btnInsert;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InsertLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_insert_link, parent, false);
        // A null parent with attachToParent true is tolerated here: the view is returned
        // unattached instead of addView failing.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // id is advanced before each lookup, so the throw below names the first missing child.
        int id = R.id.urlTextLayout;
        LinkInputLayout urlTextLayout = ViewBindings.findChildViewById(view, id);
        if (urlTextLayout != null) {
            id = R.id.linkInput;
            LinkEditText linkInput = ViewBindings.findChildViewById(view, id);
            if (linkInput != null) {
                id = R.id.btnInsert;
                Button btnInsert = ViewBindings.findChildViewById(view, id);
                if (btnInsert != null) {
                    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
                    return new InsertLinkBinding((ConstraintLayout) view, urlTextLayout, linkInput, btnInsert);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
