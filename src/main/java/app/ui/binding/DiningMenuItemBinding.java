/*
 * Binds the views of item_dining_menu in one object. inflate inflates the layout, attaches it only
 * if asked, and passes the children it finds by id to the public constructor with variant 0.
 * Lookups use plain findViewById, so a child missing from the layout leaves its field null instead
 * of failing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of an attachment row: the download button, the file icon and name, and the flagged icon.
 */
public final class DiningMenuItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * inflate always passes 0 here; other values come only from direct constructor calls.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * A DownloadButtonProgress; callers cast it.
     */
    public final View attachmentDownloadButton;
    public final ImageView attachmentIcon;
    public final TextView attachmentName;
    public final ImageView bDownloadAttachmentFlagged;

    public DiningMenuItemBinding(ConstraintLayout rootView, View attachmentDownloadButton, ImageView attachmentIcon, TextView attachmentName, ImageView bDownloadAttachmentFlagged, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.attachmentDownloadButton = attachmentDownloadButton;
        this.attachmentIcon = attachmentIcon;
        this.attachmentName = attachmentName;
        this.bDownloadAttachmentFlagged = bDownloadAttachmentFlagged;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DiningMenuItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed without attaching, so its layout params are applied to the root;
        // attaching happens below only when asked.
        View root = inflater.inflate(com.branelor.app.R.layout.item_dining_menu, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a ConstraintLayout. The typed parameters take findViewById's generic
        // result, so a view of the wrong class throws ClassCastException here.
        return new DiningMenuItemBinding((ConstraintLayout) root, root.findViewById(com.branelor.app.R.id.attachmentDownloadButton),
                root.findViewById(com.branelor.app.R.id.attachmentIcon), root.findViewById(com.branelor.app.R.id.attachmentName),
                root.findViewById(com.branelor.app.R.id.bDownloadAttachmentFlagged), 0);
    }
}
