/*
 * Inflates fragment_esignature_email_validation and binds its ten required views, checking each in
 * a fixed order. The first view not found ends the lookups, and a NullPointerException names it.
 * The lookups run from the toolbar and its back and close controls, through the email step, to the
 * code step. The constructor instead starts with statusIcon and otpView, so the final call
 * reorders the found views to match.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.branelor.core.ui.customviews.OtpView
import com.google.android.material.button.MaterialButton

/**
 * Binding of the e-signature email check (fragment_esignature_email_validation): the bar with back
 * and close, the email step and the code step with its status icon.
 */
class EmailValidationBinding(
    private val rootView: ConstraintLayout,
    val statusIcon: ImageView,
    val otpView: OtpView,
    val toolbar: ConstraintLayout,
    val backArrowIcon: ImageView,
    val buttonClose: MaterialButton,
    val enterEmailParentConstraintLayout: ConstraintLayout,
    val etAnswer: EditText,
    val buttonNext: MaterialButton,
    val enterOtpParentConstraintLayout: ConstraintLayout,
    val buttonVerify: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailValidationBinding {
            // Passing the parent with attach set to false lets the inflater build layout params
            // from it without adding the view.
            val view = inflater.inflate(R.layout.fragment_esignature_email_validation, parent, false)
            if (attachToParent) parent?.addView(view)
            // The id looked up last names the missing view in the exception.
            var id = R.id.emailValidationToolbar
            run {
                // return@run leaves only the run block, skipping the remaining lookups and
                // reaching the throw.
                val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.backArrowIcon
                val backArrowIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
                id = R.id.buttonClose
                val buttonClose = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.enterEmailParentConstraintLayout
                // The local name emailStep fills the enterEmailParentConstraintLayout field, and
                // otpStep fills enterOtpParentConstraintLayout.
                val emailStep = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.etAnswer
                val etAnswer = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
                id = R.id.buttonNext
                val buttonNext = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.enterOtpParentConstraintLayout
                val otpStep = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                // The status icon is looked up with the code step's views, though it is the
                // constructor's first view argument.
                id = R.id.statusIcon
                val statusIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
                id = R.id.otpView
                val otpView = ViewBindings.findChildViewById<OtpView>(view, id) ?: return@run
                id = R.id.buttonVerify
                val buttonVerify = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                // This return leaves inflate itself. The cast expects the layout's root to be a
                // ConstraintLayout; any other root type throws ClassCastException.
                return EmailValidationBinding(
                    view as ConstraintLayout, statusIcon, otpView, toolbar, backArrowIcon, buttonClose,
                    emailStep, etAnswer, buttonNext, otpStep, buttonVerify,
                )
            }
            // Reached only through return@run, when id holds the view that was not found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
