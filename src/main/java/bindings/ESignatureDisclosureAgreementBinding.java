/*
 * Gives typed access to the e-signature disclosure layout. inflate creates the tree from the
 * layout resource and hands it to bind. bind looks up the close and approve buttons and builds the
 * binding only when both exist. getRoot returns the same ConstraintLayout the binding was built
 * on.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.media.formsv2.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of a room form's e-signature disclosure screen: the close icon and the approve button.
 */
public final class ESignatureDisclosureAgreementBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final MaterialButton approveButton;

    private ESignatureDisclosureAgreementBinding(@NonNull ConstraintLayout root, @NonNull ImageButton closeButton, @NonNull MaterialButton approveButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.approveButton = approveButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ESignatureDisclosureAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when the caller asks, the root is added to the parent in a
        // separate step, so bind sees the same view either way.
        View root = inflater.inflate(R.layout.fragment_esignature_disclosure_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ESignatureDisclosureAgreementBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when one fails it still holds that view's id and
        // the exception message names it.
        int id = R.id.closeButton;
        ImageButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.approveButton;
            MaterialButton approveButton = ViewBindings.findChildViewById(view, id);
            if (approveButton != null) {
                // The view passed in must itself be a ConstraintLayout, because the root field
                // keeps that type; any other root class fails here with a ClassCastException.
                return new ESignatureDisclosureAgreementBinding((ConstraintLayout) view, closeButton, approveButton);
            }
        }
        // Reached when either button is missing; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
