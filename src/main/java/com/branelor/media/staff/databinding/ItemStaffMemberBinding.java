/*
 * Binds the four child views of the staff cell layout to typed fields. inflate always inflates
 * without attaching, adds the view to parent itself when asked, and then hands the view to bind.
 * bind looks up each child by id in a fixed order and throws on the first one that is absent, so
 * every binding it builds holds four non-null views.
 */
package com.branelor.media.staff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.media.staff.R;

/**
 * Binding for one staff grid cell: avatar, first and last name and job title.
 */
public final class ItemStaffMemberBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView logo;
    public final TextView tvFirstName;
    public final TextView tvLastName;
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private ItemStaffMemberBinding(@NonNull ConstraintLayout root, @NonNull ImageView logo, @NonNull TextView tvFirstName, @NonNull TextView tvLastName, @NonNull TextView tvTitle) {
        this.root = root;
        this.logo = logo;
        this.tvFirstName = tvFirstName;
        this.tvLastName = tvLastName;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemStaffMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the item root rather than parent, and bind
        // needs that root to cast it to ConstraintLayout.
        View view = inflater.inflate(R.layout.item_staff_member, parent, false);
        if (attachToParent) {
            // parent is marked Nullable, but when attachToParent is true it must not be null here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStaffMemberBinding bind(@NonNull View view) {
        // id follows the child being checked, so the exception names the first one missing.
        int id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(view, id);
        if (logo != null) {
            id = R.id.tvFirstName;
            TextView tvFirstName = ViewBindings.findChildViewById(view, id);
            if (tvFirstName != null) {
                id = R.id.tvLastName;
                TextView tvLastName = ViewBindings.findChildViewById(view, id);
                if (tvLastName != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        // The cast assumes the layout's top view is a ConstraintLayout.
                        return new ItemStaffMemberBinding((ConstraintLayout) view, logo, tvFirstName, tvLastName, tvTitle);
                    }
                }
            }
        }
        // For example, if tvLastName is absent, id still holds R.id.tvLastName at this point, so
        // that is the resource name the message reports.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
