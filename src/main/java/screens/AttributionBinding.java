/*
 * Binds an already inflated view that must contain the attribution image, and fails fast when the
 * image is missing. bind looks the image up among the view's children and wraps it in a binding
 * whose root is the given view itself.
 */
package screens;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;

/**
 * Binding for a translated screen's Google translation attribution.
 */
public final class AttributionBinding implements ViewBinding {
    public final View root;
    public final ImageView ivGoogleAttribution;

    private AttributionBinding(@NonNull View root, @NonNull ImageView ivGoogleAttribution) {
        this.root = root;
        this.ivGoogleAttribution = ivGoogleAttribution;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static AttributionBinding bind(@NonNull View view) {
        int id = R.id.ivGoogleAttribution;
        ImageView ivGoogleAttribution = ViewBindings.findChildViewById(view, id);
        if (ivGoogleAttribution != null) {
            return new AttributionBinding(view, ivGoogleAttribution);
        }
        // When the child is missing, the exception carries the resource name of its id, so the
        // layout at fault can be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
