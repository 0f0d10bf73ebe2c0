package app.ui.binding;

import androidx.annotation.NonNull;

import app.login.dialogs.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Wraps a ConstraintLayout root. kind records which factory built it.
 */
public final class SectionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final int kind;

    public SectionBinding(@NonNull ConstraintLayout root, int kind) {
        this.kind = kind;
        this.root = root;
    }

    /**
     * contentFrameLayout is accepted but not stored.
     */
    public SectionBinding(@NonNull ConstraintLayout constraintLayout2, @NonNull View contentFrameLayout, int i) {
        this.kind = i;
        this.root = constraintLayout2;
    }

    @NonNull
    @Override

    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static SectionBinding bindIconLayout(@NonNull View view) {
        // id follows the child being checked, so the exception names the first one missing. The
        // view must be a ConstraintLayout, or the cast throws.
        int id = R.id.iv_icon;
        if (((ImageView) AppUtils.findChildViewById(R.id.iv_icon, view)) != null) {
            id = R.id.tv_link;
            if (((TextView) AppUtils.findChildViewById(R.id.tv_link, view)) != null) {
                return new SectionBinding((ConstraintLayout) view, 5);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SectionBinding bindTitleLayout(@NonNull View view) {
        // All three children must be present for a kind-3 binding.
        int id = R.id.tv_title;
        if (((MaterialTextView) AppUtils.findChildViewById(R.id.tv_title, view)) != null) {
            id = R.id.tvUploadAttachment;
            if (AppUtils.findChildViewById(R.id.tvUploadAttachment, view) != null) {
                id = R.id.link_last_updated_on;
                if (AppUtils.findChildViewById(R.id.link_last_updated_on, view) != null) {
                    return new SectionBinding((ConstraintLayout) view, 3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
