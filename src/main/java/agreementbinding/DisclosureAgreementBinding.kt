/*
 * Inflates the e-signature disclosure layout and wraps its root ConstraintLayout together with the
 * close and approve buttons. A screen can then read those buttons as typed fields.
 */
package agreementbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.button.MaterialButton

/** Binding of the e-signature disclosure screen: its close (back) button and the approve button. */
class DisclosureAgreementBinding(
    private val rootView: ConstraintLayout,
    val backArrowIcon: ImageButton,
    val submitButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DisclosureAgreementBinding {
            // The layout is inflated unattached and then added by hand below, only when the caller
            // asks for it.
            val root = inflater.inflate(R.layout.fragment_esignature_disclosure_agreement, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return DisclosureAgreementBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.closeButton),
                root.findViewById(R.id.approveButton),
            )
        }
    }
}
